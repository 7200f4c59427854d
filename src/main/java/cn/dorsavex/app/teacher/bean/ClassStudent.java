/*
 * Holds one student's id, name and mobile number as strings, with plain getters and setters. Its
 * fields match ClassGroupBean.ClassStudentListBean.
 */
package cn.dorsavex.app.teacher.bean;

public class ClassStudent {

    private String studentMobile;
    private String sutdentId;
    private String sutdentName;

    public String getSutdentId() {
        return sutdentId;
    }

    public void setSutdentId(String sutdentId) {
        this.sutdentId = sutdentId;
    }

    public String getSutdentName() {
        return sutdentName;
    }

    public void setSutdentName(String sutdentName) {
        this.sutdentName = sutdentName;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }
}

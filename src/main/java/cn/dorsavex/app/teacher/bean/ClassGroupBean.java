/*
 * A named group with an id and a list of its students. The nested student type holds the same
 * three string fields as ClassStudent. The sutdent spelling appears in both the fields and their
 * accessors, so the two must change together.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

public class ClassGroupBean {

    private String groupId;
    private String groupName;
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<ClassStudentListBean> classStudentList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ClassStudentListBean> getClassStudentList() {
        return classStudentList;
    }

    public void setClassStudentList(List<ClassStudentListBean> classStudentList) {
        this.classStudentList = classStudentList;
    }

    /**
     * Same fields as ClassStudent but a separate type, so values do not pass between the two
     * without copying.
     */
    public static class ClassStudentListBean {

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
}

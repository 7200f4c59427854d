/*
 * A school as read from the server, with sortLetters filled locally so a list can be grouped and
 * indexed by letter. schoolName has a setter so a caller can replace the shown name.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A school of a county. sortLetters is the local index letter of its name.
 */
public class GetSchoolBean {

    private String id;
    private String schoolName;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

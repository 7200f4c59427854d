/*
 * A holder that callers build, not one parsed from the server: a title plus the student rows under
 * it, filled through setters.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * A titled group of student rows.
 */
public class CorrectGroupBean {

    private String title;
    /**
     * Uses its own nested StudentInfosBean, not the one in AssignStudentBean; each row holds only
     * a name and a flag.
     */
    private List<StudentInfosBean> studentInfos;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStudentInfos(List<StudentInfosBean> studentInfos) {
        this.studentInfos = studentInfos;
    }

    /**
     * One row of the group.
     */
    public static class StudentInfosBean {

        private String userName;
        private boolean selected;

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

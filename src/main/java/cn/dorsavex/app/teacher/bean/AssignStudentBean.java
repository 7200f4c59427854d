/*
 * Holds one class and its students as read from the server, the basis of a selectable student
 * list. AssignGroupBean extends it without adding fields, so both lists parse the same rows.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * A class with its students, for assigning a paper to single students. The keys keep the
 * "calss" spelling of the server.
 */
public class AssignStudentBean {

    /**
     * The misspelling matches the server's key, and renaming the field would stop it from being
     * filled.
     */
    private String calssId;
    private String calssName;
    private List<StudentInfosBean> studentInfos;

    public String getCalssId() {
        return calssId;
    }

    public String getCalssName() {
        return calssName;
    }

    public List<StudentInfosBean> getStudentInfos() {
        return studentInfos;
    }

    /**
     * One student of the class. selected is local state.
     */
    public static class StudentInfosBean {

        private String userId;
        private String userName;
        /**
         * Starts false unless the reply carries it; callers flip it as students are picked.
         */
        private boolean selected;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * One class a paper can be assigned to, as read from the server, plus a selected flag that callers
 * set while the teacher picks classes.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A class a paper can be assigned to, with its student count. selected is local state.
 */
public class AssignClassBean {

    private String classId;
    private String className;
    private int studNum;
    /**
     * Starts false unless the reply carries it, and only setSelected changes it.
     */
    private boolean selected;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getStudNum() {
        return studNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Read-only id and label pair, plus a public flag that the selection list toggles.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A subject: value is its id, label the display text. isSelected is local state.
 */
public class SubjectBean {

    private String value;
    private String label;
    public boolean isSelected;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Read-only id and name of a textbook, plus a public flag for selection lists.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A textbook of a subject. isSelected is local state.
 */
public class TextBookBean {

    private String id;
    private String name;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

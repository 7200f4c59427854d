/*
 * A read-only mock-test paper as sent by the server: its id, type and name, all as text.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * One mock-test paper of a category.
 */
public class MNTJBean {

    private String paperId;
    private String paperType;
    private String paperName;

    public String getPaperId() {
        return paperId;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPaperName() {
        return paperName;
    }
}

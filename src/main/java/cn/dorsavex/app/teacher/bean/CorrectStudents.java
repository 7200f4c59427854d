/*
 * A student of an assignment as sent by the server. setStatus lets a caller change status locally,
 * for example to "6" once corrected. isCorrected is a separate public flag with no getter.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A student of an assignment to correct. status "6" means corrected; isCorrected is local
 * state.
 */
public class CorrectStudents {

    private String userId;
    private String userName;
    private String status;
    public boolean isCorrected;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

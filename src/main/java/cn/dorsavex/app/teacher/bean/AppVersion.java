/*
 * Read-only server reply describing the newest release; every field is filled by deserialization
 * and only exposed through getters.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * The newest app version: versionNo is compared with the installed version code; isForce "1"
 * means the update is forced.
 */
public class AppVersion {

    private String downloadUrl;
    /**
     * An int, so it compares numerically with the installed version code. isForce, by contrast, is
     * text.
     */
    private int versionNo;
    private String updateReason;
    private String isForce;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public String getUpdateReason() {
        return updateReason;
    }

    public String getIsForce() {
        return isForce;
    }
}

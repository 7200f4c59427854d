/*
 * Mixes server fields, which are read-only except title, with public fields that the app sets
 * directly for the buy state, the local file and the download progress.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A courseware or material item. state 1 means it must be bought (money is the price text),
 * 2 means it is owned; filePath and progress are local state.
 */
public class PrePPTBean {

    private String id;
    private String title;
    private String vedioPicture;
    private String documentId;
    /**
     * objectKey and bucketName are read-only here.
     */
    private String objectKey;
    private String bucketName;
    public int state;
    public String money;
    public String filePath;
    /**
     * progress is an int field, so it starts at 0 before any update.
     */
    public int progress;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVedioPicture() {
        return vedioPicture;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }
}

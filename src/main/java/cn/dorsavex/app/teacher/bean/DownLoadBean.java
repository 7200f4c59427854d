/*
 * Tracks one file download. The constructor fixes the name and url, and the result fields are
 * filled afterward through setters.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A file to download from url under fileName; after the download, loadSucess tells whether
 * it was saved and filePath where.
 */
public class DownLoadBean {

    private String fileName;
    private String url;
    /**
     * Starts false, so a bean that was never downloaded reads as failed.
     */
    private boolean loadSucess;
    /**
     * Null until a download sets it.
     */
    private String filePath;

    public DownLoadBean(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoadSucess() {
        return loadSucess;
    }

    public void setLoadSucess(boolean loadSucess) {
        this.loadSucess = loadSucess;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

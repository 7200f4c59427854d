package com.baidu.bdocreader;

import java.io.Serializable;

/**
 * Stand-in for the Baidu document reader's document description (the renderer is not rebuilt
 * here): it holds what it is given and travels in an Intent.
 */
public class BDocInfo implements Serializable {

    private final String host;
    private final String docId;
    private final String docType;
    private final String token;
    private String localFileDir;
    private int totalPage;
    private String docTitle;
    private int startPage;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
        this.token = token;
    }

    public BDocInfo setLocalFileDir(String localFileDir) {
        this.localFileDir = localFileDir;
        return this;
    }

    public BDocInfo setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo setDocTitle(String docTitle) {
        this.docTitle = docTitle;
        return this;
    }

    public BDocInfo setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }

    public String getDocId() {
        return docId;
    }

    public String getLocalFileDir() {
        return localFileDir;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public int getStartPage() {
        return startPage;
    }
}

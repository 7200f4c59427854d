/*
 * Bundles one student's correction result: the assignment id, an overall remark, user id and uuid,
 * a list of uploaded mark files and a list of per-answer scores. All fields are plain and set
 * through setters, with no checks. The sample shows the files and results as JSON arrays of
 * objects.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

public class ParamNextStudent {
    /**
     * assignId : 8bd0b9a7f0cd45db9248e05df1f9f535
     * files : [{"fileStr":"remarks/414/8bd0b9a7f0cd45db9248e05df1f9f535/1/remark-78444249.jpg","fileType":"jpg","size":2784,"width":582,"height":185,"appHeight":103.5}]
     * results : [{"answerId":"b6ac607f3a5646fb9007eae294674a7b","stuPoint":"1"},{"answerId":"1f1f56a3070a47b5aecb6c08de508af6","stuPoint":"3"}]
     * totalRemarks : ahgahgahga
     */

    private String assignId;
    private String totalRemarks;
    private String userId;
    private String uuid;
    /**
     * Element type is AnswerPic.MarksListBean; the sample entry carries a path, file type, size,
     * width, height and appHeight.
     */
    private List<AnswerPic.MarksListBean> files;
    /**
     * Per-answer scores; the sample gives stuPoint as a string such as "1" next to each answerId.
     */
    private List<CorrectQuestion> results;

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public List<AnswerPic.MarksListBean> getFiles() {
        return files;
    }

    public void setFiles(List<AnswerPic.MarksListBean> files) {
        this.files = files;
    }

    public List<CorrectQuestion> getResults() {
        return results;
    }

    public void setResults(List<CorrectQuestion> results) {
        this.results = results;
    }

    public String getTotalRemarks() {
        return totalRemarks;
    }

    public void setTotalRemarks(String totalRemarks) {
        this.totalRemarks = totalRemarks;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

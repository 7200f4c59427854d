/*
 * Write-only request body for assigning a paper. Callers fill it through setters, and no getters
 * exist, so its field names serve as the keys it is read by.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * Payload for assigning one paper to chosen students of one class. objType is "group" or
 * "user"; userIds lists the students and objNames their names.
 */
public class AssignPapersToGroup {

    private String userId;
    private String score;
    /**
     * Decides which of the id fields apply: "group" or "user", as plain text.
     */
    private String objType;
    private String classId;
    private String deadline;
    private String paperName;
    private String paperResId;
    private String paperType;
    /**
     * testTime is an int, while score and deadline are text, so only testTime goes out as a
     * number.
     */
    private int testTime;
    /**
     * The list holds the chosen students' ids, while objNames carries their names as one string,
     * not as a list.
     */
    private List<String> userIds;
    private String objNames;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperResId(String paperResId) {
        this.paperResId = paperResId;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setObjNames(String objNames) {
        this.objNames = objNames;
    }
}

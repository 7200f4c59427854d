/*
 * Data holder for one paper assignment: paper id, name, type, score, deadline and time, the
 * assigning user and assignment id, plus a nested list of the classes it was given to. Every field
 * is reached through a plain getter and setter, and nothing is checked or derived.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

public class AssignPapersToClass {


    /**
     * deadline : 2017-09-13 14:54:42
     * paperName : 合成填空
     * paperResId : 617a3fcd61794e6f931481447c5884c1
     * paperType : 03
     * score : 40
     * testTime : 0
     * userId : 12987
     * assignObj : [{"classId":"dc094fc0a0c2486c9818834d311eca72","className":"二（1）班教学班","studNum":3}]
     * assignId : 844043b9e35c4474815b08ce37e8c029
     */

    private String deadline;
    private String paperName;
    private String paperResId;
    private String paperType;
    /**
     * Kept as a string, as in the sample "40"; parse it before doing any arithmetic.
     */
    private String score;
    /**
     * The only numeric field of the paper itself; the sample value is 0.
     */
    private int testTime;
    /**
     * A string even though the sample holds digits.
     */
    private String userId;
    private String assignId;
    /**
     * Null until set; the getter returns this same list object, so changes made through it show up
     * here.
     */
    private List<AssignObjBean> assignObj;

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperResId() {
        return paperResId;
    }

    public void setPaperResId(String paperResId) {
        this.paperResId = paperResId;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<AssignObjBean> getAssignObj() {
        return assignObj;
    }

    public void setAssignObj(List<AssignObjBean> assignObj) {
        this.assignObj = assignObj;
    }

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    /**
     * One target class: its id, display name and student count.
     */
    public static class AssignObjBean {
        /**
         * classId : dc094fc0a0c2486c9818834d311eca72
         * className : 二（1）班教学班
         * studNum : 3
         */

        private String classId;
        private String className;
        /**
         * An int, unlike the string ids beside it; the sample shows 3.
         */
        private int studNum;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getStudNum() {
            return studNum;
        }

        public void setStudNum(int studNum) {
            this.studNum = studNum;
        }
    }
}

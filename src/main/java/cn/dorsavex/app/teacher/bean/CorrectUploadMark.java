/*
 * Holds three strings for one uploaded mark: the answer picture id, the stored file path and a
 * flag. The sample shows the path as a slash-separated key ending in .jpg.
 */
package cn.dorsavex.app.teacher.bean;

public class CorrectUploadMark {

    /**
     * answerPicId : 907952b8689e4032931283c6fed699e2
     * fileStr : remarks/405/1e292caf59394db7bacbdbc0c3249f93/0/405-1e292caf59394db7bacbdbc0c3249f93-0-screenshot_1513423757999_13512899-0.jpg
     * flag : 1
     */

    private String answerPicId;
    private String fileStr;
    private String flag;

    public String getAnswerPicId() {
        return answerPicId;
    }

    public void setAnswerPicId(String answerPicId) {
        this.answerPicId = answerPicId;
    }

    public String getFileStr() {
        return fileStr;
    }

    public void setFileStr(String fileStr) {
        this.fileStr = fileStr;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

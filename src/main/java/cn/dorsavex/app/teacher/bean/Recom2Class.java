/*
 * Holds one class entry offered for recommendation: its id, names, grade, student count and a flag
 * string, plus a public isSelect switch that callers toggle to track selection. Whether the class
 * is already recommended is worked out from the flag string, not from the separately stored
 * boolean.
 */
package cn.dorsavex.app.teacher.bean;

public class Recom2Class {

    private boolean hasRecommend;

    /**
     * 是否已被选中
     */
    public boolean isSelect;

    private String classId;
    private String className;
    private String grade;
    private String flag;
    private String classFullName;
    private String stuNum;

    /**
     * Returns true only when flag is exactly "yes". A null flag or any other value gives false,
     * and the value passed to setHasRecommend plays no part in the result.
     */
    public boolean isHasRecommend() {
        return "yes".equals(getFlag());
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassFullName() {
        return classFullName;
    }

    public void setClassFullName(String classFullName) {
        this.classFullName = classFullName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }
}

/*
 * Carries one class of the teacher: the server fields plus the local selected and created flags.
 * Parcelable is written by hand. writeToParcel writes the ten fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR builds single instances and arrays
 * from a Parcel. A new field must go at the same position in both methods, or every later value is
 * read into the wrong field.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class of the teacher. joinStatus "1" is joined, "2" waiting, "0" refused; selected and
 * created are local state. Parcelable so it can travel in an Intent.
 */
public class ClassBean implements Parcelable {

    private String classId;
    private String className;
    private String gradeName;
    private String headTeacherName;
    /**
     * Has only a getter, as does joinStatus, so only parsing or unparceling sets these two.
     */
    private String headTeacherImage;
    private int teacherNum;
    private int studentNum;
    private String joinStatus;
    private boolean selected;
    private boolean created;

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

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getHeadTeacherName() {
        return headTeacherName;
    }

    public void setHeadTeacherName(String headTeacherName) {
        this.headTeacherName = headTeacherName;
    }

    public String getHeadTeacherImage() {
        return headTeacherImage;
    }

    public int getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(int teacherNum) {
        this.teacherNum = teacherNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    /**
     * Gives an empty bean for callers to fill through setters. Its fields start as null, 0 or
     * false.
     */
    public ClassBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ClassBean(Parcel in) {
        classId = in.readString();
        className = in.readString();
        gradeName = in.readString();
        headTeacherName = in.readString();
        headTeacherImage = in.readString();
        teacherNum = in.readInt();
        studentNum = in.readInt();
        joinStatus = in.readString();
        // Each boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        selected = in.readByte() != 0;
        created = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeString(gradeName);
        dest.writeString(headTeacherName);
        dest.writeString(headTeacherImage);
        dest.writeInt(teacherNum);
        dest.writeInt(studentNum);
        dest.writeString(joinStatus);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (created ? 1 : 0));
    }

    /**
     * Android finds this field by name when it unparcels a ClassBean, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel in) {
            return new ClassBean(in);
        }

        @Override
        public ClassBean[] newArray(int size) {
            // Used by Parcel's array reads; the elements start null.
            return new ClassBean[size];
        }
    };
}

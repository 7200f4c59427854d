/*
 * Parcelable record of one assignment's correction state: ids and titles, an end flag and
 * selectable flag as strings, three counts, and lists of non-submitters. The parcel constructor
 * and writeToParcel must handle fields in the same order, and CREATOR connects them for Android
 * unmarshalling.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CorrectBean implements Parcelable{

    /**
     * allNum : 10
     * assignTime : 2017-10-13 16:58:43
     * correctNum : 0
     * correctObj : 五好导学1班名词理解
     * endFlag : 0
     * hasSelectAble : yes
     * id : cc4a3ca9720049e3af6d5c28323ba747
     * noSubmitId : []
     * noSubmitName : []
     * submitNum : 0
     * title : 综合测试01
     * type : test
     */

    private String id;
    private String title;
    private String correctObj;
    private String assignTime;
    private String endFlag;
    /**
     * Starts as "no" and submitNum and allNum start at 0; a parcel read overwrites all of them
     * with whatever was written.
     */
    private String hasSelectAble ="no";
    private int submitNum = 0;
    private int correctNum;
    private int allNum = 0;
    /**
     * Either list may be null. writeStringList writes a null list as -1 and createStringArrayList
     * turns that back into null, so null survives a round trip.
     */
    private List<String> noSubmitName;
    private List<String> noSubmitId;
    private String type;

    public CorrectBean() {
    }

    /**
     * Reads six strings, three ints, two string lists and one string in exactly the order
     * writeToParcel writes them. Moving any read shifts every later field.
     */
    protected CorrectBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        correctObj = in.readString();
        assignTime = in.readString();
        endFlag = in.readString();
        hasSelectAble = in.readString();
        submitNum = in.readInt();
        correctNum = in.readInt();
        allNum = in.readInt();
        noSubmitName = in.createStringArrayList();
        noSubmitId = in.createStringArrayList();
        type = in.readString();
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(String assignTime) {
        this.assignTime = assignTime;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public String getCorrectObj() {
        return correctObj;
    }

    public void setCorrectObj(String correctObj) {
        this.correctObj = correctObj;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public String getHasSelectAble() {
        return hasSelectAble;
    }

    public void setHasSelectAble(String hasSelectAble) {
        this.hasSelectAble = hasSelectAble;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getNoSubmitId() {
        return noSubmitId;
    }

    public void setNoSubmitId(List<String> noSubmitId) {
        this.noSubmitId = noSubmitId;
    }

    public List<String> getNoSubmitName() {
        return noSubmitName;
    }

    public void setNoSubmitName(List<String> noSubmitName) {
        this.noSubmitName = noSubmitName;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(correctObj);
        dest.writeString(assignTime);
        dest.writeString(endFlag);
        dest.writeString(hasSelectAble);
        dest.writeInt(submitNum);
        dest.writeInt(correctNum);
        dest.writeInt(allNum);
        dest.writeStringList(noSubmitName);
        dest.writeStringList(noSubmitId);
        dest.writeString(type);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<CorrectBean> CREATOR = new Creator<CorrectBean>() {
        @Override
        public CorrectBean createFromParcel(Parcel in) {
            return new CorrectBean(in);
        }

        @Override
        public CorrectBean[] newArray(int size) {
            return new CorrectBean[size];
        }
    };
}

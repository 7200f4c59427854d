/*
 * Moves the four paper facts between screens by writing them into a Parcel and rebuilding them
 * through CREATOR. The no-arg constructor leaves both strings null and both numbers 0.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The paper about to be assigned: name, id, suggested time in minutes and full score.
 * Parcelable so it can travel in an Intent.
 */
public class PaperInfo implements Parcelable {

    private String paperName;
    private String paperId;
    private int testTime;
    private int score;

    public String getPaperName() {
        return paperName;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getScore() {
        return score;
    }

    public PaperInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PaperInfo(Parcel in) {
        // The order is two strings, then two ints. If testTime and score were swapped here but not
        // in writeToParcel, the minutes and the full score would quietly trade places, because
        // both are ints.
        paperName = in.readString();
        paperId = in.readString();
        testTime = in.readInt();
        score = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paperName);
        dest.writeString(paperId);
        dest.writeInt(testTime);
        dest.writeInt(score);
    }

    /**
     * Parcelable needs this public static CREATOR. Android calls createFromParcel to rebuild one
     * PaperInfo and newArray when it unparcels an array of them.
     */
    public static final Creator<PaperInfo> CREATOR = new Creator<PaperInfo>() {
        @Override
        public PaperInfo createFromParcel(Parcel in) {
            return new PaperInfo(in);
        }

        @Override
        public PaperInfo[] newArray(int size) {
            return new PaperInfo[size];
        }
    };
}

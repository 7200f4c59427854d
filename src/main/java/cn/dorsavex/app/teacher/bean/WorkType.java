/*
 * A tree node: each category carries its children as further WorkType objects. Parceling writes
 * and reads the whole subtree recursively through the same CREATOR.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A homework or test category. subType tells the kind; childsList holds the sub-categories
 * in the same shape. Parcelable so it can travel in an Intent.
 */
public class WorkType implements Parcelable {

    private String id;
    private String title;
    private String subType;
    /**
     * May be null for a leaf. It stays null across parceling, since writeTypedList marks a null
     * list and createTypedArrayList returns null for that mark.
     */
    private List<WorkType> childsList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubType() {
        return subType;
    }

    public List<WorkType> getChildsList() {
        return childsList;
    }

    public WorkType() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WorkType(Parcel in) {
        id = in.readString();
        title = in.readString();
        subType = in.readString();
        // Uses this class's own CREATOR for each child. For example, a category with two children,
        // each with one child of its own, rebuilds all three levels in this one read.
        childsList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subType);
        // Must stay last to match the read order; each child is written by its own writeToParcel.
        dest.writeTypedList(childsList);
    }

    public static final Creator<WorkType> CREATOR = new Creator<WorkType>() {
        @Override
        public WorkType createFromParcel(Parcel in) {
            return new WorkType(in);
        }

        @Override
        public WorkType[] newArray(int size) {
            return new WorkType[size];
        }
    };
}

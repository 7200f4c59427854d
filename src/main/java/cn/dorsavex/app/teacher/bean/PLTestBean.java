/*
 * Parcelable choice question with a title, the correct and chosen answer ids, a correctness flag,
 * option list and analysis text. Options are Serializable and go into the parcel through
 * writeList. Fields are written and read in one fixed order that differs from their declaration
 * order.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:配赛或自由赛的单选和多选题
 */

public class PLTestBean implements Parcelable {
    /**
     * title : 以下关于正刻度尺说法不正确的是
     * myAnswerId : 1
     * isAnswerRight : false
     * answerId : 2
     * options : [{"optionId":"1","optionText":"量程是量度尺子最大的测量范围"},{"optionId":"2","optionText":"分度值是最小刻度"},{"optionId":"3","optionText":"分度值是最小刻度间的长度"},{"optionId":"4","optionText":"读数时视线应与尺面垂直"}]
     * analysis : 正刻度尺的分度值是最小刻度间的长度，不是最小刻度
     */

    public String title;
    public String myAnswerId;
    public String answerId;
    /**
     * A boxed Boolean that can be null; writeValue and readValue carry null as well as true and
     * false.
     */
    public Boolean isAnswerRight;
    public List<Option> options;
    public String analysis;

    /**
     * Only Serializable, so writeList stores each option through Java serialization.
     */
    public static class Option implements Serializable {
        /**
         * optionId : 1
         * optionText : 量程是量度尺子最大的测量范围
         */
        public String optionId;
        public String optionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, answerId, isAnswerRight, myAnswerId is shared with the constructor
        // below; change both together.
        dest.writeString(this.title);
        dest.writeString(this.answerId);
        dest.writeValue(this.isAnswerRight);
        dest.writeString(this.myAnswerId);
        dest.writeList(this.options);
        dest.writeString(this.analysis);
    }

    public PLTestBean() {
    }

    protected PLTestBean(Parcel in) {
        this.title = in.readString();
        this.answerId = in.readString();
        this.isAnswerRight = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.myAnswerId = in.readString();
        // Starts as an empty list before readList fills it, so a null options list arrives as an
        // empty list.
        this.options = new ArrayList<Option>();
        in.readList(this.options, Option.class.getClassLoader());
        this.analysis = in.readString();
    }

    public static final Parcelable.Creator<PLTestBean> CREATOR = new Parcelable.Creator<PLTestBean>() {
        @Override
        public PLTestBean createFromParcel(Parcel source) {
            return new PLTestBean(source);
        }

        @Override
        public PLTestBean[] newArray(int size) {
            return new PLTestBean[size];
        }
    };
}

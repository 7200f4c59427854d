/*
 * Describes one video resource so it can be passed between Android components as a Parcelable:
 * file, resource and video ids, name, description, knowledge point, view and like counts, play
 * code, flags and preview image. Most fields sit behind getters and setters, while knowledgeId and
 * categoryId are public. writeToParcel and the Parcel constructor move every field in one fixed
 * sequence. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package cn.dorsavex.app.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    private String fileId;
    private String resId;
    private String videoId;
    private String fileName;
    private String fileDesc;
    private String knowledgeName;
    private int queryNum;
    private String playCode;
    private int likeNum;

    private String islike;
    private String recommend;
    private String prepareTest;
    private String previewImage;
    private String prepareCategoryId;
    private String prepareBase;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public int getQueryNum() {
        return queryNum;
    }

    public void setQueryNum(int queryNum) {
        this.queryNum = queryNum;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getPrepareTest() {
        return prepareTest;
    }

    public void setPrepareTest(String prepareTest) {
        this.prepareTest = prepareTest;
    }

    public String getPrepareCategoryId() {
        return prepareCategoryId;
    }

    public void setPrepareCategoryId(String prepareCategoryId) {
        this.prepareCategoryId = prepareCategoryId;
    }

    public String getPrepareBase() {
        return prepareBase;
    }

    public void setPrepareBase(String prepareBase) {
        this.prepareBase = prepareBase;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }


    /**
     * Public and outside the getter/setter set, yet still carried through the Parcel, where it is
     * written first.
     */
    public String knowledgeId;//知识点id

    public String categoryId;//类别id

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes knowledgeId and categoryId first, then the other fields in declaration order, except
     * previewImage, which comes last. A Parcel is read back by position, not by name, so the
     * Parcel constructor must read the same types in the same order. Adding or moving a field on
     * one side only shifts every later read; for example, reading queryNum with readString would
     * misalign all the fields after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.knowledgeId);
        dest.writeString(this.categoryId);
        dest.writeString(this.fileId);
        dest.writeString(this.resId);
        dest.writeString(this.videoId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileDesc);
        dest.writeString(this.knowledgeName);
        dest.writeInt(this.queryNum);
        dest.writeString(this.playCode);
        dest.writeInt(this.likeNum);
        dest.writeString(this.islike);
        dest.writeString(this.recommend);
        dest.writeString(this.prepareTest);
        dest.writeString(this.prepareCategoryId);
        dest.writeString(this.prepareBase);
        dest.writeString(this.previewImage);
    }

    /**
     * Empty constructor for building an instance and filling it through setters or the public
     * fields.
     */
    public VideoBean() {
    }

    /**
     * Rebuilds a VideoBean by reading values in exactly the order writeToParcel wrote them: two
     * strings, six strings, an int, a string, an int, then six strings. Callers outside the
     * package and its subclasses go through CREATOR.
     */
    protected VideoBean(Parcel in) {
        this.knowledgeId = in.readString();
        this.categoryId = in.readString();
        this.fileId = in.readString();
        this.resId = in.readString();
        this.videoId = in.readString();
        this.fileName = in.readString();
        this.fileDesc = in.readString();
        this.knowledgeName = in.readString();
        this.queryNum = in.readInt();
        this.playCode = in.readString();
        this.likeNum = in.readInt();
        this.islike = in.readString();
        this.recommend = in.readString();
        this.prepareTest = in.readString();
        this.prepareCategoryId = in.readString();
        this.prepareBase = in.readString();
        this.previewImage = in.readString();
    }

    /**
     * Static field that Android looks up when unparceling, for example when reading a VideoBean
     * back from an Intent extra; it builds single instances and typed arrays.
     */
    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}

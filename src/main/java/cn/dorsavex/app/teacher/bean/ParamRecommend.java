/*
 * Write-only request body that is filled field by field through setters; no getter exists, so the
 * values leave only through serialization.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * Payload for recommending a resource to classes, sent as a JSON body.
 */
public class ParamRecommend {

    private String resId;
    private String uuid;
    private String requireMent;
    private List<String> classIdList;
    private String resType;

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRequireMent(String requireMent) {
        this.requireMent = requireMent;
    }

    /**
     * Keeps the given list reference, so edits to that list before sending change the recommended
     * classes.
     */
    public void setClassIdList(List<String> classIdList) {
        this.classIdList = classIdList;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}

/*
 * Holds one section of the reading tree as parsed from the server; every field is filled by
 * deserialization and only read through getters. A section nests its own type through childrens,
 * so a tree of any depth is one object graph.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reading section: its cover image url, its sub-sections in childrens (subType "14" or
 * "15") and its articles in resList. Serializable so a section fits into fragment arguments.
 */
public class AllArticleBean implements Serializable {

    private String id;
    private String title;
    private String url;
    private String subType;
    /**
     * Nested sections are the same Serializable type, so serializing one section writes its whole
     * subtree.
     */
    private List<AllArticleBean> childrens;
    private List<ResListBean> resList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSubType() {
        return subType;
    }

    public List<AllArticleBean> getChildrens() {
        return childrens;
    }

    public List<ResListBean> getResList() {
        return resList;
    }

    /**
     * One article or video of a section. type "1" is a video; videoId is null for a text.
     */
    public static class ResListBean implements Serializable {

        private String id;
        private String title;
        private String type;
        /**
         * Text, not a number. A text article has no video to look up.
         */
        private String videoId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}

/*
 * Carries one student's answer pictures and the marks drawn on them, as read from the server.
 * picList and marksList are separate lists that a caller joins by matching a mark's imgPosition to
 * a picture's fileId.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * The answer pictures of one student and the marks already drawn on them. A mark belongs to
 * the picture whose fileId equals its imgPosition.
 */
public class AnswerPic {

    private List<PicListBean> picList;
    private List<MarksListBean> marksList;

    public List<PicListBean> getPicList() {
        return picList;
    }

    public List<MarksListBean> getMarksList() {
        return marksList;
    }

    /**
     * One answer picture. isSelected is local state.
     */
    public static class PicListBean {

        private String fileId;
        private String imgSrc;
        /**
         * Public and not filled by the server, so callers toggle it directly to track the chosen
         * picture.
         */
        public boolean isSelected;

        public String getFileId() {
            return fileId;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }

    /**
     * A mark drawn on a picture, as a data URI in markPic.
     */
    public static class MarksListBean {

        /**
         * Holds a fileId value as text, not an index into picList.
         */
        private String imgPosition;
        private String markPic;

        public String getImgPosition() {
            return imgPosition;
        }

        public String getMarkPic() {
            return markPic;
        }
    }
}

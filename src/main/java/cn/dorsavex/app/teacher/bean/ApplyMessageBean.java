/*
 * One page of a paged server list of join applications, with the total page count in pages so a
 * caller can tell when the last page has been loaded.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * One page of join applications, with the number of pages.
 */
public class ApplyMessageBean {

    private List<ListBean> list;
    /**
     * The total number of pages, not the index of this page.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One application. applystatus "2" waits for an answer, "1" passed, "0" refused, "3"
     * closed.
     */
    public static class ListBean {

        private String userMessageId;
        private String senderId;
        private String userType;
        private String content;
        private String createDate;
        /**
         * Text, so checks must compare against "0" to "3" as strings, not as numbers.
         */
        private String applystatus;

        public String getUserMessageId() {
            return userMessageId;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getUserType() {
            return userType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getApplystatus() {
            return applystatus;
        }
    }
}

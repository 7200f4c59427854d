/*
 * Wraps one page of messages together with the total page count, so a caller can compare its
 * current page against pages.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * One page of system messages, with the number of pages.
 */
public class SystemMessageBean {

    private List<ListBean> list;
    /**
     * pages is an int, so it reads 0 when it was not filled.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One system message: SysMessageBean with the id it is deleted by.
     */
    public static class ListBean extends SysMessageBean {

        private String userMessageId;

        public String getUserMessageId() {
            return userMessageId;
        }
    }
}

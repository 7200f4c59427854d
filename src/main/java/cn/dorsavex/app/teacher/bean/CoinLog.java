/*
 * One page of gold log entries from a paged server list, with the total page count in pages.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * One page of the gold log, with the number of pages.
 */
public class CoinLog {

    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One gold change: wealth is negative for a spending.
     */
    public static class ListBean {

        private String createTime;
        private String label;
        /**
         * A signed int, so a caller can show each change with its sign as it comes.
         */
        private int wealth;

        public String getCreateTime() {
            return createTime;
        }

        public String getLabel() {
            return label;
        }

        public int getWealth() {
            return wealth;
        }
    }
}

/*
 * Read-only pair of coupon id and gold value; rebateWealth is an int, so an unfilled one reads 0.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A usable coupon for custom courseware and its value in gold.
 */
public class PPTQueryRebateBean {

    private String id;
    private int rebateWealth;

    public String getId() {
        return id;
    }

    public int getRebateWealth() {
        return rebateWealth;
    }
}

/*
 * Read-only coupon as sent by the server. rebateWealth is an int and endTime stays text, so no
 * date parsing happens here.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A cash coupon. status "1" is usable, "2" expired.
 */
public class CashCouponBean {

    private int rebateWealth;
    private String endTime;
    private String status;

    public int getRebateWealth() {
        return rebateWealth;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }
}

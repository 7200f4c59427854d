/*
 * Holds a price and a rebate count as ints and a rebate end time as a string, each with a getter
 * and setter.
 */
package cn.dorsavex.app.teacher.bean;

public class PPTInitBean {
    private int pptPrice;
    private int rebateCount;
    /**
     * Kept as a string; callers must parse it if they need a time value.
     */
    private String rebateOutTime;

    public int getPptPrice() {
        return pptPrice;
    }

    public void setPptPrice(int pptPrice) {
        this.pptPrice = pptPrice;
    }

    public int getRebateCount() {
        return rebateCount;
    }

    public void setRebateCount(int rebateCount) {
        this.rebateCount = rebateCount;
    }

    public String getRebateOutTime() {
        return rebateOutTime;
    }

    public void setRebateOutTime(String rebateOutTime) {
        this.rebateOutTime = rebateOutTime;
    }
}

/*
 * Works in two directions. The setters fill the contact fields and the request text for an
 * outgoing order. The getters read back id, status, the produced file's id and the payment from a
 * returned order.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A custom courseware order, also sent as the JSON body with the contact details. status "2"
 * waits, "3" is in making, "4" done; path is the local file of a downloaded order.
 */
public class PPTOrder {

    private String id;
    private String mobile;
    private String qq;
    private String weixin;
    private String requestDesc;
    private String status;
    private String resFileId;
    /**
     * payment is read-only here and nested as a PaymentBean.
     */
    private PaymentBean payment;
    /**
     * path is public and set directly by callers, outside the getter and setter pairs the other
     * fields use.
     */
    public String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setRequestDesc(String requestDesc) {
        this.requestDesc = requestDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getResFileId() {
        return resFileId;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    /**
     * How the order was paid: rebateId is null when paid with gold only.
     */
    public static class PaymentBean {

        private String payTime;
        private String rebateId;
        /**
         * allWeath is an int, so it reads 0 when it was never filled.
         */
        private int allWeath;

        public String getPayTime() {
            return payTime;
        }

        public String getRebateId() {
            return rebateId;
        }

        public int getAllWeath() {
            return allWeath;
        }
    }
}

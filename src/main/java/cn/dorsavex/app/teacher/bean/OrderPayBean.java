/*
 * Carries the server's answer to a pay request. Callers pick either the Alipay string or the
 * WeChat fields out of it.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * What a payment needs: payInfo is the order string for Alipay, the other fields fill a
 * WeChat pay request.
 */
public class OrderPayBean {

    /**
     * Every field is read-only: no method here assigns one, so an instance only holds what it was
     * filled with.
     */
    private String payFlowId;
    private String payInfo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getPayFlowId() {
        return payFlowId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}

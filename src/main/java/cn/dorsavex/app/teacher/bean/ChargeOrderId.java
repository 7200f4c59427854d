/*
 * Wraps a single charge order id string with a getter and setter.
 */
package cn.dorsavex.app.teacher.bean;

public class ChargeOrderId {
    private String chargeOrderId;

    public String getChargeOrderId() {
        return chargeOrderId;
    }

    public void setChargeOrderId(String chargeOrderId) {
        this.chargeOrderId = chargeOrderId;
    }
}

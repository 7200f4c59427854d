/*
 * Carries only the order id returned after paying, read through its single getter.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * The id of a paid custom courseware order.
 */
public class PPTPayOrderBean {

    private String id;

    public String getId() {
        return id;
    }
}

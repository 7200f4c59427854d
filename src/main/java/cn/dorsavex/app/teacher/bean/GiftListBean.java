/*
 * Two public string fields, type and count, set directly without accessors.
 */
package cn.dorsavex.app.teacher.bean;

public class GiftListBean {

    /**
     * type : 5
     * count : 5
     */

    public String type;
    public String count;
}

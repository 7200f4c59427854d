/*
 * Three public string fields, type, count and time, with no accessors.
 */
package cn.dorsavex.app.teacher.bean;

public class GoldListBean {

    /**
     * type : 1
     * count : 1
     * time : 1948-08-17 12:37:37
     */

    public String type;
    public String count;
    public String time;
}

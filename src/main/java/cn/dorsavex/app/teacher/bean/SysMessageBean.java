/*
 * Serializable system message holding its content text and time string.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

public class SysMessageBean implements Serializable {
    public String content;
    public String time;
}

/*
 * Serializable pair of public strings, a value code and a display label.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

public class GradeBean implements Serializable {

    /**
     * value : STAGE0
     * label : 一年级
     */

    public String value;
    public String label;
}

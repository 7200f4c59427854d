/*
 * Holds a student's head portrait reference and name as public fields.
 */
package cn.dorsavex.app.teacher.bean;

public class StudentBean {
    public String headPortrait;
    public String name;
}

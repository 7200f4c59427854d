/*
 * Holds a teacher's head portrait reference, name and subject as public fields.
 */
package cn.dorsavex.app.teacher.bean;

public class TeacherBean {
    public String headPortrait;
    public String name;
    public String subject;
}

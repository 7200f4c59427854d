/*
 * Read-only entry for one teacher of a class, as sent by the server; every field is text.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A teacher of a class. teacherHeader "1" marks the head teacher, teacherFirst "1" the
 * asking teacher's own entry.
 */
public class ClassTeacher {

    private String teacherId;
    private String teacherName;
    private String teacherImage;
    private String subjectName;
    /**
     * Both flags are strings, not booleans, so they are checked against "1" as text.
     */
    private String teacherHeader;
    private String teacherFirst;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherHeader() {
        return teacherHeader;
    }

    public String getTeacherFirst() {
        return teacherFirst;
    }
}

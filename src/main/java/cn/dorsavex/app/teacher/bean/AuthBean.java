/*
 * Read-only counts, as ints, of the teacher's classes, students and works, used to show progress
 * toward authorization.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * What the teacher has done towards authorization: classes, students and works.
 */
public class AuthBean {

    private int classNum;
    private int studentNum;
    private int workNum;

    public int getClassNum() {
        return classNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getWorkNum() {
        return workNum;
    }
}

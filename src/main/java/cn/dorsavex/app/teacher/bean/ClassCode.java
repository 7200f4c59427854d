/*
 * Read-only reply holding a class's invitation code with its head teacher, grade and class names,
 * all text, so a screen can show the code in context.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * The invitation code of a class, with the names shown beside it.
 */
public class ClassCode {

    private String classCode;
    private String headTeacherName;
    private String gradeName;
    private String className;

    public String getClassCode() {
        return classCode;
    }

    public String getHeadTeacherName() {
        return headTeacherName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }
}

package cn.dorsavex.app.teacher.bean;

/**
 * A class with its students, for assigning a paper to a group. Same keys as
 * AssignStudentBean, so the same student rows serve both lists.
 */
public class AssignGroupBean extends AssignStudentBean {
}

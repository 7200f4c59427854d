package cn.dorsavex.app.teacher.bean;

public class WrongProblem {
    public String id;
    public String text;
    /**
     * Selection state starts false for each new problem.
     */
    public boolean isSelected = false;
    public String title;
}

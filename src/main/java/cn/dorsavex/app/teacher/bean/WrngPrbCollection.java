package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * Named group of wrong problems. The list is null until it is assigned.
 */
public class WrngPrbCollection {
    public String title;    //错题名称
    public String id;
    public List<WrongProblem> wrongProblems;

}

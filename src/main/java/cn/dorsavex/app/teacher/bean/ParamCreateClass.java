/*
 * Fixed request body: the constructor stores the uuid, grade and name list, and nothing in this
 * class reads or changes them afterwards.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * Payload for creating classes of one grade, one per name, sent as a JSON body.
 */
public class ParamCreateClass {

    private String uuid;
    private String grade;
    private List<String> classNames;

    public ParamCreateClass(String uuid, String grade, List<String> classNames) {
        this.uuid = uuid;
        this.grade = grade;
        // Stores the caller's list itself, not a copy, so later edits to that list show up in this
        // payload.
        this.classNames = classNames;
    }
}

package cn.dorsavex.app.teacher.bean;

/**
 * Index of the lesson-preparation courseware; no field is read.
 */
public class PreLessCatelog {
}

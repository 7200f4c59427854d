package cn.dorsavex.app.teacher.bean;

/**
 * Catalogue of the homework index; no field is read.
 */
public class WorkCatelog {
}

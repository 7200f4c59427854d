/*
 * Empty Serializable type with no fields or methods of its own.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

public class TestBean implements Serializable {
}

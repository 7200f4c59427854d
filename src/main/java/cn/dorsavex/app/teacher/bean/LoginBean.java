package cn.dorsavex.app.teacher.bean;

/**
 * Login reply; no field is read.
 */
public class LoginBean {
}

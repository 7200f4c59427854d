/*
 * Collects the sign-up form through setters. Only mobile and password can be read back; the
 * captcha, name, subject id and textbook id are write-only here.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * A new teacher's registration, sent as the JSON body. password is the md5 of the plain
 * password.
 */
public class RegisterBean {

    private String mobile;
    private String password;
    private String smsCaptcha;
    private String name;
    private String subjectId;
    private String materialId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores whatever string it is given; this class does no hashing itself.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}

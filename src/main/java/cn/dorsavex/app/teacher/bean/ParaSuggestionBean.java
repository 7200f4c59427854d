/*
 * Carries three strings, info, linkNumber and uuid, each with a plain getter and setter; the link
 * number is held as a string, not a number.
 */
package cn.dorsavex.app.teacher.bean;

public class ParaSuggestionBean {

    private String info;
    private String linkNumber;
    private String uuid;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLinkNumber() {
        return linkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

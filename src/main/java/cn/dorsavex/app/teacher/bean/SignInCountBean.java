/*
 * Carries a sign-in count result, exposed through plain getters and setters: a singined string,
 * the number of signed-in days and the gold returned after signing in.
 */
package cn.dorsavex.app.teacher.bean;

public class SignInCountBean {

    private String singined;

    private int singinedDays;
    /**
     * 签到后返回的金币
     */
    private int gold;

    public String getSingined() {
        return singined;
    }

    public void setSingined(String singined) {
        this.singined = singined;
    }

    public int getSinginedDays() {
        return singinedDays;
    }

    public void setSinginedDays(int singinedDays) {
        this.singinedDays = singinedDays;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}

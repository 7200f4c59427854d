/*
 * Read-only gold balance from the server, held as an int.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * The teacher's gold balance.
 */
public class CoinBean {

    private int usable;

    public int getUsable() {
        return usable;
    }
}

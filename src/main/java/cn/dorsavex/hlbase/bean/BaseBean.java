/*
 * Holds one decoded response envelope. Its fields have no setters, so Gson fills them by name
 * through reflection, and renaming one breaks the match with the server's JSON.
 */
package cn.dorsavex.hlbase.bean;

/**
 * The envelope of every server response: retCode, retMsg, retGold and the data. Only SUCCESS
 * means the data is valid; any other code is an error that RxUtils hands on as an ApiException.
 */
public class BaseBean<T> {

    /**
     * The code of a successful response, shared by the client and the server.
     */
    public static final String SUCCESS = "0";

    private String retCode;
    private String retMsg;
    /**
     * RxUtils reads this from every response, whether it succeeded or not.
     */
    private String retGold;
    private T data;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getRetGold() {
        return retGold;
    }

    public T getData() {
        return data;
    }
}

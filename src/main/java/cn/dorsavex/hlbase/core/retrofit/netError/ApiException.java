/*
 * Carries a String code beside the message. The code is either the server's retCode or one of
 * NetSubscriber's negative codes.
 */
package cn.dorsavex.hlbase.core.retrofit.netError;

/**
 * An error that a screen can show: the server's code and a readable message.
 */
public class ApiException extends RuntimeException {

    private String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

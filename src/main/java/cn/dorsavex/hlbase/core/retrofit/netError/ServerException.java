/*
 * Holds a String code and a message, the same shape as ApiException, but as a separate type so
 * that NetSubscriber can tell it apart and rewrap it.
 */
package cn.dorsavex.hlbase.core.retrofit.netError;

/**
 * A failure raised on the client side of a request; NetSubscriber turns it into an ApiException
 * with the same code and message.
 */
public class ServerException extends RuntimeException {

    private String code;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

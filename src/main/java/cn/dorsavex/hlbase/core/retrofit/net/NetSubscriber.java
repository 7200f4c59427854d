/*
 * Adapts one RxJava request to NetSubscriberListener by forwarding each Subscriber callback
 * together with the url. Before forwarding, onError maps any Throwable to an ApiException, so
 * listeners handle a single error type. Server errors that RxUtils already raised as ApiException
 * keep their code, while local failures get one of the negative codes below.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands the events of one request to a listener, tagged with the url. Every error reaches the
 * listener as an ApiException whose message can be shown to the user.
 */
public class NetSubscriber<T> extends Subscriber<T> {

    /**
     * These differ from BaseBean.SUCCESS and mark an error detected on the client side.
     */
    private static final String CODE_HTTP = "-1";
    private static final String CODE_NETWORK = "-2";
    private static final String CODE_PARSE = "-3";
    private static final String CODE_UNKNOWN = "-4";

    private String url;
    private NetSubscriberListener listener;

    public NetSubscriber(String url, NetSubscriberListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // RxJava calls onStart on the subscribing thread, before any scheduler switch.
        listener.onStart(url);
    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(url, t);
    }

    @Override
    public void onCompleted() {
        listener.onCompleted(url);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(url, toApiException(e));
    }

    /**
     * Order matters here. SocketTimeoutException and MalformedJsonException are both IOExceptions,
     * so they must be tested before the IOException branch or they would get its generic network
     * message.
     */
    private static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            return new ApiException(((ServerException) e).getCode(), e.getMessage());
        }
        if (e instanceof HttpException) {
            // For example, a 500 response gives code "-1" and a message with 500 in its brackets.
            return new ApiException(CODE_HTTP, "服务器异常(" + ((HttpException) e).code() + ")，请稍后再试");
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ApiException(CODE_PARSE, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(CODE_NETWORK, "网络连接超时，请稍后再试");
        }
        if (e instanceof IOException) {
            return new ApiException(CODE_NETWORK, "网络连接失败，请检查网络");
        }
        return new ApiException(CODE_UNKNOWN, "未知错误");
    }
}

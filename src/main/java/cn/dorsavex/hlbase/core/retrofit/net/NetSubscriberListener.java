/*
 * Delivers a request's events tagged with its url, in this order: onStart, then onSuccess for each
 * item, then either onCompleted or onError, never both.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Receives the events of one request from NetSubscriber, each tagged with the request's url.
 */
public interface NetSubscriberListener {

    void onStart(String url);

    void onSuccess(String url, Object t);

    void onCompleted(String url);

    void onError(String url, ApiException e);
}

/*
 * Supplies two Observable transformers for requests. One unwraps the BaseBean envelope into its
 * data or an ApiException. The other runs the work on the io scheduler and delivers the results on
 * the main thread. When a NetSubscriber is subscribed, the server's error reaches its listener
 * unchanged, because NetSubscriber passes ApiException straight through.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import cn.dorsavex.hlbase.bean.BaseBean;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * The gold of the last response, whatever its code; null or "0" when it brought none.
     */
    public static String retGold;

    /**
     * Unwraps the envelope: a success code emits the data, any other code fails with an
     * ApiException carrying the server's code and message.
     */
    public static <T> Observable.Transformer<BaseBean<T>, T> transformerHelper() {
        return new Observable.Transformer<BaseBean<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseBean<T>> observable) {
                return observable.flatMap(new Func1<BaseBean<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseBean<T> bean) {
                        // Stored before the code check, so a failed response still sets it.
                        retGold = bean.getRetGold();
                        if (BaseBean.SUCCESS.equals(bean.getRetCode())) {
                            // For example, retCode "0" emits the data, even a null one; retCode
                            // "1001" or a null code fails with that code.
                            return Observable.just(bean.getData());
                        }
                        return Observable.error(new ApiException(bean.getRetCode(), bean.getRetMsg()));
                    }
                });
            }
        };
    }

    /**
     * Runs the request on the io scheduler and delivers its events on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

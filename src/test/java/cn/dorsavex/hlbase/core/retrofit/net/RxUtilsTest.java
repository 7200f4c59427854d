/*
 * Checks RxUtils.transformerHelper on a BaseBean that Gson parses from a JSON reply. A retCode of
 * "0" is expected to emit data and complete, and any other code to end in an ApiException that
 * carries retCode and retMsg. Every reply is also expected to overwrite the static
 * RxUtils.retGold. The failed reply has no retGold, so it must clear the "5" left by the first
 * reply, and the two halves must therefore stay in this order.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import cn.dorsavex.hlbase.bean.BaseBean;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    private static Observable<String> unwrap(String json) {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson reads data as a
        // String.
        BaseBean<String> bean = new Gson().fromJson(json, new TypeToken<BaseBean<String>>() {}.getType());
        return Observable.just(bean).compose(RxUtils.<String>transformerHelper());
    }

    @Test
    public void successEmitsDataAndEveryResponseSetsGold() {
        TestSubscriber<String> ok = new TestSubscriber<>();
        unwrap("{\"retCode\":\"0\",\"retMsg\":\"\",\"retGold\":\"5\",\"data\":\"hello\"}").subscribe(ok);
        ok.assertValue("hello");
        ok.assertCompleted();
        assertEquals("5", RxUtils.retGold);

        TestSubscriber<String> failed = new TestSubscriber<>();
        unwrap("{\"retCode\":\"3001\",\"retMsg\":\"金币不足\",\"data\":null}").subscribe(failed);
        failed.assertNoValues();
        ApiException e = (ApiException) failed.getOnErrorEvents().get(0);
        assertEquals("3001", e.getCode());
        assertEquals("金币不足", e.getMessage());
        assertNull(RxUtils.retGold);
    }
}

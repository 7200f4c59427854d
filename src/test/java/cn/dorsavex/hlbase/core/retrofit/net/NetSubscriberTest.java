/*
 * Checks NetSubscriber, which forwards an Rx request's outcome to a NetSubscriberListener. One
 * test runs real Retrofit calls against a local HTTP server through the RxUtils transformers. It
 * checks the listener's call order and that success, completion and error arrive on the main
 * thread. The other test feeds onError each kind of failure and checks the ApiException it
 * becomes. Recorder turns listener calls into strings so a whole sequence is compared in one
 * assertion.
 */
package cn.dorsavex.hlbase.core.retrofit.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlbase.bean.BaseBean;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;

import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class NetSubscriberTest {

    /**
     * One GET per path name, answered with a BaseBean holding a String.
     */
    interface Api {
        @GET("{name}")
        Observable<BaseBean<String>> get(@Path("name") String name);
    }

    /** Records the listener's calls as text; the thread is checked on each call. */
    static class Recorder implements NetSubscriberListener {
        final List<String> events = new ArrayList<>();
        /**
         * The last error passed to onError, kept so its code and message can be inspected.
         */
        ApiException error;

        private void add(String event) {
            // Fails the call unless it runs on the main looper's thread; onStart skips this check.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            events.add(event);
        }

        public void onStart(String url) {
            events.add("start " + url);
        }

        public void onSuccess(String url, Object t) {
            add("success " + url + " " + t);
        }

        public void onCompleted(String url) {
            add("completed " + url);
        }

        public void onError(String url, ApiException e) {
            error = e;
            add("error " + url + " " + e.getCode());
        }
    }

    /**
     * Waits for at least two events, which both a success sequence and an error sequence reach.
     */
    private static Recorder request(Api api, String name) throws InterruptedException {
        Recorder recorder = new Recorder();
        api.get(name).compose(RxUtils.<String>transformerHelper()).compose(RxUtils.<String>rxSchedulerHelper())
                .subscribe(new NetSubscriber<>(name, recorder));
        Wait.until(() -> recorder.events.size() >= 2);
        return recorder;
    }

    @Test
    public void requestsReachTheListenerOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port, read back when building the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            // /ok answers a success body with data hello, /lost a body with an error retCode, and
            // anything else a non-JSON body; /fail also gets status 500.
            String body = name.equals("/ok") ? "{\"retCode\":\"0\",\"data\":\"hello\"}"
                    : name.equals("/lost") ? "{\"retCode\":\"9302\",\"retMsg\":\"lost\"}" : "<html>";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(name.equals("/fail") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Api api = new RetrofitSingleton("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    RuntimeEnvironment.getApplication()).getRetrofit().create(Api.class);

            assertEquals(List.of("start ok", "success ok hello", "completed ok"), request(api, "ok").events);
            // An error retCode reaches onError with that code, and no completion follows.
            assertEquals(List.of("start lost", "error lost 9302"), request(api, "lost").events);
            Recorder failed = request(api, "fail");
            // The HTTP 500 becomes code -1 with the status in its message, and the unparsable body
            // becomes code -3.
            assertEquals("error fail -1", failed.events.get(1));
            assertTrue(failed.error.getMessage().contains("500"));
            assertEquals("error bad -3", request(api, "bad").events.get(1));
        } finally {
            // Stopping with no delay frees the port even when an assertion failed.
            server.stop(0);
        }
    }

    private static ApiException mapped(Throwable e) {
        Recorder recorder = new Recorder();
        // onError is called directly on the test thread, which under Robolectric is the main
        // looper's thread, so Recorder's thread check passes.
        new NetSubscriber<String>("url", recorder).onError(e);
        return recorder.error;
    }

    @Test
    public void everyErrorBecomesAReadableApiException() {
        ApiException api = new ApiException("1003", "维护中");
        // An ApiException passes through unchanged, a ServerException keeps its code and message,
        // and other causes get a fixed text chosen by type.
        assertSame(api, mapped(api));

        ApiException server = mapped(new ServerException("9999", "上传失败"));
        assertEquals("9999", server.getCode());
        assertEquals("上传失败", server.getMessage());

        assertEquals("网络连接超时，请稍后再试", mapped(new SocketTimeoutException()).getMessage());
        assertEquals("网络连接失败，请检查网络", mapped(new IOException("refused")).getMessage());
        assertEquals("数据解析错误", mapped(new JsonSyntaxException("bad")).getMessage());
        assertEquals("未知错误", mapped(new NullPointerException()).getMessage());
    }
}

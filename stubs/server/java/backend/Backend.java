package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP backend (the host in API.java), which can't be had here. It answers
 * the paths of net/ApiInterface in the BaseBean envelope (retCode, retMsg, retGold, data; no
 * endpoint here awards gold, so retGold stays empty) from an in-memory store loaded from
 * backend/data.json, and serves the files it hands out URLs for under files/. Tests and the start
 * class run it in-process through startInProcess(); main(port) runs it alone.
 */
public class Backend {

    /** The system property API.RELEASE_HOST is read from. */
    public static final String HOST_PROPERTY = "teacher.api.host";
    public static final String SUCCESS = "0";
    /** The server's own web pages, which are not rebuilt: each answers one plain page naming it. */
    public static final String PAGES = "appweb/";
    /** The endpoint that gives a device its secret: the only one asked without a signature. */
    public static final String SECRET = "api/encrypt/sign";

    /** An endpoint: reads the request, works on the store, returns the envelope's data. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    private static Backend inProcess;

    public final Store store;
    /** While true every endpoint answers 1003, as the real backend does during maintenance. */
    public volatile boolean maintenance;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
        AccountApi.register(this);
        CommonApi.register(this);
        TradeApi.register(this);
        ClassApi.register(this);
        PaperApi.register(this);
        SubjectApi.register(this);
        PrepareApi.register(this);
        DemoApi.register(this);
        CorrectApi.register(this);
        MessageApi.register(this);
    }

    /**
     * Starts one server per class loader on 127.0.0.1 and a free port, and points the app's host
     * setting at it. Call it before the app's API class is first loaded; later calls return the
     * same server.
     */
    public static synchronized Backend startInProcess() throws IOException {
        if (inProcess == null) {
            Backend backend = new Backend(Store.load());
            backend.start(0);
            System.setProperty(HOST_PROPERTY, backend.baseUrl());
            inProcess = backend;
        }
        return inProcess;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Store.load());
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + backend.baseUrl()
                + " (start the app with -D" + HOST_PROPERTY + "=" + backend.baseUrl() + ")");
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The address the app is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith(Store.FILES)) {
                sendFile(exchange, path.substring(Store.FILES.length()));
                return;
            }
            if (path.startsWith(PAGES)) {
                sendPage(exchange, path, exchange.getRequestURI().getQuery());
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, envelope("404", "接口不存在: " + path, null));
                return;
            }
            Request request = new Request(exchange);
            Map<String, Object> reply;
            try {
                if (maintenance) {
                    throw new ApiError("1003", "服务器维护中");
                }
                synchronized (store) {
                    if (!SECRET.equals(path)) {
                        checkSign(path, exchange.getRequestHeaders());
                    }
                    reply = envelope(SUCCESS, "成功", handler.handle(request));
                }
            } catch (ApiError error) {
                reply = envelope(error.code, error.getMessage(), null);
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope("500", "服务器错误: " + e, null));
        } finally {
            exchange.close();
        }
    }

    /** The app's ApiSign headers: sign is the md5 of the path, uuid, timestamp and that uuid's secret. */
    private void checkSign(String path, Headers headers) throws ApiError {
        String uuid = headers.getFirst("uuid");
        String text = path + uuid + headers.getFirst("timestamp") + store.secrets.getOrDefault(uuid, "");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            if (!String.format("%032x", new BigInteger(1, digest)).equals(headers.getFirst("sign"))) {
                throw new ApiError(ApiError.BAD_SIGN, "签名错误，请求被拒绝");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("retCode", code);
        envelope.put("retMsg", message);
        envelope.put("data", data);
        return envelope;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendPage(HttpExchange exchange, String path, String query) throws IOException {
        String text = (path + (query == null ? "" : "?" + query)).replace("&", "&amp;").replace("<", "&lt;");
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text + "</title></head>"
                + "<body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = store.file(name);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Part of the backend stand-in (see Backend): one request's fields, from a form body, the top
 * level of a JSON body or the text parts of a multipart body, and the multipart files. Backend
 * checks the signing headers.
 */
public class Request {

    /** A multipart file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    /** The JSON body, or an empty object. */
    public JsonObject json = new JsonObject();
    private final String host;

    Request(HttpExchange exchange) throws IOException {
        host = exchange.getRequestHeaders().getFirst("Host");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json")) {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Entry<String, JsonElement> member : json.entrySet()) {
                if (member.getValue().isJsonPrimitive()) {
                    fields.put(member.getKey(), member.getValue().getAsString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body);
        }
    }

    /** The field, or null when the request has none. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field, which the endpoint can't do without. */
    public String need(String name) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数: " + name);
        }
        return value;
    }

    /** An absolute URL for a path on this server, as the client reached it. */
    public String url(String path) {
        return "http://" + host + "/" + path;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits the body at the boundary; ISO-8859-1 keeps each byte as one char. */
    private void parseMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(name, new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int start = headers.indexOf(" " + name + "=\"");
        if (start < 0) {
            start = headers.indexOf(";" + name + "=\"");
        }
        if (start < 0) {
            return null;
        }
        start += name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}

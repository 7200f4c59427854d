/*
 * Builds the uuid, timestamp and sign headers for one request and stores them in headerMap, where
 * subclasses and code in this package read them. initSignHeader has to run for a path before its
 * headers are sent, because the sign covers that path and the current time.
 */
package cn.dorsavex.app.teacher.net;

import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The signature headers sent with a request: the device's uuid, the time and the md5 of the
 * path, uuid, time and the secret from api/encrypt/sign.
 */
public class ApiSign {

    /**
     * The headers of the last signed request; empty until the first one, never null.
     */
    protected Map<String, String> headerMap = new HashMap<>();

    /**
     * Signs the request to the given path. A new map each time, so a request built before keeps
     * its own headers.
     */
    public void initSignHeader(String path) {
        String uuid = MyApplication.getUUID();
        String time = String.valueOf(System.currentTimeMillis());
        // The secret is read again on every call, so a newly stored secret applies from the next
        // signed request on.
        String secret = (String) SPUtil.get(MyApplication.getInstance(), Keys.KEY_SECRET, "");
        Map<String, String> headers = new HashMap<>();
        headers.put("uuid", uuid);
        headers.put("timestamp", time);
        // The four parts are joined with no separators in a fixed order. Changing the order, or
        // adding a separator, changes every sign.
        headers.put("sign", SignUtil.md5(path + uuid + time + secret));
        headerMap = headers;
    }
}

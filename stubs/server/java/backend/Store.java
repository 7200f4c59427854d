package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the backend stand-in (see Backend): the state, in memory. The start data (the content a
 * real backend holds) comes from backend/data.json; accounts, SMS codes, logins and uploaded files
 * are kept here while the server runs.
 */
public class Store {

    /** The path under which files are served; data files live in backend/files/. */
    public static final String FILES = "files/";

    /** A teacher account; the JSON keys of the replies are built from it. */
    public static class Teacher {
        public String mobile;
        public String password;
        public String userName;
        public String subjectId;
        public String materialId;
        public String schoolId;
        public String headImg = "";
        public String authStatus = "0";
        public int experience;
        /** Messages to this teacher; those without "read": true are unread. */
        public final List<JsonObject> messages = new ArrayList<>();
    }

    public final JsonObject data;
    public final Map<String, Teacher> teachers = new HashMap<>();
    /** The SMS code last issued for each phone (there is no SMS gateway). */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The teacher's mobile each logged-in uuid is bound to. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Each area, and each area's parent, by area id. */
    private final Map<String, JsonObject> areas = new HashMap<>();
    private final Map<String, JsonObject> parents = new HashMap<>();
    private final Random random = new Random();

    public Store(JsonObject data) {
        this.data = data;
        indexAreas(data.getAsJsonObject("areas"));
    }

    public static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The SMS code issued for the phone, or null (a test's own call: there is no phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    void issueSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
    }

    void checkSmsCode(String mobile, String code, boolean use) throws ApiError {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        if (use) {
            smsCodes.remove(mobile);
        }
    }

    /** Binds the uuid to the teacher; the teacher's other logins are lost (9302). */
    void bind(String uuid, Teacher teacher) {
        sessions.values().removeIf(teacher.mobile::equals);
        sessions.put(uuid, teacher.mobile);
    }

    /** The teacher the request's uuid is bound to, else the app's "session lost" error. */
    public Teacher teacher(Request request) throws ApiError {
        String mobile = sessions.get(request.get("uuid"));
        if (mobile == null) {
            throw new ApiError(ApiError.SESSION_LOST, "您的账号在别处登陆，请重新登陆");
        }
        return teachers.get(mobile);
    }

    /** The first element of the data list whose key has the value, else null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The area with its subtree, or null. */
    public JsonObject area(String id) {
        return areas.get(id);
    }

    public JsonObject parentArea(String id) {
        return parents.get(id);
    }

    private void indexAreas(JsonObject node) {
        areas.put(node.get("id").getAsString(), node);
        if (node.has("child")) {
            for (JsonElement child : node.getAsJsonArray("child")) {
                parents.put(child.getAsJsonObject().get("id").getAsString(), node);
                indexAreas(child.getAsJsonObject());
            }
        }
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String saveUpload(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return FILES + name;
    }

    /** An uploaded file, else a data file, else null. */
    public byte[] file(String name) throws IOException {
        synchronized (this) {
            if (uploads.containsKey(name)) {
                return uploads.get(name);
            }
        }
        try (InputStream in = Store.class.getResourceAsStream(FILES + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}

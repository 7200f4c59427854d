package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.DemoUser;

/**
 * Part of the backend stand-in (see Backend): the demo screens' own API under hl_api/: the demo
 * users (login, register, the list by page) and the files they upload.
 */
public class DemoApi {

    private static final int PAGE_SIZE = 10;

    private final Store store;

    private DemoApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        DemoApi api = new DemoApi(backend.store);
        backend.route("hl_api/login.php", api::login);
        backend.route("hl_api/register.php", api::register);
        backend.route("hl_api/getlist.php", api::list);
        backend.route("hl_api/upload.php", api::upload);
    }

    private Object login(Request request) throws ApiError {
        DemoUser user = user(request.need("userName"));
        if (user == null) {
            throw new ApiError(ApiError.MOBILE_UNKNOWN, "用户不存在");
        }
        if (!user.password.equals(request.need("password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
        return reply(user);
    }

    /** A new user named after the user name; answers the new user's id. */
    private Object register(Request request) throws ApiError {
        String userName = request.need("userName");
        if (user(userName) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "用户名已存在");
        }
        DemoUser user = new DemoUser();
        user.user_id = String.valueOf(store.demoUsers.size() + 1);
        user.userName = userName;
        user.password = request.need("password");
        user.name = userName;
        store.demoUsers.add(user);
        return user.user_id;
    }

    /** The users of the page (from 1), ten a page. */
    private Object list(Request request) throws ApiError {
        int page = Integer.parseInt(request.need("page"));
        List<Map<String, String>> users = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(page * PAGE_SIZE, store.demoUsers.size()); i++) {
            users.add(reply(store.demoUsers.get(i)));
        }
        return users;
    }

    /** Keeps the file part and answers the path it is served under. */
    private Object upload(Request request) throws ApiError {
        Request.Upload file = request.files.get("file");
        if (file == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数: file");
        }
        return store.saveUpload(Store.newId("upload") + "-" + file.fileName, file.bytes);
    }

    private DemoUser user(String userName) {
        for (DemoUser user : store.demoUsers) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> reply(DemoUser user) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("user_id", user.user_id);
        reply.put("name", user.name);
        return reply;
    }
}

package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.Store.SchoolClass;
import backend.Store.Suggestion;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the account endpoints (version, secret, register,
 * login, password reset) and the teacher's own information: profile, portrait, password and phone
 * changes, sign-ins, certification and feedback.
 */
public class AccountApi {

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        AccountApi api = new AccountApi(backend.store);
        backend.route("api/user/appVersion", api::appVersion);
        backend.route(Backend.SECRET, request -> {
            String secret = UUID.randomUUID().toString().replace("-", "");
            api.store.secrets.put(request.need("UUID"), secret);
            return secret;
        });
        backend.route("api/user/check/mobile/exist", request -> api.account(request.need("mobile")).mobile);
        backend.route("api/user/check/mobile/not", api::newMobile);
        backend.route("api/user/register/send/sms", request -> {
            api.store.issueSmsCode(api.newMobile(request));
            return "";
        });
        backend.route("api/user/register/check/sms", request -> {
            api.store.checkSmsCode(request.need("mobile"), request.get("smsCaptcha"), false);
            return "";
        });
        backend.route("api/user/register/teacher", api::registerTeacher);
        backend.route("api/user/login", api::login);
        backend.route("api/user/forget/pwd/mobile", request -> {
            api.store.issueSmsCode(api.account(request.need("mobile")).mobile);
            return "";
        });
        backend.route("api/user/forget/pwd/update", request -> {
            Teacher teacher = api.account(request.need("mobile"));
            api.store.checkSmsCode(teacher.mobile, request.get("smsCaptcha"), true);
            teacher.password = request.need("password");
            return "";
        });
        backend.route("api/teacher/center/baseinfo", api::baseInfo);
        backend.route("api/teacher/center/baseinfo/save", api::saveBaseInfo);
        backend.route("api/teacher/center/info", api::experienceInfo);
        backend.route("api/user/appTeacherUserMessageSize", request -> String.valueOf(
                api.store.teacher(request).messages.stream()
                        .filter(message -> !message.has("read") || !message.get("read").getAsBoolean()).count()));
        backend.route("api/user/update/headimg", api::headImg);
        backend.route("api/user/safe/checkpwd", request -> {
            api.checkPassword(api.store.teacher(request), request.get("password"));
            return "";
        });
        backend.route("api/user/safe/smscode", request -> {
            api.checkPassword(api.store.teacher(request), request.get("password"));
            api.store.issueSmsCode(api.newMobile(request));
            return "";
        });
        backend.route("api/user/safe/updatemobile", request -> {
            Teacher teacher = api.store.teacher(request);
            String mobile = api.newMobile(request);
            api.store.checkSmsCode(mobile, request.get("smsCaptcha"), true);
            api.store.changeMobile(teacher, mobile);
            return "";
        });
        backend.route("api/user/safe/resetpwd", request -> {
            Teacher teacher = api.store.teacher(request);
            api.checkPassword(teacher, request.get("oldpwd"));
            teacher.password = request.need("password");
            return "";
        });
        backend.route("api/user/singinCount", request -> {
            Map<String, String> count = new LinkedHashMap<>();
            count.put("singined", api.store.teacher(request).signIns.contains(Store.now().substring(0, 10)) ? "yes" : "no");
            return count;
        });
        backend.route("api/teacher/center/auth", request -> api.auth(api.store.teacher(request)));
        backend.route("api/teacher/center/updateauth", api::updateAuth);
        backend.route("api/teacher/center/suggestion", request -> {
            Suggestion suggestion = new Suggestion();
            suggestion.teacherId = api.store.teacher(request).id;
            suggestion.info = request.need("info");
            suggestion.linkNumber = request.get("linkNumber");
            api.store.suggestions.add(suggestion);
            return "";
        });
    }

    private Object appVersion(Request request) throws ApiError {
        JsonObject version = store.data.getAsJsonObject("appVersions").getAsJsonObject(request.need("appType"));
        if (version == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有这个应用");
        }
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : version.entrySet()) {
            reply.add(entry.getKey(), entry.getValue());
        }
        if (version.has("downloadUrl")) {
            reply.addProperty("downloadUrl", request.url(version.get("downloadUrl").getAsString()));
        }
        return reply;
    }

    private Teacher account(String mobile) throws ApiError {
        Teacher teacher = store.teachers.get(mobile);
        if (teacher == null) {
            throw new ApiError(ApiError.MOBILE_UNKNOWN, "该手机号未注册");
        }
        return teacher;
    }

    /** The request's mobile, a well-formed number that no account has. */
    private String newMobile(Request request) throws ApiError {
        String mobile = request.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        if (store.teachers.containsKey(mobile)) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        return mobile;
    }

    private Object registerTeacher(Request request) throws ApiError {
        String mobile = newMobile(request);
        JsonObject material = store.find("textbooks", "id", request.need("materialId"));
        if (material == null || !material.get("subjectId").getAsString().equals(request.need("subjectId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "教材不存在");
        }
        Teacher teacher = new Teacher();
        teacher.mobile = mobile;
        teacher.userName = request.need("name");
        teacher.password = request.need("password");
        teacher.subjectId = request.get("subjectId");
        teacher.materialId = request.get("materialId");
        store.checkSmsCode(mobile, request.get("smsCaptcha"), true);
        store.teachers.put(mobile, teacher);
        MessageApi.greet(store, teacher);
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("mobile", mobile);
        reply.put("name", teacher.userName);
        reply.put("subjectId", teacher.subjectId);
        reply.put("materialId", teacher.materialId);
        return reply;
    }

    private Object login(Request request) throws ApiError {
        Teacher teacher = account(request.need("mobile"));
        checkPassword(teacher, request.get("password"));
        String uuid = request.need("uuid");
        store.bind(uuid, teacher);
        Map<String, String> login = new LinkedHashMap<>();
        login.put("uuid", uuid);
        login.put("mobile", teacher.mobile);
        login.put("userName", teacher.userName);
        List<Map<String, String>> reply = new ArrayList<>();
        reply.add(login);
        return reply;
    }

    private void checkPassword(Teacher teacher, String password) throws ApiError {
        if (!teacher.password.equals(password)) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
    }

    /** Keeps the uploaded picture as the teacher's head image and answers its URL. */
    private Object headImg(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        Request.Upload file = request.files.get("file");
        if (file == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数: file");
        }
        teacher.headImg = request.url(store.saveUpload(Store.newId("head") + "-" + file.fileName, file.bytes));
        return teacher.headImg;
    }

    /** Certification's steps: the classes the teacher joined, their students, the works the teacher assigned. */
    private Map<String, Integer> auth(Teacher teacher) {
        int classNum = 0;
        Set<String> students = new HashSet<>();
        for (SchoolClass schoolClass : store.joinedClasses(teacher)) {
            classNum++;
            schoolClass.students.forEach(student -> students.add(student.studentId));
        }
        Map<String, Integer> auth = new LinkedHashMap<>();
        auth.put("classNum", classNum);
        auth.put("studentNum", students.size());
        auth.put("workNum", (int) store.assignments.stream().filter(work -> teacher.id.equals(work.teacherId)).count());
        return auth;
    }

    private Object updateAuth(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        Map<String, Integer> auth = auth(teacher);
        if (auth.get("classNum") == 0 || auth.get("studentNum") == 0 || auth.get("workNum") < 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "认证条件尚未全部完成");
        }
        teacher.authStatus = "1";
        return "";
    }

    private Object baseInfo(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("uuid", request.get("uuid"));
        info.put("userName", teacher.userName);
        info.put("mobile", teacher.mobile);
        info.put("subjectId", teacher.subjectId);
        info.put("subjectName", name(store.find("subjects", "value", teacher.subjectId), "label"));
        info.put("materialId", teacher.materialId);
        info.put("materialName", name(store.find("textbooks", "id", teacher.materialId), "name"));
        JsonObject school = teacher.schoolId == null ? null : store.find("schools", "id", teacher.schoolId);
        if (school != null) {
            info.put("schoolId", teacher.schoolId);
            info.put("schoolName", school.get("schoolName").getAsString());
            JsonObject county = store.area(school.get("countyId").getAsString());
            JsonObject city = store.parentArea(county.get("id").getAsString());
            JsonObject province = store.parentArea(city.get("id").getAsString());
            put(info, "county", county);
            put(info, "city", city);
            put(info, "province", province);
        }
        return info;
    }

    private static String name(JsonObject item, String key) {
        return item == null ? null : item.get(key).getAsString();
    }

    private static void put(Map<String, String> info, String prefix, JsonObject area) {
        info.put(prefix + "Id", area.get("id").getAsString());
        info.put(prefix + "Name", area.get("name").getAsString());
    }

    /** Changes the fields the request has; a school must exist. */
    private Object saveBaseInfo(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String schoolId = request.get("schoolId");
        if (schoolId != null && store.find("schools", "id", schoolId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "学校不存在");
        }
        String materialId = request.get("materialId");
        if (materialId != null && store.find("textbooks", "id", materialId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "教材不存在");
        }
        if (request.get("name") != null) {
            teacher.userName = request.get("name");
        }
        if (schoolId != null) {
            teacher.schoolId = schoolId;
        }
        if (request.get("subjectId") != null) {
            teacher.subjectId = request.get("subjectId");
        }
        if (materialId != null) {
            teacher.materialId = materialId;
        }
        return "";
    }

    /** Name, head image, the rank the teacher's experience has reached, and the auth status. */
    private Object experienceInfo(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String rank = "";
        for (JsonElement element : store.data.getAsJsonArray("ranks")) {
            if (teacher.experience >= element.getAsJsonObject().get("experience").getAsInt()) {
                rank = element.getAsJsonObject().get("rank").getAsString();
            }
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("userName", teacher.userName);
        info.put("headImg", teacher.headImg);
        info.put("rank", rank);
        info.put("authStatus", teacher.authStatus);
        return info;
    }
}

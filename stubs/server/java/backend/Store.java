package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in (see Backend): the state, in memory. The start data (the content a
 * real backend holds, and the school population: teachers, classes, students, groups) comes from
 * backend/data.json; accounts, SMS codes, logins, classes, assignments and uploaded files are kept
 * and changed here while the server runs.
 */
public class Store {

    /** The path under which files are served; data files live in backend/files/. */
    public static final String FILES = "files/";

    /** A teacher account; the JSON keys of the replies are built from it. Seeded ones: data "teachers". */
    public static class Teacher {
        public String id = newId("tch");
        public String mobile;
        public String password;
        public String userName;
        public String subjectId;
        public String materialId;
        public String schoolId;
        public String headImg = "";
        public String authStatus = "0";
        public int experience;
        /** Gold to spend; a new account starts with some. */
        public int gold = 100;
        /** Each change of the gold, oldest first. */
        public final List<GoldChange> goldLog = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        /** Messages to this teacher; those without "read": true are unread. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** Classes the teacher may still create free; each class created takes one. */
        public int classQuota = 5;
        /** The knowledge point opened last in each of the textbook's trees, by tree code. */
        public final Map<String, String> lastKnowledge = new HashMap<>();
        /** The ids of the courseware bought. */
        public final Set<String> courseware = new HashSet<>();
        /** The days (yyyy-MM-dd) the teacher signed in on, in the server's sign-in page. */
        public final List<String> signIns = new ArrayList<>();
    }

    /** A teacher's feedback from the settings. */
    public static class Suggestion {
        public String teacherId;
        public String info;
        public String linkNumber;
    }

    /** A line of a teacher's gold log. */
    public static class GoldChange {
        public String createTime;
        public String label;
        public int wealth;
    }

    /** A cash coupon: usable until its end date (yyyy-MM-dd) unless used. */
    public static class Coupon {
        public String id = newId("cpn");
        public int rebateWealth;
        public String endTime;
        public boolean used;

        public boolean usable() {
            return !used && endTime.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
        }
    }

    /** A class of a school, with its teachers, students and groups. Seeded ones: data "classes". */
    public static class SchoolClass {
        public String classId = newId("cls");
        public String classCode;
        /** The grade's value in data "grades", e.g. STAGE0. */
        public String grade;
        public String className;
        public String schoolId;
        public List<Member> teachers = new ArrayList<>();
        public List<Student> students = new ArrayList<>();
        public List<Group> groups = new ArrayList<>();
    }

    /** A teacher's place in a class. */
    public static class Member {
        public String teacherId;
        public boolean head;
        /** "1" joined, "2" applied and waiting for the head, "0" refused. */
        public String joinStatus = "1";
    }

    public static class Student {
        public String studentId = newId("stu");
        public String name;
        public String mobile;
    }

    /** Some students of one class. */
    public static class Group {
        public String groupId = newId("grp");
        public String groupName;
        public List<String> studentIds = new ArrayList<>();
    }

    /**
     * A paper a teacher assigned (homework or test). The paper, with its questions, is
     * find("papers", "paperId", paperId).
     */
    public static class Assignment {
        public String id = newId("asg");
        public String teacherId;
        public String paperId;
        /** The examType it was assigned as: 1xx homework, 2xx test. */
        public String paperType;
        public String paperName;
        /** "class": whole classes; "group" or "user": chosen students of one class. */
        public String objType;
        public List<String> classIds = new ArrayList<>();
        /** The students it reaches: every student of the classes when assigned, or the chosen ones. */
        public List<String> studentIds = new ArrayList<>();
        /** Whom it went to, as the lists show it: the class names, or the app's label of the students. */
        public String objName;
        /** As the app sends it: yyyy-MM-dd'T'HH:mm:ss, the local deadline less 8 hours. */
        public String deadline;
        /** The suggested time in minutes. */
        public int testTime;
        /** The full score (tests; 0 for homework). */
        public int score;
        public String createTime = now();
    }

    /**
     * A student's answers to a paper: the choices for its objective questions, and pictures (files
     * under files/) of the rest. Seeded ones: data "handIns".
     */
    public static class HandIn {
        public String paperId;
        public String studentId;
        public Map<String, String> choices = new HashMap<>();
        public List<String> pictures = new ArrayList<>();
    }

    /** The teacher's marking of one student's answers to an assignment (correct/nextStudent). */
    public static class Correction {
        public String assignmentId;
        public String studentId;
        /** Each subjective question as the app sent it back (questionId, result, score), by questionId. */
        public final Map<String, JsonObject> results = new HashMap<>();
        /** The drawing on each picture, a PNG data URI, by the picture's fileId. */
        public final Map<String, String> marks = new LinkedHashMap<>();
    }

    /** A custom courseware order: status "2" to confirm, "3" being made, "4" done with its file. */
    public static class PptOrder {
        public String id = newId("ppt");
        public String teacherId;
        public String subjectId;
        public String status = "2";
        /** The done courseware's file under files/ (common/baidu/view). */
        public String resFileId;
        public String payTime = now();
        /** The coupon paid with, or null. */
        public String rebateId;
        /** The gold paid. */
        public int allWeath;
        public String mobile;
        public String qq;
        public String weixin;
        public String requestDesc;
    }

    /** An order for a recharge package; no payment service confirms one here, so none credits gold. */
    public static class ChargeOrder {
        public String id = newId("chg");
        public String teacherId;
        public String activeId;
        public int price;
        public String payFlowId;
        /** What the app reported through updateOrderByPaysyn, unconfirmed. */
        public String reportedStatus;
    }

    /** A resource recommended to a class: an article (resType 401/402/403) or a video (300). */
    public static class Recommendation {
        public String resId;
        public String resType;
        public String classId;
        public String teacherId;
        public String requireMent;
        public String createTime = now();
    }

    /** A user of the demo screens' own API (DemoApi). Seeded ones: data "demoUsers". */
    public static class DemoUser {
        public String user_id;
        public String userName;
        public String password;
        public String name;
    }

    public final JsonObject data;
    /** Every teacher, by mobile. */
    public final Map<String, Teacher> teachers = new HashMap<>();
    public final List<SchoolClass> classes = new ArrayList<>();
    public final List<Assignment> assignments = new ArrayList<>();
    public final List<PptOrder> pptOrders = new ArrayList<>();
    public final List<ChargeOrder> chargeOrders = new ArrayList<>();
    public final List<Recommendation> recommendations = new ArrayList<>();
    /** The article page each teacher read last, by teacher id and record type (e.g. beautifulEssay). */
    public final Map<String, Map<String, String>> readRecords = new HashMap<>();
    /** The views of each resource (video, article), by resId, and the ids of the teachers who like it. */
    public final Map<String, Integer> views = new HashMap<>();
    public final Map<String, Set<String>> likes = new HashMap<>();
    public final List<DemoUser> demoUsers = new ArrayList<>();
    public final List<HandIn> handIns = new ArrayList<>();
    public final List<Correction> corrections = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    /** The SMS code last issued for each phone (there is no SMS gateway). */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The secret api/encrypt/sign last gave each device uuid; its requests are signed with it ("" before). */
    public final Map<String, String> secrets = new HashMap<>();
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
        Gson gson = new Gson();
        for (JsonElement element : data.getAsJsonArray("teachers")) {
            Teacher teacher = gson.fromJson(element, Teacher.class);
            teachers.put(teacher.mobile, teacher);
        }
        for (JsonElement element : data.getAsJsonArray("classes")) {
            classes.add(gson.fromJson(element, SchoolClass.class));
        }
        for (JsonElement element : data.getAsJsonArray("demoUsers")) {
            demoUsers.add(gson.fromJson(element, DemoUser.class));
        }
        for (JsonElement element : data.getAsJsonArray("handIns")) {
            handIns.add(gson.fromJson(element, HandIn.class));
        }
    }

    /** A new unique id with the prefix. */
    public static String newId(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** The time as the app shows it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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

    /** Moves the teacher, with the logins bound to the old phone, to the new one. */
    void changeMobile(Teacher teacher, String mobile) {
        teachers.remove(teacher.mobile);
        sessions.replaceAll((uuid, bound) -> bound.equals(teacher.mobile) ? mobile : bound);
        teacher.mobile = mobile;
        teachers.put(mobile, teacher);
    }

    /** The teacher the request's uuid is bound to, else the app's "session lost" error. */
    public Teacher teacher(Request request) throws ApiError {
        String mobile = sessions.get(request.get("uuid"));
        if (mobile == null) {
            throw new ApiError(ApiError.SESSION_LOST, "您的账号在别处登陆，请重新登陆");
        }
        return teachers.get(mobile);
    }

    /** The teacher with the id, or null. */
    public Teacher teacherById(String id) {
        for (Teacher teacher : teachers.values()) {
            if (teacher.id.equals(id)) {
                return teacher;
            }
        }
        return null;
    }

    /** The class with the id, else a "not found" error. */
    public SchoolClass schoolClass(String classId) throws ApiError {
        for (SchoolClass schoolClass : classes) {
            if (schoolClass.classId.equals(classId)) {
                return schoolClass;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "班级不存在");
    }

    /** The classes the teacher has joined (joinStatus "1"), in the store's order. */
    public List<SchoolClass> joinedClasses(Teacher teacher) {
        List<SchoolClass> joined = new ArrayList<>();
        for (SchoolClass schoolClass : classes) {
            for (Member member : schoolClass.teachers) {
                if (member.teacherId.equals(teacher.id) && "1".equals(member.joinStatus)) {
                    joined.add(schoolClass);
                }
            }
        }
        return joined;
    }

    /** The name of the class's grade, e.g. 一年级. */
    public String gradeName(SchoolClass schoolClass) {
        return find("grades", "value", schoolClass.grade).get("label").getAsString();
    }

    /** Adds the amount (negative: takes it) with a line in the gold log; not enough gold is an error. */
    public void changeGold(Teacher teacher, int amount, String label) throws ApiError {
        if (teacher.gold + amount < 0) {
            throw new ApiError(ApiError.NOT_ENOUGH_GOLD, "金币不足，请充值");
        }
        teacher.gold += amount;
        GoldChange change = new GoldChange();
        change.createTime = now();
        change.label = label;
        change.wealth = amount;
        teacher.goldLog.add(change);
    }

    /** A new unread message to the teacher; the caller adds what its kind needs. */
    public JsonObject addMessage(Teacher to, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("userMessageId", newId("msg"));
        message.addProperty("content", content);
        message.addProperty("createDate", now());
        message.addProperty("read", false);
        to.messages.add(message);
        return message;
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

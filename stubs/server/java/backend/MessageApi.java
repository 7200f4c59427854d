package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.Store.Member;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the teacher's messages, newest first in pages; a
 * page that is read marks its messages read. System messages ("type": "system"; data
 * "systemMessages" go to every teacher at the start and to each new account) and class
 * applications ("type": "apply", left by class/join), which the head agrees to or refuses here: that
 * sets the applicant's place in the class.
 */
public class MessageApi {

    static final String SYSTEM = "system";
    static final String APPLY = "apply";

    private final Store store;

    private MessageApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        MessageApi api = new MessageApi(backend.store);
        for (Teacher teacher : backend.store.teachers.values()) {
            greet(backend.store, teacher);
        }
        backend.route("api/user/teacherMessage", request -> api.page(request, SYSTEM, message -> {
            JsonObject item = copy(message, "userMessageId", "content");
            item.add("time", message.get("createDate"));
            return item;
        }));
        backend.route("api/user/appUserMessage", request -> api.page(request, APPLY, message ->
                copy(message, "userMessageId", "senderId", "userType", "content", "createDate", "applystatus")));
        backend.route("api/user/appDelMessage", request -> {
            String id = request.need("userMessageId");
            for (Teacher teacher : api.store.teachers.values()) {
                if (teacher.messages.removeIf(message -> SYSTEM.equals(type(message)) && id.equals(message.get("userMessageId").getAsString()))) {
                    return "";
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
        });
        backend.route("api/user/appMessageApplyAgree", request -> api.answer(request, "1"));
        backend.route("api/user/appMessageApplyRefuse", request -> api.answer(request, "0"));
        backend.route("api/user/appDelApplyMessage", request -> {
            Teacher teacher = api.store.teacher(request);
            teacher.messages.remove(application(teacher, request.need("userMessageId")));
            return "";
        });
    }

    /** The start data's system messages (a welcome first) to the teacher. */
    static void greet(Store store, Teacher teacher) {
        for (JsonElement content : store.data.getAsJsonArray("systemMessages")) {
            store.addMessage(teacher, content.getAsString()).addProperty("type", SYSTEM);
        }
    }

    private static String type(JsonObject message) {
        return message.has("type") ? message.get("type").getAsString() : null;
    }

    private static JsonObject copy(JsonObject message, String... fields) {
        JsonObject item = new JsonObject();
        for (String field : fields) {
            item.add(field, message.get(field));
        }
        return item;
    }

    /** Page pageIndex (from 1) of pageSize of the teacher's messages of the type, newest first. */
    private Object page(Request request, String type, Function<JsonObject, JsonObject> reply) throws ApiError {
        Teacher teacher = store.teacher(request);
        int index = Integer.parseInt(request.need("pageIndex"));
        int size = Integer.parseInt(request.need("pageSize"));
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : teacher.messages) {
            if (type.equals(type(message))) {
                messages.add(0, message);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : messages.subList(Math.min((index - 1) * size, messages.size()), Math.min(index * size, messages.size()))) {
            message.addProperty("read", true);
            list.add(reply.apply(message));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("pages", (messages.size() + size - 1) / size);
        return page;
    }

    private static JsonObject application(Teacher teacher, String id) throws ApiError {
        for (JsonObject message : teacher.messages) {
            if (APPLY.equals(type(message)) && id.equals(message.get("userMessageId").getAsString())) {
                return message;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
    }

    /** Agreed ("1") or refused ("0"): the application's status and the applicant's place in the class. */
    private Object answer(Request request, String status) throws ApiError {
        JsonObject message = application(store.teacher(request), request.need("userMessageId"));
        for (Member member : store.schoolClass(message.get("classId").getAsString()).teachers) {
            if (member.teacherId.equals(message.get("senderId").getAsString())) {
                member.joinStatus = status;
            }
        }
        message.addProperty("applystatus", status);
        return "";
    }
}

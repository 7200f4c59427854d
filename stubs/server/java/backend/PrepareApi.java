package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): lesson preparation. Courseware and materials per
 * knowledge point (data "prepareCourseware"; courseware with a price is bought with gold), the video
 * column of each subject ("prepareCategories"), the videos per knowledge point with their base and
 * quiz questions ("prepareVideos"), the views, likes and share address of a resource, the knowledge
 * point opened last, and the address of a stored file (its bucket and key name a file under files/).
 */
public class PrepareApi {

    private final Store store;

    private PrepareApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        PrepareApi api = new PrepareApi(backend.store);
        backend.route("api/teacher/prepare/lastKnowledge", api::lastKnowledge);
        backend.route("api/teacher/preparecourseware/selectAll", api::selectAll);
        backend.route("api/teacher/download/obtain", api::obtain);
        backend.route("api/teacher/prepare/downlaodingAndReduceGold", api::buy);
        backend.route("api/common/baidudownload", api::fileUrl);
        backend.route("api/teacher/prepare/category", api::category);
        backend.route("api/teacher/prepare/video/play", api::video);
        backend.route("api/teacher/prepare/video/base", request -> api.questions(request, "base"));
        backend.route("api/teacher/prepare/video/test", request -> api.questions(request, "test"));
        backend.route("api/teacher/prepare/like", request -> api.like(request, true));
        backend.route("api/teacher/prepare/nolike", request -> api.like(request, false));
        backend.route("api/common/res/query", request -> {
            api.store.teacher(request);
            return String.valueOf(api.store.views.merge(request.need("resId"), 1, Integer::sum));
        });
        backend.route("api/common/res/share", request -> {
            api.store.teacher(request);
            return request.url(Backend.PAGES + "model/share/share.html?resId=" + request.need("resId"));
        });
    }

    /** Keeps the knowledge point as the last one opened in its tree of the teacher's textbook. */
    private Object lastKnowledge(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String knowledgeId = request.need("knowledgeId");
        for (JsonElement element : store.data.getAsJsonArray("knowledgeTrees")) {
            JsonObject tree = element.getAsJsonObject();
            if (tree.get("materialId").getAsString().equals(teacher.materialId)
                    && contains(tree.getAsJsonArray("tree"), knowledgeId)) {
                teacher.lastKnowledge.put(tree.get("code").getAsString(), knowledgeId);
                return "";
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "知识点不存在");
    }

    private static boolean contains(JsonArray nodes, String knowledgeId) {
        for (JsonElement element : nodes) {
            JsonObject node = element.getAsJsonObject();
            if (node.get("knowledgeId").getAsString().equals(knowledgeId)
                    || node.has("childrens") && contains(node.getAsJsonArray("childrens"), knowledgeId)) {
                return true;
            }
        }
        return false;
    }

    /** The courseware (type 3) or materials (type 4) of the knowledge point; courseware is owned (state 2) or for sale (1). */
    private Object selectAll(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String type = request.need("type");
        String knowledgeId = request.need("konwledgeIds");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : store.data.getAsJsonArray("prepareCourseware")) {
            JsonObject item = element.getAsJsonObject();
            if (type.equals(item.get("type").getAsString()) && knowledgeId.equals(item.get("knowledgeId").getAsString())) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", item.get("id").getAsString());
                reply.put("title", item.get("title").getAsString());
                if (item.has("price")) {
                    reply.put("vedioPicture", request.url(Store.FILES + item.get("picture").getAsString()));
                    reply.put("documentId", item.get("documentId").getAsString());
                    reply.put("objectKey", item.get("objectKey").getAsString());
                    reply.put("bucketName", item.get("bucketName").getAsString());
                    reply.put("state", owned(teacher, item) ? 2 : 1);
                    reply.put("money", item.get("price").getAsInt() + "金币");
                }
                list.add(reply);
            }
        }
        return list;
    }

    /** The courseware with a price, else a "not found" error. */
    private JsonObject courseware(String id) throws ApiError {
        JsonObject item = store.find("prepareCourseware", "id", id);
        if (item == null || !item.has("price")) {
            throw new ApiError(ApiError.NOT_FOUND, "课件不存在");
        }
        return item;
    }

    private static boolean owned(Teacher teacher, JsonObject courseware) {
        return courseware.get("price").getAsInt() == 0 || teacher.courseware.contains(courseware.get("id").getAsString());
    }

    /** "1" the teacher may download it, "2" not enough gold to buy it, "3" not certified to buy it. */
    private Object obtain(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        JsonObject courseware = courseware(request.need("resourceId"));
        if (owned(teacher, courseware)) {
            return "1";
        }
        if (!"1".equals(teacher.authStatus)) {
            return "3";
        }
        return teacher.gold < courseware.get("price").getAsInt() ? "2" : "1";
    }

    /** Buys the courseware with the teacher's gold, unless it is owned already. */
    private Object buy(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        JsonObject courseware = courseware(request.need("id"));
        if (!owned(teacher, courseware)) {
            store.changeGold(teacher, -courseware.get("price").getAsInt(), "购买课件");
            teacher.courseware.add(courseware.get("id").getAsString());
        }
        return "";
    }

    /** The address of the file that the bucket and key name. */
    private Object fileUrl(Request request) throws ApiError {
        String path = request.need("bucketName") + "/" + request.need("objectKey");
        try {
            if (store.file(path) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return request.url(Store.FILES + path);
    }

    /** The video column of the teacher's subject for the code, or none (null). */
    private Object category(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String codeId = request.need("codeId");
        for (JsonElement element : store.data.getAsJsonArray("prepareCategories")) {
            JsonObject category = element.getAsJsonObject();
            if (codeId.equals(category.get("codeId").getAsString())
                    && category.get("subjectId").getAsString().equals(teacher.subjectId)) {
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("id", category.get("id").getAsString());
                return reply;
            }
        }
        return null;
    }

    /** The column's video of the knowledge point, with its views and likes so far. */
    private Object video(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String categoryId = request.need("categoryId");
        String knowledgeId = request.need("knowledgeList");
        for (JsonElement element : store.data.getAsJsonArray("prepareVideos")) {
            JsonObject video = element.getAsJsonObject();
            if (categoryId.equals(video.get("categoryId").getAsString())
                    && knowledgeId.equals(video.get("knowledgeId").getAsString())) {
                return played(store, request, teacher, video.get("resId").getAsString(),
                        video.get("fileName").getAsString(), video);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "该知识点下还没有视频");
    }

    /** A video (its file, seeded views and likes) as the player reads it, with the views and likes since. */
    static Map<String, Object> played(Store store, Request request, Teacher teacher, String resId, String name,
            JsonObject video) {
        Set<String> likers = store.likes.getOrDefault(resId, new HashSet<>());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resId", resId);
        reply.put("fileName", name);
        reply.put("playCode", request.url(Store.FILES + video.get("file").getAsString()));
        reply.put("queryNum", video.get("queryNum").getAsInt() + store.views.getOrDefault(resId, 0));
        reply.put("likeNum", video.get("likeNum").getAsInt() + likers.size());
        reply.put("islike", likers.contains(teacher.id) ? "yes" : "no");
        return reply;
    }

    /** The video's base questions or quiz, or none (null). */
    private Object questions(Request request, String kind) throws ApiError {
        store.teacher(request);
        JsonObject video = store.find("prepareVideos", "resId", request.need("resId"));
        if (video == null || !video.has(kind)) {
            return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("testTitle", video.get("fileName").getAsString());
        reply.put("questionList", video.get(kind));
        return reply;
    }

    private Object like(Request request, boolean like) throws ApiError {
        Teacher teacher = store.teacher(request);
        Set<String> likers = store.likes.computeIfAbsent(request.need("resId"), resId -> new HashSet<>());
        if (like) {
            likers.add(teacher.id);
        } else {
            likers.remove(teacher.id);
        }
        return "";
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Recommendation;
import backend.Store.SchoolClass;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the subject tab's articles (data "articles": pages
 * of a menu id with their "14"/"15" sections and resources), the teacher's read records, an
 * article's audio and a video by its resource id, and recommending a
 * resource to the teacher's classes.
 */
public class SubjectApi {

    /** The keys of an article node the app reads; the others (files, counts) stay here. */
    private static final String[] SHOWN = {"id", "title", "subType", "type", "videoId"};

    private final Store store;

    private SubjectApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        SubjectApi api = new SubjectApi(backend.store);
        backend.route("api/teacher/catlogarticle/allarticle", api::articles);
        backend.route("api/teacher/catlogarticle/teacherRecords", request -> {
            Teacher teacher = api.store.teacher(request);
            api.store.readRecords.computeIfAbsent(teacher.id, id -> new HashMap<>())
                    .put(request.need("type"), request.need("menuid"));
            return "";
        });
        backend.route("api/teacher/catlogarticle/teacherUserRecords", request -> api.store.readRecords
                .getOrDefault(api.store.teacher(request).id, new HashMap<>()).get(request.need("type")));
        backend.route("api/teacher/catlogarticle/article", request -> {
            api.store.teacher(request);
            JsonObject resource = api.resource(request.need("id"));
            JsonObject article = new JsonObject();
            for (String key : new String[]{"objectKey", "bucketName"}) {
                if (resource.has(key)) {
                    article.add(key, resource.get(key));
                }
            }
            return article;
        });
        backend.route("api/common/video/play", api::video);
        backend.route("api/teacher/catlogarticle/allClass", request -> api.classes(request, request.need("articleId")));
        backend.route("api/common/res/recommend/class", request -> api.classes(request, request.need("resId")));
        backend.route("api/common/res/recommend", api::recommend);
    }

    /** The menu's pages under one root, as the sections read list[0].childrens (none: a root without them). */
    private Object articles(Request request) throws ApiError {
        store.teacher(request);
        String menuId = request.need("menuid");
        JsonArray pages = new JsonArray();
        for (JsonElement page : store.data.getAsJsonArray("articles")) {
            if (menuId.equals(page.getAsJsonObject().get("menuId").getAsString())) {
                pages.add(shown(page.getAsJsonObject(), request));
            }
        }
        List<JsonObject> roots = new ArrayList<>();
        JsonObject root = new JsonObject();
        root.addProperty("id", menuId);
        if (pages.size() > 0) {
            root.add("childrens", pages);
        }
        roots.add(root);
        return roots;
    }

    private static JsonObject shown(JsonObject node, Request request) {
        JsonObject reply = new JsonObject();
        for (String key : SHOWN) {
            if (node.has(key)) {
                reply.add(key, node.get(key));
            }
        }
        if (node.has("url")) {
            reply.addProperty("url", request.url(node.get("url").getAsString()));
        }
        for (String list : new String[]{"childrens", "resList"}) {
            if (node.has(list)) {
                JsonArray items = new JsonArray();
                for (JsonElement item : node.getAsJsonArray(list)) {
                    items.add(shown(item.getAsJsonObject(), request));
                }
                reply.add(list, items);
            }
        }
        return reply;
    }

    /** The resource (a row of some page's resList) with the id, else a "not found" error. */
    private JsonObject resource(String id) throws ApiError {
        for (JsonElement page : store.data.getAsJsonArray("articles")) {
            JsonObject found = find(page.getAsJsonObject(), id);
            if (found != null) {
                return found;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "文章不存在");
    }

    private static JsonObject find(JsonObject node, String id) {
        if (node.has("resList")) {
            for (JsonElement resource : node.getAsJsonArray("resList")) {
                if (id.equals(resource.getAsJsonObject().get("id").getAsString())) {
                    return resource.getAsJsonObject();
                }
            }
        }
        if (node.has("childrens")) {
            for (JsonElement child : node.getAsJsonArray("childrens")) {
                JsonObject found = find(child.getAsJsonObject(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Object video(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String resId = request.need("resId");
        JsonObject resource = resource(resId);
        if (!resource.has("videoId")) {
            throw new ApiError(ApiError.NOT_FOUND, "视频不存在");
        }
        Map<String, Object> video = PrepareApi.played(store, request, teacher, resId,
                resource.get("title").getAsString(), resource);
        video.put("videoId", resource.get("videoId").getAsString());
        return video;
    }

    /** The classes the teacher has joined; flag "yes" where the resource is already recommended. */
    private Object classes(Request request, String resId) throws ApiError {
        Teacher teacher = store.teacher(request);
        List<Map<String, String>> classes = new ArrayList<>();
        for (SchoolClass schoolClass : store.joinedClasses(teacher)) {
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("classId", schoolClass.classId);
            reply.put("className", schoolClass.className);
            reply.put("grade", store.gradeName(schoolClass));
            reply.put("stuNum", String.valueOf(schoolClass.students.size()));
            reply.put("flag", recommended(resId, schoolClass.classId) ? "yes" : "no");
            classes.add(reply);
        }
        return classes;
    }

    private boolean recommended(String resId, String classId) {
        for (Recommendation recommendation : store.recommendations) {
            if (recommendation.resId.equals(resId) && recommendation.classId.equals(classId)) {
                return true;
            }
        }
        return false;
    }

    /** JSON body {resId, uuid, requireMent, classIdList, resType}: one recommendation per new class. */
    private Object recommend(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String resId = request.need("resId");
        String resType = request.need("resType");
        for (JsonElement element : request.json.getAsJsonArray("classIdList")) {
            String classId = store.schoolClass(element.getAsString()).classId;
            if (!recommended(resId, classId)) {
                Recommendation recommendation = new Recommendation();
                recommendation.resId = resId;
                recommendation.resType = resType;
                recommendation.classId = classId;
                recommendation.teacherId = teacher.id;
                recommendation.requireMent = request.get("requireMent");
                store.recommendations.add(recommendation);
            }
        }
        return "";
    }
}

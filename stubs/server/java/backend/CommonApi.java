package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the shared read-only content (subjects, textbooks,
 * grades, areas, schools, knowledge trees), each filtered by the request.
 */
public class CommonApi {

    private final Store store;

    private CommonApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        CommonApi api = new CommonApi(backend.store);
        backend.route("api/common/subject", request -> api.store.data.get("subjects"));
        backend.route("api/common/grade", request -> api.store.data.get("grades"));
        backend.route("api/common/material", api::textbooks);
        backend.route("api/common/area", request -> {
            List<JsonObject> areas = new ArrayList<>();
            JsonObject area = api.store.area(request.need("parentId"));
            if (area != null) {
                areas.add(area);
            }
            return areas;
        });
        backend.route("api/common/school", api::schools);
        backend.route("api/common/teacher/knowledgetree", api::knowledgeTree);
    }

    /** The textbooks of the subject, of the press when one is given. */
    private Object textbooks(Request request) throws ApiError {
        String subjectId = request.need("subjectId");
        String pressId = request.get("pressId");
        List<Map<String, String>> textbooks = new ArrayList<>();
        for (JsonElement element : store.data.getAsJsonArray("textbooks")) {
            JsonObject textbook = element.getAsJsonObject();
            if (subjectId.equals(textbook.get("subjectId").getAsString())
                    && (pressId == null || pressId.equals(textbook.get("pressId").getAsString()))) {
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("id", textbook.get("id").getAsString());
                reply.put("name", textbook.get("name").getAsString());
                textbooks.add(reply);
            }
        }
        return textbooks;
    }

    /** The schools in the given province, city and county; an id left out matches any. */
    private Object schools(Request request) {
        List<Map<String, String>> schools = new ArrayList<>();
        for (JsonElement element : store.data.getAsJsonArray("schools")) {
            JsonObject school = element.getAsJsonObject();
            String countyId = school.get("countyId").getAsString();
            String cityId = store.parentArea(countyId).get("id").getAsString();
            String provinceId = store.parentArea(cityId).get("id").getAsString();
            if (matches(request.get("countyId"), countyId) && matches(request.get("cityId"), cityId)
                    && matches(request.get("provinceId"), provinceId)) {
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("id", school.get("id").getAsString());
                reply.put("schoolName", school.get("schoolName").getAsString());
                schools.add(reply);
            }
        }
        return schools;
    }

    private static boolean matches(String wanted, String id) {
        return wanted == null || wanted.equals(id);
    }

    /** The tree of the code (01 video ... 05 test) for the teacher's textbook. */
    private Object knowledgeTree(Request request) throws ApiError {
        String materialId = store.teacher(request).materialId;
        String code = request.need("code");
        for (JsonElement element : store.data.getAsJsonArray("knowledgeTrees")) {
            JsonObject tree = element.getAsJsonObject();
            if (materialId.equals(tree.get("materialId").getAsString()) && code.equals(tree.get("code").getAsString())) {
                return nodes(tree.getAsJsonArray("tree"), null, 0);
            }
        }
        return new ArrayList<>();
    }

    /** The nodes with the parent id (a root has none) and level the app reads. */
    private static List<Map<String, Object>> nodes(JsonArray tree, String parentId, int level) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (JsonElement element : tree) {
            JsonObject node = element.getAsJsonObject();
            Map<String, Object> reply = new LinkedHashMap<>();
            String knowledgeId = node.get("knowledgeId").getAsString();
            reply.put("knowledgeId", knowledgeId);
            reply.put("name", node.get("name").getAsString());
            reply.put("alias", node.has("alias") ? node.get("alias").getAsString() : null);
            reply.put("parentId", parentId);
            reply.put("level", String.valueOf(level));
            if (node.has("childrens")) {
                reply.put("childrens", nodes(node.getAsJsonArray("childrens"), knowledgeId, level + 1));
            }
            nodes.add(reply);
        }
        return nodes;
    }
}

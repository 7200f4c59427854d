package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Store.Assignment;
import backend.Store.SchoolClass;
import backend.Store.Student;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): homework and tests to assign. The categories each
 * code offers a subject (data "paperTypes"), the papers of each knowledge point and category (data
 * "papers": name, examType, suggested time, score, and the questions in titled sections: an
 * objective question has its answer, a subjective one, "subjective": true, needs a teacher; test
 * questions carry their score), and the teacher's assignments (Store.assignments).
 */
public class PaperApi {

    private final Store store;

    private PaperApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        PaperApi api = new PaperApi(backend.store);
        String path = "api/teacher/paper/assign/";
        backend.route(path + "types", api::types);
        backend.route(path + "exists", request -> String.valueOf(!api.papers(request).isEmpty()));
        backend.route(path + "paperinfo", api::paperInfo);
        backend.route(path + "listeningtest", api::paperInfo);
        backend.route(path + "paperinfowithidtype", api::paperInfoById);
        backend.route(path + "listeningtestwithidtype", api::paperInfoById);
        backend.route(path + "simulatepapers", request -> {
            List<Map<String, String>> papers = new ArrayList<>();
            for (JsonObject paper : api.papers(request)) {
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("paperId", paper.get("paperId").getAsString());
                reply.put("paperType", paper.get("paperType").getAsString());
                reply.put("paperName", paper.get("paperName").getAsString());
                papers.add(reply);
            }
            return papers;
        });
        backend.route(path + "paperslist", api::papersList);
        backend.route(path + "assignclass", api::assignClass);
        backend.route(path + "assigngroup", api::classStudents);
        backend.route(path + "assignindividual", api::classStudents);
        backend.route(path + "assignpaperstoclass", api::assignToClasses);
        backend.route(path + "assignpaperstogroup", api::assignToStudents);
    }

    /** The code's categories that the teacher's subject offers, under one type; no category, no type. */
    private Object types(Request request) throws ApiError {
        String subjectId = store.teacher(request).subjectId;
        String code = request.need("code");
        List<Map<String, Object>> types = new ArrayList<>();
        for (JsonElement element : store.data.getAsJsonArray("paperTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (!code.equals(type.get("code").getAsString())) {
                continue;
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (JsonElement child : type.getAsJsonArray("childsList")) {
                JsonObject category = child.getAsJsonObject();
                if (category.getAsJsonArray("subjectIds").contains(new JsonPrimitive(subjectId))) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("id", category.get("id").getAsString());
                    reply.put("subType", category.get("subType").getAsString());
                    reply.put("title", category.get("title").getAsString());
                    reply.put("childsList", category.get("childsList"));
                    children.add(reply);
                }
            }
            if (!children.isEmpty()) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", type.get("id").getAsString());
                reply.put("title", type.get("title").getAsString());
                reply.put("childsList", children);
                types.add(reply);
            }
        }
        return types;
    }

    /** The papers of the knowledge point and category. */
    private List<JsonObject> papers(Request request) throws ApiError {
        store.teacher(request);
        String knowledgeId = request.need("knowledgeId");
        String categoryId = request.need("categoryId");
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement element : store.data.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (knowledgeId.equals(paper.get("knowledgeId").getAsString())
                    && categoryId.equals(paper.get("categoryId").getAsString())) {
                papers.add(paper);
            }
        }
        return papers;
    }

    private Object paperInfo(Request request) throws ApiError {
        List<JsonObject> papers = papers(request);
        if (papers.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "当前目录下，没有数据");
        }
        return info(papers.get(0));
    }

    private Object paperInfoById(Request request) throws ApiError {
        store.teacher(request);
        JsonObject paper = paper(request.need("paperId"));
        if (!paper.get("paperType").getAsString().equals(request.need("paperType"))) {
            throw new ApiError(ApiError.NOT_FOUND, "试卷不存在");
        }
        return info(paper);
    }

    private JsonObject paper(String paperId) throws ApiError {
        JsonObject paper = store.find("papers", "paperId", paperId);
        if (paper == null) {
            throw new ApiError(ApiError.NOT_FOUND, "试卷不存在");
        }
        return paper;
    }

    private static Map<String, Object> info(JsonObject paper) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("paperName", paper.get("paperName").getAsString());
        info.put("paperId", paper.get("paperId").getAsString());
        info.put("testTime", paper.get("testTime").getAsInt());
        info.put("score", paper.get("score").getAsInt());
        return info;
    }

    /**
     * The papers of the knowledge point: the teacher's assignments of them, newest first, then
     * those the teacher hasn't assigned (status "2").
     */
    private Object papersList(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String knowledgeId = request.need("knowledgeId");
        List<Map<String, String>> rows = new ArrayList<>();
        Set<String> assigned = new HashSet<>();
        for (int i = store.assignments.size() - 1; i >= 0; i--) {
            Assignment assignment = store.assignments.get(i);
            JsonObject paper = store.find("papers", "paperId", assignment.paperId);
            if (teacher.id.equals(assignment.teacherId) && knowledgeId.equals(paper.get("knowledgeId").getAsString())) {
                rows.add(row(assignment.id, paper, assignment.createTime, assignment.objName, "1"));
                assigned.add(assignment.paperId);
            }
        }
        for (JsonElement element : store.data.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (knowledgeId.equals(paper.get("knowledgeId").getAsString())
                    && !assigned.contains(paper.get("paperId").getAsString())) {
                rows.add(row("", paper, "", "", "2"));
            }
        }
        return rows;
    }

    private static Map<String, String> row(String id, JsonObject paper, String assignTime, String objname, String status) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("paperId", paper.get("paperId").getAsString());
        row.put("paperType", paper.get("paperType").getAsString());
        row.put("aliasName", paper.get("paperName").getAsString());
        row.put("assignTime", assignTime);
        row.put("objname", objname);
        row.put("status", status);
        return row;
    }

    /** The grade's name and the class's, e.g. 一年级1班. */
    private String className(SchoolClass schoolClass) {
        return store.gradeName(schoolClass) + schoolClass.className;
    }

    private Object assignClass(Request request) throws ApiError {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (SchoolClass schoolClass : store.joinedClasses(store.teacher(request))) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("classId", schoolClass.classId);
            reply.put("className", className(schoolClass));
            reply.put("studNum", schoolClass.students.size());
            classes.add(reply);
        }
        return classes;
    }

    /** The teacher's classes with their students, for the group and the personal tab. */
    private Object classStudents(Request request) throws ApiError {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (SchoolClass schoolClass : store.joinedClasses(store.teacher(request))) {
            List<Map<String, String>> students = new ArrayList<>();
            for (Student student : schoolClass.students) {
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("userId", student.studentId);
                reply.put("userName", student.name);
                students.add(reply);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("calssId", schoolClass.classId);
            reply.put("calssName", className(schoolClass));
            reply.put("studentInfos", students);
            classes.add(reply);
        }
        return classes;
    }

    /** A new assignment of the request's paper; the JSON requests carry the device's uuid as userId. */
    private Assignment assignment(Request request) throws ApiError {
        request.fields.putIfAbsent("uuid", request.get("userId"));
        Assignment assignment = new Assignment();
        assignment.teacherId = store.teacher(request).id;
        assignment.paperId = paper(request.need("paperResId")).get("paperId").getAsString();
        assignment.paperType = request.need("paperType");
        assignment.paperName = request.need("paperName");
        assignment.deadline = request.need("deadline");
        assignment.testTime = Integer.parseInt(request.need("testTime"));
        assignment.score = Integer.parseInt(request.need("score"));
        return assignment;
    }

    /** To whole classes: each class's students. */
    private Object assignToClasses(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        assignment.objType = "class";
        List<String> names = new ArrayList<>();
        for (JsonElement target : request.json.getAsJsonArray("assignObj")) {
            SchoolClass schoolClass = store.schoolClass(target.getAsJsonObject().get("classId").getAsString());
            assignment.classIds.add(schoolClass.classId);
            for (Student student : schoolClass.students) {
                assignment.studentIds.add(student.studentId);
            }
            names.add(className(schoolClass));
        }
        assignment.objName = String.join("、", names);
        store.assignments.add(assignment);
        return assignment.id;
    }

    /** To a group or to chosen students (objType "group" / "user"): those of the class that are given. */
    private Object assignToStudents(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        assignment.objType = request.need("objType");
        SchoolClass schoolClass = store.schoolClass(request.need("classId"));
        assignment.classIds.add(schoolClass.classId);
        JsonArray userIds = request.json.getAsJsonArray("userIds");
        for (Student student : schoolClass.students) {
            if (userIds.contains(new JsonPrimitive(student.studentId))) {
                assignment.studentIds.add(student.studentId);
            }
        }
        assignment.objName = request.need("objNames");
        store.assignments.add(assignment);
        return assignment.id;
    }
}

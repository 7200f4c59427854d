package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backend.Store.Assignment;
import backend.Store.Correction;
import backend.Store.HandIn;
import backend.Store.SchoolClass;
import backend.Store.Student;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): correcting the teacher's assignments. A student has
 * handed in when Store.handIns holds the student's answers to the paper (seeded: data "handIns");
 * the objective questions are scored against the paper's answers, the subjective ones wait for the
 * teacher, whose marks and drawings (correct/nextStudent) are kept in Store.corrections.
 */
public class CorrectApi {

    private final Store store;

    private CorrectApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        CorrectApi api = new CorrectApi(backend.store);
        String path = "api/teacher/correct/";
        backend.route(path + "selectCorrect", api::correctList);
        backend.route(path + "selectDetails", api::students);
        backend.route(path + "selectPaper", api::paper);
        backend.route(path + "selectAnswerPicture", api::pictures);
        backend.route(path + "nextStudent", api::mark);
        backend.route(path + "correctAndAddExperience", request -> {
            Teacher teacher = api.store.teacher(request);
            JsonElement experience = api.store.data.getAsJsonObject("correctExperience").get(request.need("type"));
            if (experience == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "类型错误");
            }
            teacher.experience += experience.getAsInt();
            return String.valueOf(teacher.experience);
        });
        backend.route(path + "sendReports", api::sendReports);
    }

    /** The teacher's assignment with the request's assignId. */
    private Assignment assignment(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String id = request.need("assignId");
        for (Assignment assignment : store.assignments) {
            if (assignment.id.equals(id) && assignment.teacherId.equals(teacher.id)) {
                return assignment;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "作业不存在");
    }

    private HandIn handIn(Assignment assignment, String studentId) {
        for (HandIn handIn : store.handIns) {
            if (handIn.paperId.equals(assignment.paperId) && handIn.studentId.equals(studentId)) {
                return handIn;
            }
        }
        return null;
    }

    /** The answers of the request's student, who must have handed in. */
    private HandIn handedIn(Assignment assignment, Request request) throws ApiError {
        HandIn handIn = handIn(assignment, request.need("userId"));
        if (handIn == null || !assignment.studentIds.contains(handIn.studentId)) {
            throw new ApiError(ApiError.NOT_FOUND, "该学生没有提交");
        }
        return handIn;
    }

    private Correction correction(Assignment assignment, String studentId) {
        for (Correction correction : store.corrections) {
            if (correction.assignmentId.equals(assignment.id) && correction.studentId.equals(studentId)) {
                return correction;
            }
        }
        return null;
    }

    /** The student's name in the assignment's classes. */
    private String name(Assignment assignment, String studentId) {
        for (SchoolClass schoolClass : store.classes) {
            for (Student student : schoolClass.students) {
                if (assignment.classIds.contains(schoolClass.classId) && student.studentId.equals(studentId)) {
                    return student.name;
                }
            }
        }
        return studentId;
    }

    /** The teacher's assignments, newest first, a page of pageSize (pageNum from 1), with their counts. */
    private Object correctList(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        int pageNum = Integer.parseInt(request.need("pageNum"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        List<Assignment> mine = new ArrayList<>();
        for (int i = store.assignments.size() - 1; i >= 0; i--) {
            if (teacher.id.equals(store.assignments.get(i).teacherId)) {
                mine.add(store.assignments.get(i));
            }
        }
        // The deadline came as the local time less 8 hours: compared with the time in UTC.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = utc.format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < pageNum * pageSize && i < mine.size(); i++) {
            Assignment assignment = mine.get(i);
            List<String> missing = new ArrayList<>();
            int corrected = 0;
            for (String studentId : assignment.studentIds) {
                if (handIn(assignment, studentId) == null) {
                    missing.add(name(assignment, studentId));
                } else if (correction(assignment, studentId) != null) {
                    corrected++;
                }
            }
            boolean subjective = false;
            for (JsonObject question : questions(assignment)) {
                subjective |= question.has("subjective");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", assignment.id);
            row.put("title", assignment.paperName);
            row.put("correctObj", assignment.objName);
            row.put("assignTime", assignment.createTime.substring(0, 10));
            row.put("endFlag", assignment.deadline.compareTo(now) < 0 ? "yes" : "no");
            row.put("hasSelectAble", subjective ? "yes" : "no");
            row.put("submitNum", assignment.studentIds.size() - missing.size());
            row.put("correctNum", corrected);
            row.put("allNum", assignment.studentIds.size());
            row.put("noSubmitName", missing);
            row.put("type", assignment.paperType);
            rows.add(row);
        }
        return rows;
    }

    /** The paper's questions, section by section. */
    private List<JsonObject> questions(Assignment assignment) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement section : store.find("papers", "paperId", assignment.paperId).getAsJsonArray("sections")) {
            for (JsonElement question : section.getAsJsonObject().getAsJsonArray("questions")) {
                questions.add(question.getAsJsonObject());
            }
        }
        return questions;
    }

    /** The students who handed in; status "6" once corrected, else "1". */
    private Object students(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        List<Map<String, String>> students = new ArrayList<>();
        for (String studentId : assignment.studentIds) {
            if (handIn(assignment, studentId) != null) {
                Map<String, String> student = new LinkedHashMap<>();
                student.put("userId", studentId);
                student.put("userName", name(assignment, studentId));
                student.put("status", correction(assignment, studentId) != null ? "6" : "1");
                students.add(student);
            }
        }
        return students;
    }

    /**
     * The student's paper by sections: an objective question is marked "0" (right) or "1" (wrong)
     * against the paper and can't be marked by hand (unenble); a subjective one carries the
     * teacher's mark once given. score: the question's points (tests), or those the teacher gave.
     */
    private Object paper(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        HandIn handIn = handedIn(assignment, request);
        Correction correction = correction(assignment, handIn.studentId);
        List<Map<String, Object>> sections = new ArrayList<>();
        for (JsonElement element : store.find("papers", "paperId", assignment.paperId).getAsJsonArray("sections")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = item.getAsJsonObject();
                String questionId = question.get("questionId").getAsString();
                boolean subjective = question.has("subjective");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("questionId", questionId);
                reply.put("unenble", !subjective);
                reply.put("score", question.has("score") ? question.get("score").getAsInt() : 0);
                if (!subjective) {
                    reply.put("result", question.get("answer").getAsString().equals(handIn.choices.get(questionId)) ? "0" : "1");
                } else if (correction != null && correction.results.containsKey(questionId)) {
                    JsonObject marked = correction.results.get(questionId);
                    reply.put("result", marked.get("result").getAsString());
                    reply.put("score", marked.get("score").getAsInt());
                }
                list.add(reply);
            }
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title", element.getAsJsonObject().get("title").getAsString());
            section.put("list", list);
            sections.add(section);
        }
        return sections;
    }

    /** The student's answer pictures, served under files/ (an error if one is not there), and the teacher's drawings on them. */
    private Object pictures(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        HandIn handIn = handedIn(assignment, request);
        List<Map<String, String>> pictures = new ArrayList<>();
        for (int i = 0; i < handIn.pictures.size(); i++) {
            if (Store.class.getResource(Store.FILES + handIn.pictures.get(i)) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "答题图片不存在");
            }
            Map<String, String> picture = new LinkedHashMap<>();
            picture.put("fileId", handIn.studentId + "-" + (i + 1));
            picture.put("imgSrc", request.url(Store.FILES + handIn.pictures.get(i)));
            pictures.add(picture);
        }
        List<Map<String, String>> marks = new ArrayList<>();
        Correction correction = correction(assignment, handIn.studentId);
        if (correction != null) {
            for (Map.Entry<String, String> drawing : correction.marks.entrySet()) {
                Map<String, String> mark = new LinkedHashMap<>();
                mark.put("imgPosition", drawing.getKey());
                mark.put("markPic", drawing.getValue());
                marks.add(mark);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("picList", pictures);
        reply.put("marksList", marks);
        return reply;
    }

    /**
     * Keeps the teacher's marks of the student: the subjective questions of resultsStr (the paper as
     * selectPaper gave it, with the results) and the drawings of filesStr ({answerPicId, fileStr}).
     */
    private Object mark(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        HandIn handIn = handedIn(assignment, request);
        Correction correction = new Correction();
        correction.assignmentId = assignment.id;
        correction.studentId = handIn.studentId;
        for (JsonElement section : new JsonParser().parse(request.need("resultsStr")).getAsJsonArray()) {
            for (JsonElement item : section.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject question = item.getAsJsonObject();
                if (!question.get("unenble").getAsBoolean()) {
                    correction.results.put(question.get("questionId").getAsString(), question);
                }
            }
        }
        for (JsonElement item : new JsonParser().parse(request.need("filesStr")).getAsJsonArray()) {
            JsonObject drawing = item.getAsJsonObject();
            correction.marks.put(drawing.get("answerPicId").getAsString(), drawing.get("fileStr").getAsString());
        }
        store.corrections.remove(correction(assignment, handIn.studentId));
        store.corrections.add(correction);
        return handIn.studentId;
    }

    /** The reports of the given students (userIds, comma-separated) who are corrected: their number. */
    private Object sendReports(Request request) throws ApiError {
        Assignment assignment = assignment(request);
        int sent = 0;
        for (String studentId : request.need("userIds").split(",")) {
            if (correction(assignment, studentId.trim()) != null) {
                sent++;
            }
        }
        return String.valueOf(sent);
    }
}

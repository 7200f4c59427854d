package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.Store.Group;
import backend.Store.Member;
import backend.Store.SchoolClass;
import backend.Store.Student;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the classes of the school (list, search and join by
 * code, create within the teacher's free quota, info, teachers, students, groups) and what the head
 * teacher does to a class (remove a student or a teacher, hand on the head, dissolve); a teacher
 * who is not head may exit.
 */
public class ClassApi {

    /** A class action the teacher may not take (not head, quota used up, no school...). */
    static final String REFUSED = "2101";

    private final Store store;
    private final Random random = new Random();

    private ClassApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        ClassApi api = new ClassApi(backend.store);
        String path = "api/teacher/class/";
        backend.route(path + "list", api::list);
        backend.route(path + "search", request -> {
            api.store.teacher(request);
            return api.summary(api.byCode(request.need("classCode")), null);
        });
        backend.route(path + "join", api::join);
        backend.route(path + "check/school", request -> {
            api.school(api.store.teacher(request));
            return "";
        });
        backend.route(path + "current/grade", api::currentGrade);
        backend.route(path + "class/size", request -> String.valueOf(api.store.teacher(request).classQuota));
        backend.route(path + "create", api::create);
        backend.route(path + "info", request -> {
            SchoolClass schoolClass = api.store.schoolClass(request.need("classId"));
            Map<String, Object> info = api.summary(schoolClass, null);
            info.put("classCode", schoolClass.classCode);
            return info;
        });
        backend.route(path + "teacher", api::teachers);
        backend.route(path + "student", request -> {
            api.store.teacher(request);
            List<Map<String, String>> students = new ArrayList<>();
            for (Student student : api.store.schoolClass(request.need("classId")).students) {
                students.add(student(student));
            }
            return students;
        });
        backend.route(path + "group", api::groups);
        backend.route(path + "student/remove", request -> {
            SchoolClass schoolClass = api.headed(request);
            String studentId = request.need("studentId");
            if (!schoolClass.students.removeIf(student -> student.studentId.equals(studentId))) {
                throw new ApiError(ApiError.NOT_FOUND, "该学生不在班级中");
            }
            for (Group group : schoolClass.groups) {
                group.studentIds.remove(studentId);
            }
            return "";
        });
        backend.route(path + "teacher/delete", request -> {
            SchoolClass schoolClass = api.headed(request);
            schoolClass.teachers.remove(api.other(schoolClass, request.need("teacherId")));
            return "";
        });
        backend.route(path + "teacher/set", request -> {
            SchoolClass schoolClass = api.headed(request);
            Member next = api.other(schoolClass, request.need("teacherId"));
            if (!"1".equals(next.joinStatus)) {
                throw new ApiError(REFUSED, "该老师还未加入班级");
            }
            api.member(schoolClass, api.store.teacher(request)).head = false;
            next.head = true;
            return "";
        });
        backend.route(path + "teacher/dissolve", request -> {
            SchoolClass schoolClass = api.headed(request);
            if (!api.store.teacher(request).password.equals(request.get("password"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
            }
            api.store.classes.remove(schoolClass);
            return "";
        });
        backend.route(path + "teacher/exit", request -> {
            SchoolClass schoolClass = api.store.schoolClass(request.need("classId"));
            Member member = api.member(schoolClass, api.store.teacher(request));
            if (member.head) {
                throw new ApiError(REFUSED, "班主任不能退出班级，请先任命下一任班主任");
            }
            schoolClass.teachers.remove(member);
            return "";
        });
    }

    /** The classes the teacher is a member of, with the teacher's join status ("2" applied, "0" refused). */
    private Object list(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (SchoolClass schoolClass : store.classes) {
            for (Member member : schoolClass.teachers) {
                if (member.teacherId.equals(teacher.id)) {
                    classes.add(summary(schoolClass, member.joinStatus));
                }
            }
        }
        return classes;
    }

    /** The class's names, its head teacher and its counts; with the caller's join status when given. */
    private Map<String, Object> summary(SchoolClass schoolClass, String joinStatus) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("classId", schoolClass.classId);
        summary.put("gradeName", store.gradeName(schoolClass));
        summary.put("className", schoolClass.className);
        int teachers = 0;
        for (Member member : schoolClass.teachers) {
            if (member.head) {
                Teacher head = store.teacherById(member.teacherId);
                summary.put("headTeacherName", head.userName);
                summary.put("headTeacherImage", head.headImg);
            }
            if ("1".equals(member.joinStatus)) {
                teachers++;
            }
        }
        if (joinStatus != null) {
            summary.put("teacherNum", teachers);
            summary.put("studentNum", schoolClass.students.size());
            summary.put("joinStatus", joinStatus);
        }
        return summary;
    }

    private SchoolClass byCode(String classCode) throws ApiError {
        for (SchoolClass schoolClass : store.classes) {
            if (schoolClass.classCode.equals(classCode)) {
                return schoolClass;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有找到该班级，请核对班级码");
    }

    /** An application: the teacher waits ("2") for the head, who gets an apply message. */
    private Object join(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        SchoolClass schoolClass = store.schoolClass(request.need("classId"));
        Member member = null;
        for (Member each : schoolClass.teachers) {
            if (each.teacherId.equals(teacher.id)) {
                member = each;
            }
        }
        if (member == null) {
            member = new Member();
            member.teacherId = teacher.id;
            schoolClass.teachers.add(member);
        } else if ("1".equals(member.joinStatus)) {
            throw new ApiError(REFUSED, "您已在该班级中");
        }
        member.joinStatus = "2";
        JsonObject message = store.addMessage(store.teacherById(head(schoolClass).teacherId),
                teacher.userName + "申请加入" + store.gradeName(schoolClass) + schoolClass.className);
        message.addProperty("type", "apply");
        message.addProperty("senderId", teacher.id);
        message.addProperty("userType", "1");
        message.addProperty("applystatus", "2");
        message.addProperty("classId", schoolClass.classId);
        return "";
    }

    /** The teacher's school, which classes are created in; none bound is an error. */
    private String school(Teacher teacher) throws ApiError {
        if (teacher.schoolId == null || store.find("schools", "id", teacher.schoolId) == null) {
            throw new ApiError(REFUSED, "您还没有选择学校");
        }
        return teacher.schoolId;
    }

    /** The grade of the class the teacher joined last, else the first grade. */
    private Object currentGrade(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String grade = store.data.getAsJsonArray("grades").get(0).getAsJsonObject().get("value").getAsString();
        for (SchoolClass schoolClass : store.joinedClasses(teacher)) {
            grade = schoolClass.grade;
        }
        return grade;
    }

    /** One class per name in the grade, at the teacher's school, headed by the teacher; the first one's id. */
    private Object create(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String schoolId = school(teacher);
        String grade = request.need("grade");
        if (store.find("grades", "value", grade) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "年级不存在");
        }
        List<String> names = new ArrayList<>();
        if (request.json.has("classNames")) {
            for (JsonElement name : request.json.getAsJsonArray("classNames")) {
                names.add(name.getAsString());
            }
        }
        if (names.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数: classNames");
        }
        if (names.size() > teacher.classQuota) {
            throw new ApiError(REFUSED, "已达到创建班级数量上限");
        }
        teacher.classQuota -= names.size();
        String firstId = null;
        for (String name : names) {
            SchoolClass schoolClass = new SchoolClass();
            schoolClass.classCode = newCode();
            schoolClass.grade = grade;
            schoolClass.className = name;
            schoolClass.schoolId = schoolId;
            Member head = new Member();
            head.teacherId = teacher.id;
            head.head = true;
            schoolClass.teachers.add(head);
            store.classes.add(schoolClass);
            firstId = firstId == null ? schoolClass.classId : firstId;
        }
        return firstId;
    }

    /** Six digits that no class has. */
    private String newCode() {
        while (true) {
            String code = String.valueOf(100000 + random.nextInt(900000));
            if (store.classes.stream().noneMatch(schoolClass -> schoolClass.classCode.equals(code))) {
                return code;
            }
        }
    }

    /** The joined teachers, the caller first (teacherFirst "1"), the head marked. */
    private Object teachers(Request request) throws ApiError {
        Teacher caller = store.teacher(request);
        List<Map<String, String>> teachers = new ArrayList<>();
        for (Member member : store.schoolClass(request.need("classId")).teachers) {
            if ("1".equals(member.joinStatus)) {
                Teacher teacher = store.teacherById(member.teacherId);
                JsonObject subject = store.find("subjects", "value", teacher.subjectId);
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("teacherId", teacher.id);
                reply.put("teacherName", teacher.userName);
                reply.put("teacherImage", teacher.headImg);
                reply.put("subjectName", subject == null ? "" : subject.get("label").getAsString());
                reply.put("teacherHeader", member.head ? "1" : "0");
                reply.put("teacherFirst", teacher == caller ? "1" : "0");
                teachers.add(teacher == caller ? 0 : teachers.size(), reply);
            }
        }
        return teachers;
    }

    private static Map<String, String> student(Student student) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("sutdentId", student.studentId);
        reply.put("sutdentName", student.name);
        reply.put("studentMobile", student.mobile);
        return reply;
    }

    /** The class's groups, each with its students. */
    private Object groups(Request request) throws ApiError {
        store.teacher(request);
        SchoolClass schoolClass = store.schoolClass(request.need("classId"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group group : schoolClass.groups) {
            List<Map<String, String>> students = new ArrayList<>();
            for (Student student : schoolClass.students) {
                if (group.studentIds.contains(student.studentId)) {
                    students.add(student(student));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("groupId", group.groupId);
            reply.put("groupName", group.groupName);
            reply.put("classStudentList", students);
            groups.add(reply);
        }
        return groups;
    }

    private static Member head(SchoolClass schoolClass) {
        for (Member member : schoolClass.teachers) {
            if (member.head) {
                return member;
            }
        }
        return null;
    }

    /** The teacher's place in the class; none is an error. */
    private Member member(SchoolClass schoolClass, Teacher teacher) throws ApiError {
        for (Member member : schoolClass.teachers) {
            if (member.teacherId.equals(teacher.id)) {
                return member;
            }
        }
        throw new ApiError(REFUSED, "您不在该班级中");
    }

    /** The request's class, when the caller is its head; else an error. */
    private SchoolClass headed(Request request) throws ApiError {
        SchoolClass schoolClass = store.schoolClass(request.need("classId"));
        if (!member(schoolClass, store.teacher(request)).head) {
            throw new ApiError(REFUSED, "只有班主任可以操作");
        }
        return schoolClass;
    }

    /** Another teacher of the class (not its head), by id; else an error. */
    private Member other(SchoolClass schoolClass, String teacherId) throws ApiError {
        for (Member member : schoolClass.teachers) {
            if (member.teacherId.equals(teacherId) && !member.head) {
                return member;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "该老师不在班级中");
    }
}

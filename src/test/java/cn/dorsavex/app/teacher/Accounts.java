/*
 * Seeds the backend replacement's store directly: registered adds a teacher keyed by mobile whose
 * password is the MD5 of PASSWORD, headOf adds a class headed by that teacher, and loggedIn
 * registers and then logs in through the app's real ApiService. Each call gets the store from
 * Backend.startInProcess(), and every write holds the store's monitor.
 */
package cn.dorsavex.app.teacher;

import static org.junit.Assert.assertTrue;

import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.hlbase.utils.SignUtil;

import java.io.IOException;

import backend.Backend;
import backend.Store;

/** Teachers registered earlier: put straight into the backend replacement's store. */
public final class Accounts {

    public static final String PASSWORD = "secret1";

    private Accounts() {
    }

    public static Store.Teacher registered(String mobile, String subjectId, String materialId) throws IOException {
        Store store = Backend.startInProcess().store;
        Store.Teacher teacher = new Store.Teacher();
        teacher.mobile = mobile;
        // Stored as SignUtil.md5 of PASSWORD, the same digest loggedIn sends, so that login
        // matches.
        teacher.password = SignUtil.md5(PASSWORD);
        teacher.userName = "张老师";
        teacher.subjectId = subjectId;
        teacher.materialId = materialId;
        synchronized (store) {
            store.teachers.put(mobile, teacher);
        }
        return teacher;
    }

    /** A new class of the seeded school headed by the teacher, with students of the given names. */
    public static Store.SchoolClass headOf(Store.Teacher teacher, String grade, String className, String... students)
            throws IOException {
        Store store = Backend.startInProcess().store;
        Store.SchoolClass schoolClass = new Store.SchoolClass();
        // Codes count up from the store's size: with three classes stored, the new code is 800003.
        schoolClass.classCode = String.valueOf(800000 + store.classes.size());
        schoolClass.grade = grade;
        schoolClass.className = className;
        schoolClass.schoolId = "sch-110101-1";
        Store.Member head = new Store.Member();
        // Only the head member is added; the class gets no other teachers.
        head.teacherId = teacher.id;
        head.head = true;
        schoolClass.teachers.add(head);
        for (String name : students) {
            Store.Student student = new Store.Student();
            student.name = name;
            schoolClass.students.add(student);
        }
        synchronized (store) {
            store.classes.add(schoolClass);
        }
        return schoolClass;
    }

    /** Registered, and logged in on this device (its uuid) through the app's ApiService. */
    public static Store.Teacher loggedIn(String mobile, String subjectId, String materialId) throws Exception {
        Store.Teacher teacher = registered(mobile, subjectId, materialId);
        boolean[] done = new boolean[1];
        // A failing login is ignored here and leaves done false, so it surfaces as the assertion
        // below after Wait's 10 s.
        ApiService.getAppService().userLogin(mobile, SignUtil.md5(PASSWORD)).subscribe(reply -> done[0] = true, error -> { });
        assertTrue("not logged in", Wait.until(() -> done[0]));
        return teacher;
    }
}

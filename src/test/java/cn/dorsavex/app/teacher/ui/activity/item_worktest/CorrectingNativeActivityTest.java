/*
 * Tests the native marking screen, which steps through the students who handed in an assignment.
 * It shows each student's answer pictures in a horizontal strip and a view pager, with the
 * questions in an expandable tree. Tests open it from the correcting list's intent or reopen it
 * with the same intent. They mark a subjective question through its popup, draw on a picture
 * page's PaintView and press next. Then they read the Correction the backend stored per student,
 * whose marks are keyed by student id and picture number. Helpers wait on the screen's answerPic
 * field, which changes when a student's pictures arrive.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AnswerPic;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.fragment.item_worktest.CorrectFragment;
import cn.dorsavex.hlview.widget.NoScrollViewPager;
import cn.dorsavex.hlview.widget.PaintView;
import cn.dorsavex.hlview.widget.XHorizontalListView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Marking the students' answers one after another: the subjective questions right, half or wrong,
 * drawings on the answer pictures, and the count the list shows afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectingNativeActivityTest {

    /** The screen once the student's pictures (its last request) are in. */
    private static CorrectingNativeActivity loaded(CorrectingNativeActivity screen, AnswerPic before) throws Exception {
        // Requires answerPic to be set and to be a different object from the one held before the
        // step, so a screen still on the previous student is not taken as loaded. Pass null on
        // first load.
        assertTrue(Wait.until(() -> screen.answerPic != null && screen.answerPic != before));
        return screen;
    }

    private static String text(CorrectingNativeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the question at the tree's flat position and the mark in its popup. */
    private static void mark(CorrectingNativeActivity screen, int flat, int mark) {
        ExpandableListView tree = screen.findViewById(R.id.correct_ExpdListView);
        // Children are counted from the first visible row, so the child view is found by
        // subtracting getFirstVisiblePosition() from the flat position. Flat position 4 is the
        // question whose result is stored as q3.
        tree.performItemClick(tree.getChildAt(flat - tree.getFirstVisiblePosition()), flat, tree.getItemIdAtPosition(flat));
        // The tap opens popupWindowCorrect, and mark is the id of the button pressed in it:
        // correct_100, correct_50 or correct_0.
        screen.popupWindowCorrect.getContentView().findViewById(mark).performClick();
    }

    /** A stroke on the picture's page. */
    private static void draw(CorrectingNativeActivity screen, int picture) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // picture index given here is the pager position.
        PaintView pad = ((CorrectFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + picture)).mPaintView;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Down, move and up at (10,10), (50,50) and (90,90), all stamped with the same time.
            // Each event is recycled once dispatched.
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], 10 + 40 * i, 10 + 40 * i, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static CorrectingNativeActivity next(CorrectingNativeActivity screen) throws Exception {
        // The current answerPic is kept so the wait can tell when the next student's pictures have
        // replaced it.
        AnswerPic before = screen.answerPic;
        Wait.click(screen, R.id.student_next);
        return loaded(screen, before);
    }

    private static Store.Correction correction(Store.Assignment assignment, String studentId) throws Exception {
        // Linear search over all stored corrections, returning null when the student has none yet.
        for (Store.Correction correction : Backend.startInProcess().store.corrections) {
            if (correction.assignmentId.equals(assignment.id) && correction.studentId.equals(studentId)) {
                return correction;
            }
        }
        return null;
    }

    /** The marking screen's intent from the list's only row. */
    private static Intent opened(CorrectListActivity list) throws Exception {
        ListView rows = Screens.list(list, R.id.correct_listview);
        // One assignment row plus the header. Tapping position 1 starts the marking screen, and
        // its intent is returned so the test can start that screen itself.
        assertTrue(Wait.until(() -> rows.getCount() == 2));
        rows.performItemClick(null, 1, 0);
        return Wait.nextScreen(list);
    }

    @Test
    public void theTeacherMarksEachStudentWhoHandedInAndTheListCountsThem() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000011", "02", "math-pep-1a");
        Store.Assignment assignment = Screens.assigned(teacher, "p04-math-1a-1-1-101", CorrectListActivityTest.LATER,
                Backend.startInProcess().store.schoolClass("cls-1a1"));
        ActivityController<CorrectListActivity> list = Robolectric.buildActivity(CorrectListActivity.class, new Intent()).setup();
        ListView rows = Screens.list(list.get(), R.id.correct_listview);
        // The list is paused while marking so that resuming it later reloads the counts.
        Intent open = opened(list.get());
        list.pause();

        CorrectingNativeActivity screen = loaded(Robolectric.buildActivity(CorrectingNativeActivity.class, open).setup().get(), null);
        assertEquals("张小明", text(screen, R.id.student_name));
        // The first student handed in two pictures.
        assertEquals(2, ((XHorizontalListView) screen.findViewById(R.id.correct_pics)).getAdapter().getCount());
        // Pressing next with the subjective question unmarked must show the unfinished notice and
        // stay on this student.
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.shown(screen, "还有没批改完的题目") != null);
        // Right mark, then sign mode and a stroke on picture 0. After reback, the stroke is on
        // picture 1. Only picture 1's drawing is stored below, so the picture-0 stroke made before
        // reback is not kept.
        mark(screen, 4, R.id.correct_100);
        Wait.click(screen, R.id.correct_sign);
        draw(screen, 0);
        Wait.click(screen, R.id.correct_reback);
        ((XHorizontalListView) screen.findViewById(R.id.correct_pics)).performItemClick(null, 1, 1);
        draw(screen, 1);
        next(screen);
        Store.Correction first = correction(assignment, "stu-1a1-1");
        // A right mark (correct_100) is stored as result "0".
        assertEquals("0", first.results.get("p04-math-1a-1-1-101-q3").get("result").getAsString());
        // Mark keys are the student id, a dash and the one-based picture number, and each value is
        // a PNG data URI.
        assertEquals("[stu-1a1-1-2]", first.marks.keySet().toString());
        assertTrue(first.marks.get("stu-1a1-1-2").startsWith("data:image/png;base64,"));

        assertEquals("李小红", text(screen, R.id.student_name));
        mark(screen, 4, R.id.correct_50);
        next(screen);
        assertEquals("王小刚", text(screen, R.id.student_name));
        // This student shows correcting_notice, as the students without usable pictures do in the
        // tests below.
        assertTrue(screen.findViewById(R.id.correcting_notice).isShown());
        mark(screen, 4, R.id.correct_0);
        next(screen);
        assertEquals("刘小丽", text(screen, R.id.student_name));
        // On the last student, next is labelled as finishing, and pressing it closes the screen
        // with a toast.
        assertEquals("完成", text(screen, R.id.student_next));
        mark(screen, 4, R.id.correct_100);
        draw(screen, 0);
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.until(screen::isFinishing));
        assertEquals("批改完成,休息一下吧！", ShadowToast.getTextOfLatestToast());

        list.resume();
        // Resuming reloads the list, which must now count all four hand-ins as corrected.
        assertTrue(Wait.until(() -> "批改4/4".equals(((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(R.id.correct_correct_num)).getText().toString())));
        // opened again, the last student shows as corrected, with the drawing on the picture
        CorrectingNativeActivity again = loaded(Robolectric.buildActivity(CorrectingNativeActivity.class, open).setup().get(), null);
        assertEquals("刘小丽", text(again, R.id.student_name));
        // Reopened with the same intent, the screen lands on the last student with next hidden.
        assertFalse(again.findViewById(R.id.student_next).isShown());
        CorrectFragment page = (CorrectFragment) again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The first picture's page must show the stored drawing in correct_img_mark.
        assertTrue(Wait.until(() -> page.getView().findViewById(R.id.correct_img_mark).isShown()));
    }

    /** A new class of the teacher whose students handed in 数一数 with these answer pictures each, assigned to it. */
    private static Store.Assignment handedIn(String mobile, List<List<String>> pictures) throws Exception {
        // Creates a two-student class and one HandIn per picture list, matched by index, so list i
        // belongs to student i. More than two lists would run past the class's students.
        Store.Teacher teacher = Accounts.loggedIn(mobile, "02", "math-pep-1a");
        Store.SchoolClass handed = Accounts.headOf(teacher, "STAGE0", "7班", "孙小华", "周小亮");
        Store.Assignment assignment = Screens.assigned(teacher, "p04-math-1a-1-1-101", CorrectListActivityTest.LATER, handed);
        Store store = Backend.startInProcess().store;
        synchronized (store) {
            for (int i = 0; i < pictures.size(); i++) {
                Store.HandIn handIn = new Store.HandIn();
                handIn.paperId = assignment.paperId;
                handIn.studentId = handed.students.get(i).studentId;
                handIn.pictures.addAll(pictures.get(i));
                store.handIns.add(handIn);
            }
        }
        return assignment;
    }

    /** The marking screen opened from the correcting list's only row. */
    private static CorrectingNativeActivity marking() throws Exception {
        // Starts the list, takes the intent of its only row, starts the marking screen from it and
        // waits for the first student's pictures.
        return loaded(Robolectric.buildActivity(CorrectingNativeActivity.class,
                opened(Screens.start(CorrectListActivity.class, new Intent()))).setup().get(), null);
    }

    @Test
    public void aDrawingOnTheNextStudentsSecondPictureIsKeptForThatStudentAndPicture() throws Exception {
        List<String> two = Arrays.asList("answer-1.png", "answer-2.png");
        Store.Assignment assignment = handedIn("13650000013", Arrays.asList(two, two));
        CorrectingNativeActivity screen = marking();
        XHorizontalListView pictures = screen.findViewById(R.id.correct_pics);
        NoScrollViewPager pages = screen.findViewById(R.id.viewPager);
        // Leaves the first student on picture index 1 before moving on.
        pictures.performItemClick(null, 1, 1);
        mark(screen, 4, R.id.correct_100);
        next(screen);

        assertEquals("周小亮", text(screen, R.id.student_name));
        // The next student must start on page 0, even though the previous student left the pager
        // on page 1.
        assertEquals(0, pages.getCurrentItem());
        pictures.performItemClick(null, 1, 1);
        mark(screen, 4, R.id.correct_100);
        Wait.click(screen, R.id.correct_sign);
        // This drawing on the second student's second picture must be stored as that student's
        // picture 2, not under the first student.
        draw(screen, 1);
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.until(screen::isFinishing));
        String second = assignment.studentIds.get(1);
        assertEquals("[" + second + "-2]", correction(assignment, second).marks.keySet().toString());
    }

    @Test
    public void aStudentWithThreePicturesIsMarkedWithoutOpeningTheThird() throws Exception {
        // The first student has three pictures, and the third is never opened.
        Store.Assignment assignment = handedIn("13650000015", Arrays.asList(
                Arrays.asList("answer-1.png", "answer-2.png", "answer-1.png"), Arrays.asList("answer-2.png")));
        CorrectingNativeActivity screen = marking();
        mark(screen, 4, R.id.correct_100);
        Wait.click(screen, R.id.correct_sign);
        draw(screen, 0);
        next(screen);

        assertEquals("周小亮", text(screen, R.id.student_name));
        String first = assignment.studentIds.get(0);
        // Only the drawn picture 1 is stored, so unopened pages add no marks.
        assertEquals("[" + first + "-1]", correction(assignment, first).marks.keySet().toString());
    }

    @Test
    public void aStudentWithoutPicturesGetsNoDrawings() throws Exception {
        // The second student handed in an empty picture list.
        Store.Assignment assignment = handedIn("13650000014",
                Arrays.asList(Arrays.asList("answer-1.png"), Collections.<String>emptyList()));
        CorrectingNativeActivity screen = marking();
        mark(screen, 4, R.id.correct_100);
        Wait.click(screen, R.id.correct_sign);
        draw(screen, 0);
        next(screen);

        assertTrue(screen.findViewById(R.id.correcting_notice).isShown());
        mark(screen, 4, R.id.correct_0);
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.until(screen::isFinishing));
        // The first student keeps its one drawing, and the picture-less student must not inherit
        // it.
        assertEquals(1, correction(assignment, assignment.studentIds.get(0)).marks.size());
        assertTrue(correction(assignment, assignment.studentIds.get(1)).marks.isEmpty());
    }

    @Test
    public void aStudentWhosePicturesFailToLoadGetsNoneOfThePreviousStudentsDrawings() throws Exception {
        Store.Assignment assignment = handedIn("13650000016",
                Arrays.asList(Arrays.asList("answer-1.png"), Arrays.asList("lost.png")));
        CorrectingNativeActivity screen = marking();
        mark(screen, 4, R.id.correct_100);
        Wait.click(screen, R.id.correct_sign);
        draw(screen, 0);
        // Next is pressed directly instead of through next(), since answerPic may never change
        // here. The wait below uses the name and the notice instead.
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.until(() -> "周小亮".equals(text(screen, R.id.student_name))
                && screen.findViewById(R.id.correcting_notice).isShown()));
        mark(screen, 4, R.id.correct_0);
        Wait.click(screen, R.id.student_next);
        assertTrue(Wait.until(screen::isFinishing));
        // The first student's drawing must not end up under the second student.
        assertTrue(correction(assignment, assignment.studentIds.get(1)).marks.isEmpty());
    }

    @Test
    public void aTestsHalfMarkTakesPointsAndFinishingABigClassEarnsExperience() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000012", "02", "math-pep-1a");
        // A twenty-student class named 周1 to 周20 in order, assigned a p05 test paper.
        Store.SchoolClass big = Accounts.headOf(teacher, "STAGE0", "6班",
                IntStream.rangeClosed(1, 20).mapToObj(i -> "周" + i).toArray(String[]::new));
        Store.Assignment assignment = Screens.assigned(teacher, "p05-math-1a-1-201", CorrectListActivityTest.LATER, big);
        Store store = Backend.startInProcess().store;
        synchronized (store) {
            // all twenty handed in; the teacher marked nineteen before
            for (Store.Student student : big.students) {
                Store.HandIn handIn = new Store.HandIn();
                handIn.paperId = assignment.paperId;
                handIn.studentId = student.studentId;
                store.handIns.add(handIn);
                Store.Correction correction = new Store.Correction();
                correction.assignmentId = assignment.id;
                correction.studentId = student.studentId;
                store.corrections.add(correction);
            }
            // Dropping the last of the twenty corrections leaves only the twentieth student to
            // mark, so the screen opens there.
            store.corrections.remove(store.corrections.size() - 1);
        }
        CorrectingNativeActivity screen = marking();
        assertEquals("周20", text(screen, R.id.student_name));

        // On a test, a half mark opens the points popup with 20 filled in. One press of add makes
        // it 21, which submit stores as the score.
        mark(screen, 4, R.id.correct_50);
        View points = screen.popupWindowCorrectPoint.getContentView();
        assertEquals("20", ((TextView) points.findViewById(R.id.correct_edit)).getText().toString());
        points.findViewById(R.id.correct_add).performClick();
        points.findViewById(R.id.correct_submit).performClick();
        // Analysis opens the detail web screen for q3 of this test paper.
        Wait.click(screen, R.id.analysis);
        Intent analysis = Wait.nextScreen(screen);
        assertEquals(WorkAssignDetailWebActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(String.format(API.CORRECT_QDETAIL, MyApplication.getUUID(), "p05-math-1a-1-201-q3"),
                analysis.getStringExtra("url"));

        Wait.click(screen, R.id.student_next);
        // Finishing the last student must bring the teacher's experience to 10.
        assertTrue(Wait.until(() -> teacher.experience == 10));
        JsonObject q3 = correction(assignment, big.students.get(19).studentId).results.get("p05-math-1a-1-201-q3");
        // The half mark on a test is stored as result "2" with the adjusted score of 21.
        assertEquals("2", q3.get("result").getAsString());
        assertEquals(21, q3.get("score").getAsInt());
    }
}

/*
 * Opens the subject and textbook chooser with a bean for subject 02 and textbook math-pep-1a,
 * waits for two textbooks, and then taps subjects and textbooks in the two grids. assertSaved taps
 * save and reads the bean in the result intent. Each test thus checks the four fields the screen
 * gives back and that the screen finished. The third test loads a subject inside
 * ClassScreens.failing. It checks that save is refused until a subject with textbooks is chosen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Subject and textbook: the subjects, the chosen subject's textbooks, and the choice given back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectAndTextbookActivityTest {

    @Test
    public void anotherSubjectShowsItsTextbooksAndSaveReturnsBoth() throws Exception {
        ChooseSubjectAndTextbookActivity choose = start();
        GridView subjects = choose.findViewById(R.id.choose_subject);
        GridView textbooks = choose.findViewById(R.id.choose_textbook);
        // Grid children are TextViews in grid order, so position 2 of the subject grid and
        // position 1 of the textbook grid are read directly.
        assertEquals("英语", text(subjects, 2));
        assertEquals("人教版数学一年级下册", text(textbooks, 1));

        // performItemClick gets the child view, its position and an id; the screen is then
        // expected to load that subject's textbooks.
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        // The second textbook's text changing is the sign that the chosen subject's list has
        // replaced the maths list.
        assertTrue(Wait.until(() -> "人教版语文一年级下册".equals(text(textbooks, 1))));
        textbooks.performItemClick(textbooks.getChildAt(1), 1, 1);
        assertSaved(choose, "01", "语文", "chn-pep-1b", "人教版语文一年级下册");
    }

    @Test
    public void aNewSubjectTakesItsFirstTextbookUntilAnotherIsTapped() throws Exception {
        ChooseSubjectAndTextbookActivity choose = start();
        GridView subjects = choose.findViewById(R.id.choose_subject);
        GridView textbooks = choose.findViewById(R.id.choose_textbook);

        subjects.performItemClick(subjects.getChildAt(2), 2, 2);
        // This subject has one textbook. The wait checks the count as well as the name, so the old
        // two-item maths grid can't satisfy it.
        assertTrue(Wait.until(() -> textbooks.getChildCount() == 1 && "人教版英语三年级上册".equals(text(textbooks, 0))));
        // No textbook is tapped, so the saved choice is the subject's only textbook.
        assertSaved(choose, "03", "英语", "eng-pep-3a", "人教版英语三年级上册");
    }

    @Test
    public void aSubjectWithoutItsTextbooksIsNotSavedAndTheSavedOneGetsItsTextbookBack() throws Exception {
        ChooseSubjectAndTextbookActivity choose = start();
        GridView subjects = choose.findViewById(R.id.choose_subject);
        GridView textbooks = choose.findViewById(R.id.choose_textbook);
        ClassScreens.failing(() -> {
            subjects.performItemClick(subjects.getChildAt(3), 3, 3);
            assertTrue(Wait.until(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast())));
        });
        Wait.click(choose, R.id.btn_save);
        // Save is refused with the text_register_textbook toast, and the screen stays open.
        assertEquals(choose.getString(R.string.text_register_textbook), ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());

        // Going through subject 2 first makes the return to subject 1 a real reload: the count
        // goes from 1 back to 2, and the waits observe that change.
        subjects.performItemClick(subjects.getChildAt(2), 2, 2);
        assertTrue(Wait.until(() -> textbooks.getChildCount() == 1));
        subjects.performItemClick(subjects.getChildAt(1), 1, 1);
        assertTrue(Wait.until(() -> textbooks.getChildCount() == 2));
        // Back on maths, the saved textbook is math-pep-1a, the one the bean opened with.
        assertSaved(choose, "02", "数学", "math-pep-1a", "人教版数学一年级上册");
    }

    /** Opened for a maths teacher, once both grids are filled. */
    private static ChooseSubjectAndTextbookActivity start() throws Exception {
        Backend.startInProcess();
        TeacherBaseInfo info = new TeacherBaseInfo();
        info.setSubjectId("02");
        info.setSubjectName("数学");
        info.setMaterialId("math-pep-1a");
        info.setMaterialName("人教版数学一年级上册");
        Context context = RuntimeEnvironment.getApplication();
        ChooseSubjectAndTextbookActivity choose = Robolectric.buildActivity(ChooseSubjectAndTextbookActivity.class,
                new Intent(context, ChooseSubjectAndTextbookActivity.class).putExtra("bean", info)).setup().get();
        GridView textbooks = choose.findViewById(R.id.choose_textbook);
        // Waits for the two maths textbooks, so every test starts with the bean's subject loaded.
        assertTrue(Wait.until(() -> textbooks.getChildCount() == 2));
        return choose;
    }

    private static void assertSaved(Activity choose, String subjectId, String subjectName, String materialId, String materialName) {
        // Runs the main looper's queued tasks, so work posted by the earlier clicks is done before
        // save reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        Wait.click(choose, R.id.btn_save);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The choice comes back as a TeacherBaseInfo under the "bean" extra, with RESULT_OK,
        // before the screen finishes.
        TeacherBaseInfo chosen = (TeacherBaseInfo) shadowOf(choose).getResultIntent().getSerializableExtra("bean");
        assertEquals(subjectId, chosen.getSubjectId());
        assertEquals(subjectName, chosen.getSubjectName());
        assertEquals(materialId, chosen.getMaterialId());
        assertEquals(materialName, chosen.getMaterialName());
        assertTrue(choose.isFinishing());
    }

    private static String text(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position)).getText().toString();
    }
}

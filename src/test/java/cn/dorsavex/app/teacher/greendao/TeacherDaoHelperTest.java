/*
 * Runs TeacherDaoHelper's insert, find, update and delete on the greenDAO database for this
 * device's uuid, starting from an empty table.
 */
package cn.dorsavex.app.teacher.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherDaoHelperTest {

    private static TeacherBaseInfo fromServer(String subjectId, String mobile) {
        TeacherBaseInfo info = new TeacherBaseInfo();
        info.setSubjectId(subjectId);
        info.setMobile(mobile);
        return info;
    }

    @Test
    public void insertFindUpdateFromServerAndDelete() {
        TeacherDaoHelper helper = TeacherDaoHelper.getInstance();
        // the database outlives a test: other tests' teachers may still be in it
        GreenDaoManager.getInstance().getSession().getTeacherBaseInfoDao().deleteAll();
        assertNull(helper.findBaseInfo());

        helper.insertBaseInfo(fromServer("02", "13800000000"));
        helper.insertBaseInfo(fromServer("03", "13900000000"));
        // After two inserts, find still returns the first one: subject 02, tagged with the
        // device's uuid.
        TeacherBaseInfo stored = helper.findBaseInfo();
        assertEquals(MyApplication.getUUID(), stored.getUuid());
        assertEquals("02", stored.getSubjectId());

        // updateBaseInfo writes the server's data into the stored row; afterwards exactly one row
        // remains, despite the two inserts.
        helper.updateBaseInfo(fromServer("01", "13700000000"));
        // Clearing the session drops greenDAO's cached entities, so the find below reads the
        // database.
        GreenDaoManager.getInstance().getSession().clear();
        TeacherBaseInfo updated = helper.findBaseInfo();
        assertEquals("01", updated.getSubjectId());
        assertEquals("13700000000", updated.getMobile());
        assertEquals(1, GreenDaoManager.getInstance().getSession().getTeacherBaseInfoDao().count());

        helper.deleteBaseInfo();
        assertNull(helper.findBaseInfo());
    }
}

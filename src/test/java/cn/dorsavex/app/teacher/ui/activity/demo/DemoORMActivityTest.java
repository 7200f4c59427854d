/*
 * Runs DemoORMActivity's add, find, modify and delete buttons and checks both the texts shown and
 * the greenDAO table behind them. The UserBeanDao is read directly so stored rows can be compared
 * with what the screen reports. The steps depend on their order, because ids are assigned from 1
 * on and later steps act on rows the earlier ones made.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.app.teacher.greendao.gen.UserBeanDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The database demo: rows added, changed, deleted and counted through greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class DemoORMActivityTest {

    @Test
    public void addChangeDeleteAndFind() {
        DemoORMActivity demo = Robolectric.buildActivity(DemoORMActivity.class).setup().get();
        UserBeanDao dao = GreenDaoManager.getInstance().getSession().getUserBeanDao();

        // only this test stores demo users: the first row is row 1
        Wait.click(demo, R.id.t_orm_add);
        assertNotNull(Wait.shown(demo, "插入成功：1"));
        Wait.click(demo, R.id.t_orm_add);
        assertNotNull(Wait.shown(demo, "插入成功：2"));
        Wait.click(demo, R.id.t_orm_find);
        assertNotNull(Wait.shown(demo, "userBeanList size:2"));

        Wait.click(demo, R.id.t_orm_mod);
        // Clears greenDAO's identity scope, so loadAll returns rows as stored instead of entities
        // cached before the modify.
        dao.detachAll();
        List<UserBean> users = dao.loadAll();
        // Modify renamed the first row to "demouser+". The second row keeps its name and a user_id
        // of "1".
        assertEquals("demouser+", users.get(0).getName());
        assertEquals("demouser", users.get(1).getName());
        assertEquals("1", users.get(1).getUser_id());

        Wait.click(demo, R.id.t_orm_del);
        // Delete removed row 1, so the first remaining row has id 2.
        assertEquals(Long.valueOf(2), dao.loadAll().get(0).getId());
        Wait.click(demo, R.id.t_orm_find);
        assertNotNull(Wait.shown(demo, "userBeanList size:1"));
        Wait.click(demo, R.id.t_orm_mod);
        // Modify acts on the row deleted above, so with only row 2 left it reports the user
        // missing.
        assertNotNull(Wait.shown(demo, "用户不存在"));
    }
}

/*
 * Demo screen that runs greenDAO operations on the UserBean table from four buttons: insert,
 * delete, update and list. Each button calls one private method, and all of them share the
 * UserBeanDao obtained once in onCreate. Results go to the hProgress status popup and, for
 * listing, to the debug log.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.app.teacher.greendao.gen.UserBeanDao;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DemoORMActivity extends BaseActivity implements View.OnClickListener {
    UserBeanDao userBeanDao;
    public String Tag="DemoORMActivity";
    @BindView(R.id.t_orm_add)
    Button tOrmAdd;
    @BindView(R.id.t_orm_del)
    Button tOrmDel;
    @BindView(R.id.t_orm_mod)
    Button tOrmMod;
    @BindView(R.id.t_orm_find)
    Button tOrmFind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_orm);
        ButterKnife.bind(this);

        tOrmAdd.setOnClickListener(this);
        tOrmDel.setOnClickListener(this);
        tOrmFind.setOnClickListener(this);
        tOrmMod.setOnClickListener(this);

        // Fetched after binding, from the shared GreenDaoManager session. Every handler below
        // depends on this field being set.
        userBeanDao=GreenDaoManager.getInstance().getSession().getUserBeanDao();
    }

    private void add()
    {
        UserBean userBean = new UserBean();
        userBean.user_id="1";
        userBean.name="demouser";
        // Each tap inserts another row, with only user_id and name set. The returned value is the
        // row key that insert assigned.
        long id=userBeanDao.insert(userBean);
        hProgress.showErrorWithStatus("插入成功："+id);
    }

    private void del()
    {
        // Looks up by the Id property, not by user_id. unique() returns null when no row matches,
        // in which case del does nothing.
        UserBean findUser = userBeanDao.queryBuilder().where(UserBeanDao.Properties.Id.eq("1")).build().unique();
        if (findUser != null) {
            userBeanDao.deleteByKey(findUser.getId());
        }
    }
    private void mod()
    {
        UserBean findUser = userBeanDao.queryBuilder().where(UserBeanDao.Properties.Id.eq("1")).build().unique();
        if (findUser != null) {//存在，修改
            findUser.setName("demouser+");
            userBeanDao.update(findUser);
        } else {
            // Reports the missing row through the same status popup that add uses for its result.
            hProgress.showErrorWithStatus("用户不存在");
        }
    }
    private void find()
    {
        QueryBuilder<UserBean> qb = userBeanDao.queryBuilder();
        List<UserBean> userBeanList = qb.list();// 查询所有的 Users，也可以在QueryBuilder中添加查询条件。

        // Shows the row count, then logs each row as "key->user_id:name". For example, one
        // inserted row logs "1->1:demouser".
        hProgress.showErrorWithStatus("userBeanList size:" + userBeanList.size());
        for (UserBean user :userBeanList
             ) {
            LogUtils.d(Tag,user.getId()+"->"+user.user_id+":"+ user.name);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tOrmAdd) {
            add();
        } else if (v == tOrmDel) {
            del();
        } else if (v == tOrmMod) {
            mod();
        } else if (v == tOrmFind) {
            find();
        }
    }
}

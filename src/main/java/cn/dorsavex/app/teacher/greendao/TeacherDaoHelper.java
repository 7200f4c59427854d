/*
 * Keeps at most one TeacherBaseInfo row per device uuid. Every operation first looks the row up by
 * MyApplication.getUUID() through findBaseInfo, then inserts only when it is absent and updates or
 * deletes only when it is present. The DAO comes from GreenDaoManager's shared session.
 */
package cn.dorsavex.app.teacher.greendao;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.gen.TeacherBaseInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TeacherDaoHelper {
    private static TeacherDaoHelper mInstance = null;

    TeacherBaseInfoDao teacherBaseInfoDao;

    public static TeacherDaoHelper getInstance() {

        if (mInstance == null) {
            mInstance = new TeacherDaoHelper();

        }
        return mInstance;
    }

    public TeacherDaoHelper() {
        // Getting the DAO here opens the database on first use through GreenDaoManager.
        teacherBaseInfoDao = GreenDaoManager.getInstance().getSession().getTeacherBaseInfoDao();

    }

    /**
     * 添加教师基本信息（当前用户尚无记录时）
     *
     * @param teacherBaseInfo 教师基本信息bean
     */
    public void insertBaseInfo(TeacherBaseInfo teacherBaseInfo) {
        if (null != teacherBaseInfo) {

            // A second insert for the same uuid is ignored, so newer data does not replace the
            // stored row; updateBaseInfo does that.
            TeacherBaseInfo teacherBaseBean = this.findBaseInfo();
            if (null == teacherBaseBean) {
                // The uuid is stamped after the check and before the insert, so the new row is the
                // one findBaseInfo returns next time.
                teacherBaseInfo.setUuid(MyApplication.getUUID());
                teacherBaseInfoDao.insert(teacherBaseInfo);
            }
        }
    }

    /**
     * 获取当前用户的教师基本信息
     *
     * @return TeacherBaseInfo，没有时为null
     */
    public TeacherBaseInfo findBaseInfo() {
        //按当前用户uuid条件查询
        QueryBuilder<TeacherBaseInfo> qb = teacherBaseInfoDao.queryBuilder();
        qb.where(TeacherBaseInfoDao.Properties.Uuid.eq(MyApplication.getUUID()));
        List<TeacherBaseInfo> teacherBaseInfoList = qb.list();
        if (!teacherBaseInfoList.isEmpty()) {
            // If several rows share the uuid, the first in query order is returned and the others
            // are left untouched.
            return teacherBaseInfoList.get(0);
        }
        return null;
    }


    /**
     * Overwrites the stored record with the given bean, which may come fresh from the server
     * without an id: it takes the stored record's id.
     */
    public void updateBaseInfo(TeacherBaseInfo teacherBaseInfo) {
        if (null != teacherBaseInfo) {

            TeacherBaseInfo teacherBaseBean = this.findBaseInfo();
            // When nothing is stored yet, the call does nothing, so the first save must go through
            // insertBaseInfo.
            if (null != teacherBaseBean) {
                teacherBaseInfo.setId(teacherBaseBean.getId());
                teacherBaseInfo.setUuid(MyApplication.getUUID());
                // update matches on the copied id and rebinds every column, so a null field in the
                // fresh bean clears that column.
                teacherBaseInfoDao.update(teacherBaseInfo);
            }
        }
    }


    public void deleteBaseInfo() {
        TeacherBaseInfo teacherBaseBean = this.findBaseInfo();
        if (null != teacherBaseBean) {
            // Removes only the row found for the current uuid.
            teacherBaseInfoDao.deleteByKey(teacherBaseBean.getId());
        }
    }


}

/*
 * Keeps at most one teaching-experience record per current user in the local greenDAO table, keyed
 * by the uuid that MyApplication.getUUID() returns. Every write first calls findBaseInfo, so an
 * insert runs only when no row exists for that uuid, and an update or delete runs only when one
 * does. Callers get no signal when a call is skipped. The DAO is taken from GreenDaoManager's
 * session once, when an instance is built.
 */
package cn.dorsavex.app.teacher.greendao;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.greendao.gen.TeacherExperienceInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TeacherExpDaoHelper {
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is public, so
     * other instances can still exist beside it.
     */
    private static TeacherExpDaoHelper mInstance = null;

    TeacherExperienceInfoDao teacherExperienceInfoDao;

    public static TeacherExpDaoHelper getInstance() {

        if (mInstance == null) {
            mInstance = new TeacherExpDaoHelper();

        }
        return mInstance;
    }

    public TeacherExpDaoHelper() {
        teacherExperienceInfoDao = GreenDaoManager.getInstance().getSession().getTeacherExperienceInfoDao();

    }

    /**
     * 添加教学工作履历信息（当前用户尚无记录时）
     *
     * @param teacherExperienceInfo 教学工作履历信息bean
     */
    public void insertBaseInfo(TeacherExperienceInfo teacherExperienceInfo) {
        if (null != teacherExperienceInfo) {

            // The insert is skipped when the user already has a row, so repeated calls never
            // create a second record for the same uuid.
            TeacherExperienceInfo teacherExperienceBean = this.findBaseInfo();
            if (null == teacherExperienceBean) {
                // The bean's uuid is overwritten with the current user's, whatever it carried, so
                // findBaseInfo can find the row later.
                teacherExperienceInfo.setUuid(MyApplication.getUUID());
                teacherExperienceInfoDao.insert(teacherExperienceInfo);
            }
        }
    }

    /**
     * 获取当前用户的教学工作履历信息
     *
     * @return TeacherExperienceInfo，没有时为null
     */
    public TeacherExperienceInfo findBaseInfo() {
        //按当前用户uuid条件查询
        QueryBuilder<TeacherExperienceInfo> qb = teacherExperienceInfoDao.queryBuilder();
        qb.where(TeacherExperienceInfoDao.Properties.Uuid.eq(MyApplication.getUUID()));
        List<TeacherExperienceInfo> teacherExperienceInfoList = qb.list();
        // If several rows share the uuid, only the first one the query returns is used.
        if (!teacherExperienceInfoList.isEmpty()) {
            return teacherExperienceInfoList.get(0);
        }
        return null;
    }


    public void updateBaseInfo(TeacherExperienceInfo teacherExperienceInfo) {
        if (null != teacherExperienceInfo) {

            TeacherExperienceInfo teacherExperienceBean = this.findBaseInfo();
            if (null != teacherExperienceBean) {
                // Copying the stored primary key makes update() target the existing row rather
                // than whatever id the incoming bean held.
                teacherExperienceInfo.setId(teacherExperienceBean.getId());
                teacherExperienceInfo.setUuid(MyApplication.getUUID());
                teacherExperienceInfoDao.update(teacherExperienceInfo);
            }
        }
    }


    public void deleteBaseInfo() {
        TeacherExperienceInfo teacherExperienceBean = this.findBaseInfo();
        if (null != teacherExperienceBean) {
            teacherExperienceInfoDao.deleteByKey(teacherExperienceBean.getId());
        }
    }


}

/*
 * Builds and holds one DAO per entity (areas, teacher base info, teaching experience, users) over
 * a single database. The constructor clones each entity's DaoConfig from the shared map and gives
 * the clone an identity scope of the requested type. It then creates the DAO over that clone and
 * registers it by entity class. The map's original configs are left untouched, so several sessions
 * can be built from the same map. clear() empties every identity scope, so entities loaded
 * afterwards come from the database rather than the cache.
 */
package cn.dorsavex.app.teacher.greendao.gen;

import cn.dorsavex.app.teacher.bean.AreaBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaBeanDaoConfig;
    private final DaoConfig teacherBaseInfoDaoConfig;
    private final DaoConfig teacherExperienceInfoDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final AreaBeanDao areaBeanDao;
    private final TeacherBaseInfoDao teacherBaseInfoDao;
    private final TeacherExperienceInfoDao teacherExperienceInfoDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get() followed by clone() requires the map to hold an entry for each of the four DAO
        // classes; a missing one throws a NullPointerException here.
        areaBeanDaoConfig = daoConfigMap.get(AreaBeanDao.class).clone();
        areaBeanDaoConfig.initIdentityScope(type);

        teacherBaseInfoDaoConfig = daoConfigMap.get(TeacherBaseInfoDao.class).clone();
        teacherBaseInfoDaoConfig.initIdentityScope(type);

        teacherExperienceInfoDaoConfig = daoConfigMap.get(TeacherExperienceInfoDao.class).clone();
        teacherExperienceInfoDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, and each receives
        // this session as its owner.
        areaBeanDao = new AreaBeanDao(areaBeanDaoConfig, this);
        teacherBaseInfoDao = new TeacherBaseInfoDao(teacherBaseInfoDaoConfig, this);
        teacherExperienceInfoDao = new TeacherExperienceInfoDao(teacherExperienceInfoDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's class-keyed
        // generic operations can find the right one.
        registerDao(AreaBean.class, areaBeanDao);
        registerDao(TeacherBaseInfo.class, teacherBaseInfoDao);
        registerDao(TeacherExperienceInfo.class, teacherExperienceInfoDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    public void clear() {
        areaBeanDaoConfig.clearIdentityScope();
        teacherBaseInfoDaoConfig.clearIdentityScope();
        teacherExperienceInfoDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public AreaBeanDao getAreaBeanDao() {
        return areaBeanDao;
    }

    public TeacherBaseInfoDao getTeacherBaseInfoDao() {
        return teacherBaseInfoDao;
    }

    public TeacherExperienceInfoDao getTeacherExperienceInfoDao() {
        return teacherExperienceInfoDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}

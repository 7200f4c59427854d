/*
 * Lazily creates one manager that opens the writable teacher-db database and holds the single
 * DaoSession the helpers use. Every DAO taken from it shares that session's identity cache.
 */
package cn.dorsavex.app.teacher.greendao;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.greendao.gen.DaoMaster;
import cn.dorsavex.app.teacher.greendao.gen.DaoSession;

/**
 * Opens the app's database once and keeps one DAO session for it.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "teacher-db";
    private static GreenDaoManager mInstance;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        // Needs MyApplication.getInstance() to return a context, so the first getInstance call
        // must come after the application exists. Opening the database here also creates the
        // tables on first use.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(MyApplication.getInstance(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Synchronized so that two threads calling at once cannot open the database twice.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}

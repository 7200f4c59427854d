/*
 * Stores TeacherExperienceInfo objects as rows of the TEACHER_EXPERIENCE_INFO SQLite table through
 * the hooks that greenDAO's AbstractDao calls during insert, update and load. Properties fixes
 * each field's column index and name. createTable, both bindValues methods and readEntity must
 * list the columns in that same order, because bind positions are index + 1 and cursor reads use
 * offset + index. The Long id is the key: a null id lets SQLite pick one, and updateKeyAfterInsert
 * then writes it back into the entity.
 */
package cn.dorsavex.app.teacher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_EXPERIENCE_INFO".
 */
public class TeacherExperienceInfoDao extends AbstractDao<TeacherExperienceInfo, Long> {

    public static final String TABLENAME = "TEACHER_EXPERIENCE_INFO";

    /**
     * Properties of entity TeacherExperienceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that readEntity and bindValues rely on. The true
         * flag marks id as the primary key, which is stored in the column named _id rather than
         * ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property HeadImg = new Property(3, String.class, "headImg", false, "HEAD_IMG");
        public final static Property AuthStatus = new Property(4, String.class, "authStatus", false, "AUTH_STATUS");
        public final static Property Rank = new Property(5, String.class, "rank", false, "RANK");
    }


    public TeacherExperienceInfoDao(DaoConfig config) {
        super(config);
    }

    public TeacherExperienceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every data column is nullable TEXT. With AUTOINCREMENT, SQLite never reuses the id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_EXPERIENCE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0
                "\"UUID\" TEXT ," + // 1
                "\"USER_NAME\" TEXT ," + // 2
                "\"HEAD_IMG\" TEXT ," + // 3
                "\"AUTH_STATUS\" TEXT ," + // 4
                "\"RANK\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_EXPERIENCE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherExperienceInfo entity) {
        // The statement is reused across entities, and a null field skips its bind. Without
        // clearing, a value left from the previous entity would stay in that slot; after clearing,
        // an unbound parameter is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When the id is null, parameter 1 stays NULL, so on insert the INTEGER PRIMARY KEY
            // column gets a fresh rowid.
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(4, headImg);
        }

        String authStatus = entity.getAuthStatus();
        if (authStatus != null) {
            stmt.bindString(5, authStatus);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(6, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherExperienceInfo entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; keep the two
        // in step with the column order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(4, headImg);
        }

        String authStatus = entity.getAuthStatus();
        if (authStatus != null) {
            stmt.bindString(5, authStatus);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(6, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when they do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeacherExperienceInfo readEntity(Cursor cursor, int offset) {
        TeacherExperienceInfo entity = new TeacherExperienceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeacherExperienceInfo entity, int offset) {
        // Each isNull check turns a NULL column into null rather than 0 or an empty string. For
        // example, with offset 2 the rank is read from column 7 (2 + 5).
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeacherExperienceInfo entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is the INTEGER PRIMARY
        // KEY, that rowid is the id, so after this the entity matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeacherExperienceInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherExperienceInfo entity) {
        // Unlike getKey, there is no null check here, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

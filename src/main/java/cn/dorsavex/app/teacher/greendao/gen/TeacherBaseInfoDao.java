/*
 * Generated greenDAO mapping between TeacherBaseInfo and the table TEACHER_BASE_INFO. Properties
 * numbers the sixteen columns. That number is the column's position in CREATE TABLE, the bind
 * index minus one in bindValues, and the cursor offset in readEntity, so all three must change
 * together. AbstractDao calls these hooks for inserts, updates, loads and queries, and
 * TeacherDaoHelper filters on Properties.Uuid.
 */
package cn.dorsavex.app.teacher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_BASE_INFO".
 */
public class TeacherBaseInfoDao extends AbstractDao<TeacherBaseInfo, Long> {

    /**
     * The table name is also spelled out literally inside createTable and dropTable.
     */
    public static final String TABLENAME = "TEACHER_BASE_INFO";

    /**
     * Properties of entity TeacherBaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * Id is the key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TeacherDaoHelper uses this property in its where clause; Uuid.eq(x) yields a condition
         * on the UUID column.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property SubjectId = new Property(4, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property SubjectName = new Property(5, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property MaterialId = new Property(6, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property MaterialName = new Property(7, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property ProvinceId = new Property(8, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(9, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityId = new Property(10, String.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(11, String.class, "cityName", false, "CITY_NAME");
        public final static Property CountyId = new Property(12, String.class, "countyId", false, "COUNTY_ID");
        public final static Property CountyName = new Property(13, String.class, "countyName", false, "COUNTY_NAME");
        public final static Property SchoolId = new Property(14, String.class, "schoolId", false, "SCHOOL_ID");
        /**
         * Ordinal 15 is the last column. A new field would take ordinal 16, bind parameter 17 and
         * cursor offset 16.
         */
        public final static Property SchoolName = new Property(15, String.class, "schoolName", false, "SCHOOL_NAME");
    }


    public TeacherBaseInfoDao(DaoConfig config) {
        super(config);
    }

    public TeacherBaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This is an empty string when ifNotExists is false, so creating a table that already
        // exists then throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals, because readEntity reads by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0
                "\"UUID\" TEXT ," + // 1
                "\"USER_NAME\" TEXT ," + // 2
                "\"MOBILE\" TEXT ," + // 3
                "\"SUBJECT_ID\" TEXT ," + // 4
                "\"SUBJECT_NAME\" TEXT ," + // 5
                "\"MATERIAL_ID\" TEXT ," + // 6
                "\"MATERIAL_NAME\" TEXT ," + // 7
                "\"PROVINCE_ID\" TEXT ," + // 8
                "\"PROVINCE_NAME\" TEXT ," + // 9
                "\"CITY_ID\" TEXT ," + // 10
                "\"CITY_NAME\" TEXT ," + // 11
                "\"COUNTY_ID\" TEXT ," + // 12
                "\"COUNTY_NAME\" TEXT ," + // 13
                "\"SCHOOL_ID\" TEXT ," + // 14
                "\"SCHOOL_NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_BASE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherBaseInfo entity) {
        // Clearing all bindings first makes every null field below bind as SQL NULL, so an update
        // overwrites old values with NULL instead of keeping them.
        stmt.clearBindings();

        // A null id leaves _id NULL, which on insert lets SQLite pick the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The bind index is the ordinal plus one because SQLite parameters start at 1: uuid,
        // ordinal 1, goes to parameter 2.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(5, subjectId);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(6, subjectName);
        }

        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(7, materialId);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(8, materialName);
        }

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(9, provinceId);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(10, provinceName);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(11, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }

        String countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindString(13, countyId);
        }

        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(14, countyName);
        }

        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(15, schoolId);
        }

        // schoolName, ordinal 15, is parameter 16, the last one.
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(16, schoolName);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. greenDAO may use either overload, so both must
     * list identical indexes and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherBaseInfo entity) {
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

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(5, subjectId);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(6, subjectName);
        }

        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(7, materialId);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(8, materialName);
        }

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(9, provinceId);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(10, provinceName);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(11, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }

        String countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindString(13, countyId);
        }

        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(14, countyName);
        }

        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindString(15, schoolId);
        }

        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(16, schoolName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeacherBaseInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        TeacherBaseInfo entity = new TeacherBaseInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeacherBaseInfo entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, SCHOOL_NAME comes from
        // index 15. A NULL column becomes null, not an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubjectId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaterialId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaterialName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvinceName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCityId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCityName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountyId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCountyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSchoolId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSchoolName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeacherBaseInfo entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id. TeacherDaoHelper later copies this
        // id into fresh beans so it can update the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeacherBaseInfo entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherBaseInfo entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run UPDATE statements for this entity, which updateBaseInfo relies
        // on.
        return true;
    }

}

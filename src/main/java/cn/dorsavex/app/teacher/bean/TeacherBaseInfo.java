/*
 * Persistent profile record. greenDAO maps each field to a column of TEACHER_BASE_INFO, and
 * TeacherDaoHelper finds, inserts, updates and deletes the one row whose uuid matches the
 * device's. The class also implements Serializable, so the same object can be written with Java
 * serialization.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The teacher's base information from api/teacher/center/baseinfo, stored by greenDAO
 * (TeacherBaseInfoDao) under the device's uuid.
 */
@Entity
public class TeacherBaseInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes such as added
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the DAO then writes the new row id into it. Update and
     * delete find the row only by this key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Callers of insert and update do not need to set it: TeacherDaoHelper overwrites it with
     * MyApplication.getUUID() before both, and findBaseInfo filters on it.
     */
    private String uuid;
    private String userName;
    private String mobile;
    /**
     * Each field becomes a TEXT column named by splitting its camel case. For example, subjectId
     * is stored as SUBJECT_ID and read at cursor index 4.
     */
    private String subjectId;
    private String subjectName;
    /**
     * Ids and names are stored side by side, for material, province, city, county and school
     * alike; nothing here keeps a name consistent with its id.
     */
    private String materialId;
    private String materialName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    private String schoolId;
    private String schoolName;

    /**
     * greenDAO reads and writes the fields only through these accessors, as bindValues and
     * readEntity show, so each one must keep its exact name.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}

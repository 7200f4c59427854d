/*
 * Second persistent profile record, with its own DAO. DaoMaster creates and drops its table
 * together with the others, and the record is keyed the same way by an auto-increment id plus a
 * uuid column.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The teacher's rank, portrait and authorisation from api/teacher/center/info, stored by
 * greenDAO (TeacherExperienceInfoDao) under the device's uuid.
 */
@Entity
public class TeacherExperienceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null before insert; greenDAO then fills it with the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * uuid is an ordinary column that nothing in this class fills, so a row stored without it
     * cannot later be matched by device.
     */
    private String uuid;
    private String userName;
    private String headImg;
    private String authStatus;
    private String rank;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}

/*
 * Minimal persistent entity with an auto-increment key and two public string fields that also have
 * accessors.
 */
package cn.dorsavex.app.teacher.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A user of the demo screens, stored by greenDAO (UserBeanDao).
 */
@Entity
public class UserBean {
    /**
     * Null until inserted, then set by its DAO to the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    public String user_id;
    public String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * A minimal greenDAO entity whose only column is an autoincrement key. An id left null lets
 * greenDAO assign the next key on insert.
 */
package cn.dorsavex.app.teacher.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An area row, stored by greenDAO (AreaBeanDao).
 */
@Entity
public class AreaBean {
    @Id(autoincrement = true)
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

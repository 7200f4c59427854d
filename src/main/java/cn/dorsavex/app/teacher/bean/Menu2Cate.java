/*
 * A read-only reply holding just the id of a module's video category.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * The category a module's videos sit under.
 */
public class Menu2Cate {

    private String id;

    public String getId() {
        return id;
    }
}

/*
 * One visible row of a tree menu flattened into a list. Each node carries parentId and level
 * instead of child links, so a caller rebuilds the nesting from ids and indents each row by its
 * level. Only expanded and selected can change after construction; the constructors fix everything
 * else.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;

/**
 * One row of a flattened tree menu: a node with its parent id, depth and whether it has
 * children, plus the local expanded and selected state. Serializable so it fits into Intent
 * extras.
 */
public class MenuTree implements Serializable {

    private String id;
    private String text;
    private String parentId;
    private boolean hasChild;
    /**
     * Depth as given. Nothing here checks it against the parent's level.
     */
    private int level;
    private boolean expanded;
    private boolean selected;

    /**
     * Leaves expanded and selected false.
     */
    public MenuTree(String id, String text, String parentId, boolean hasChild, int level) {
        this.id = id;
        this.text = text;
        this.parentId = parentId;
        this.hasChild = hasChild;
        this.level = level;
    }

    /**
     * Sets all seven fields, including the local expanded and selected state.
     */
    public MenuTree(String id, String text, String parentId, boolean hasChild, int level, boolean expanded, boolean selected) {
        this.id = id;
        this.text = text;
        this.parentId = parentId;
        this.hasChild = hasChild;
        this.level = level;
        this.expanded = expanded;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * One knowledge node as parsed from the server. childrens holds nodes of the same type, so one
 * object is a whole subtree of any depth.
 */
package cn.dorsavex.app.teacher.bean;

import java.util.List;

/**
 * One node of a knowledge tree, with its children nested in childrens. level is a number
 * sent as text; alias "null" means no alias.
 */
public class KnowledgeTree {

    private String knowledgeId;
    private String name;
    /**
     * The text "null", not a Java null, marks a missing alias, so a plain null check does not
     * catch it.
     */
    private String alias;
    private String parentId;
    /**
     * Text, so it must be parsed before depths are compared.
     */
    private String level;
    private List<KnowledgeTree> childrens;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getParentId() {
        return parentId;
    }

    public String getLevel() {
        return level;
    }

    public List<KnowledgeTree> getChildrens() {
        return childrens;
    }
}

/*
 * Holds one paper entry of the homework list. It carries the assignment and paper identifiers, a
 * display alias, the assign time, a target name and a status. Only the alias, time, name, status
 * and order can be written, so a list entry can be renamed, re-dated or re-marked in place.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * An assigned or prepared paper under one knowledge point. id is the assignment id; status
 * "2" means not assigned yet.
 */
public class MyWorkBean {

    /**
     * id, paperId and paperType have no setter, and no method of this class assigns them, so they
     * keep whatever the instance was filled with.
     */
    private String id;
    private String paperId;
    private String paperType;
    private String aliasName;
    private String assignTime;
    private String objname;
    private String status;
    private String showOrder;

    public String getId() {
        return id;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(String assignTime) {
        this.assignTime = assignTime;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * showOrder can be written, but this class offers no getter for it.
     */
    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }
}

/*
 * Tree node for departments. Each node holds child nodes of the same type and the Member entries
 * under it, and all fields are set and read through plain accessors.
 */
package com.talromex.bean;

import java.util.List;

public class UnitBean {


    private String deptCode;
    private String deptName;
    private String entId;
    private String parentCode;
    /**
     * Nothing links a child's parentCode to this node's deptCode or stops a node from appearing in
     * its own subtree. children stays null until set, so recursive walks must stop on null as well
     * as on an empty list.
     */
    private List<UnitBean> children;
    private List<Member> userList;


    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEntId() {
        return entId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public List<UnitBean> getChildren() {
        return children;
    }

    public List<Member> getUserList() {
        return userList;
    }


    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setChildren(List<UnitBean> children) {
        this.children = children;
    }

    public void setUserList(List<Member> userList) {
        this.userList = userList;
    }
}

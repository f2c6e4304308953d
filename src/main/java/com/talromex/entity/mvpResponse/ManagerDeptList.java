/*
 * BaseBean subclass wrapping a list of plain strings with a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.util.List;

public class ManagerDeptList extends BaseBean {
    /**
     * Null until set; the setter stores the caller's list without copying it.
     */
    List<String> managerDepartmentList;

    public List<String> getManagerDepartmentList() {
        return managerDepartmentList;
    }

    public void setManagerDepartmentList(List<String> managerDepartmentList) {
        this.managerDepartmentList = managerDepartmentList;
    }
}

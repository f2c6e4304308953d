package com.talromex.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的一个节点：语音菜单的一个按键，以 id / pid 挂在父按键下（pid 为 "0" 的是第一层）。
 */
public class KeyTreeNode {

    private String id;
    private String pid;
    private String name;
    private String typeId;

    KeyTreeNode parent;
    final List<KeyTreeNode> children = new ArrayList<>();
    boolean expanded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /** 第几层，第一层为 0。 */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}

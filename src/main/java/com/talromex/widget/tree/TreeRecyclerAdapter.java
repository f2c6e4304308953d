package com.talromex.widget.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的 RecyclerView 适配器：按 id / pid 把节点连成树，只列出展开的节点；
 * 层级小于 defaultExpandLevel 的节点一开始就展开，点一个有子节点的条目展开或收起它。
 * 子类用 onBindViewHolder(节点, holder, 位置) 填条目。
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected RecyclerView recyclerView;
    protected List<KeyTreeNode> allNodes;
    protected List<KeyTreeNode> visibleNodes = new ArrayList<>();
    protected int iconExpand;
    protected int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<KeyTreeNode> nodes,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.allNodes = nodes;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        for (KeyTreeNode node : nodes) {
            node.parent = null;
            node.children.clear();
        }
        for (KeyTreeNode node : nodes) {
            for (KeyTreeNode other : nodes) {
                if (other != node && other.getParentId() != null && other.getParentId().equals(node.getId())) {
                    other.parent = node;
                    node.children.add(other);
                }
            }
        }
        for (KeyTreeNode node : nodes) {
            node.expanded = node.getLevel() < defaultExpandLevel;
        }
        refreshVisible();
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (KeyTreeNode node : allNodes) {
            if (isShown(node)) {
                visibleNodes.add(node);
            }
        }
    }

    private static boolean isShown(KeyTreeNode node) {
        for (KeyTreeNode p = node.parent; p != null; p = p.parent) {
            if (!p.expanded) {
                return false;
            }
        }
        return true;
    }

    /** 展开或收起某个可见位置上的节点。 */
    public void expandOrCollapse(int position) {
        KeyTreeNode node = visibleNodes.get(position);
        if (!node.isLeaf()) {
            node.expanded = !node.expanded;
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(position);
            }
        });
        onBindViewHolder(visibleNodes.get(position), holder, position);
    }

    public abstract void onBindViewHolder(KeyTreeNode node, RecyclerView.ViewHolder holder, int position);
}

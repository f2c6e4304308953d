/*
 * Draws a tree of KeyTreeNode rows as a timeline and decides, for each row, which dashed connector
 * lines to show. Position 0 hides the left, bottom and separator lines. A node with a nonzero
 * parent id shows the left line and separator, and shows the bottom line only when a later entry
 * has the same parent. Other nodes hide all three. The middle line shows when any entry names this
 * node as its parent, and the top line is always invisible.
 */
package com.talromex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.R;
import com.talromex.widget.DashedLine;
import com.talromex.widget.VerticalDashLine;
import com.talromex.widget.tree.KeyTreeNode;
import com.talromex.widget.tree.TreeRecyclerAdapter;

import java.util.List;

/**
 * 时间轴的Adapter
 *
 */

public class TimelineAdapter extends TreeRecyclerAdapter {

    /**
     * The same list reference given to the superclass; both parent-child scans search it.
     */
    List<KeyTreeNode> items;

    public TimelineAdapter(RecyclerView mRecyclerView, Context context, List<KeyTreeNode> mDatas, int
            defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mRecyclerView, context, mDatas, defaultExpandLevel, iconExpand, iconNoExpand);
        items = mDatas;
    }

    @Override
    public void onBindViewHolder(KeyTreeNode node, RecyclerView.ViewHolder viewHolder, int position) {
        TimelineViewHolder timelineViewHolder = (TimelineViewHolder) viewHolder;

        // Position 0 takes this branch before the parent id is parsed. For every other row, the
        // string form of getParentId must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        if ((position == 0)) {
            timelineViewHolder.bottomDashLine.setVisibility(View.GONE);
            timelineViewHolder.leftDashLine.setVisibility(View.GONE);
            timelineViewHolder.separatorLine.setVisibility(View.GONE);
        } else if ((Integer.valueOf(node.getParentId().toString()) != 0)) {
            //有父节点时显示左部竖虚线和分割线
            timelineViewHolder.separatorLine.setVisibility(View.VISIBLE);
            timelineViewHolder.bottomDashLine.setVisibility(View.VISIBLE);
            timelineViewHolder.leftDashLine.setVisibility(View.VISIBLE);
            //查询是否是同一父节点下的最后一个记录
            boolean isNotHafLeveEnd = true;
            // Only entries after this node are scanned. For [A(parent 0), B(parent A), C(parent
            // A)], binding B finds C and shows the bottom line, while binding C finds nothing and
            // makes it invisible.
            for (int i = items.indexOf(node) + 1; i < (items.size()); i++) {
                //后面再出现同一父节点的记录就说明不是最后一个
                if (items.get(i).getParentId().equals(node.getParentId())) {
                    isNotHafLeveEnd = false;
                    break;
                }
            }
            if (isNotHafLeveEnd == true) {
                // INVISIBLE keeps the line's space in the layout, while the GONE used in the other
                // branches removes it.
                timelineViewHolder.bottomDashLine.setVisibility(View.INVISIBLE);
            } else {
                timelineViewHolder.bottomDashLine.setVisibility(View.VISIBLE);
            }
        } else {
            timelineViewHolder.separatorLine.setVisibility(View.GONE);
            timelineViewHolder.bottomDashLine.setVisibility(View.GONE);
            timelineViewHolder.leftDashLine.setVisibility(View.GONE);
        }

        //判断是否有子节点
        boolean isCurrHafLevelEnd = false;
        // A node counts as having children when any entry's parent id equals its id, wherever that
        // entry sits in the list.
        for (KeyTreeNode item : items) {
            if (item.getParentId().equals(node.getId())) {
                isCurrHafLevelEnd = true;
                break;
            }
        }
        if (isCurrHafLevelEnd) {
            //有子节点
            timelineViewHolder.middleDashLine.setVisibility(View.VISIBLE);
        } else {
            timelineViewHolder.middleDashLine.setVisibility(View.INVISIBLE);
        }

        timelineViewHolder.topDashLine.setVisibility(View.INVISIBLE);
        node.getTypeId();

        timelineViewHolder.contentText.setText(node.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, View.inflate leaves the row without parent layout params, so
        // RecyclerView supplies its defaults.
        View itemView = View.inflate(context, R.layout.item_recycler_view_treeview_timeline, null);
        return new TimelineViewHolder(itemView);
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;

        //顶部虚线
        public VerticalDashLine topDashLine;
        //左边虚线
        VerticalDashLine leftDashLine;
        //中间虚线
        VerticalDashLine middleDashLine;
        //底部虚线
        VerticalDashLine bottomDashLine;

        //底部分割线
        DashedLine separatorLine;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.timeline_content_text);

            topDashLine = itemView.findViewById(R.id.timeline_left_dash_line_top);
            leftDashLine = itemView.findViewById(R.id.timeline_left_dash_line_left);
            middleDashLine = itemView.findViewById(R.id.timeline_left_dash_line_middle);
            bottomDashLine = itemView.findViewById(R.id.timeline_left_dash_line_bottom);

            separatorLine = itemView.findViewById(R.id.timeline_left_dash_line_separator);
        }
    }
}

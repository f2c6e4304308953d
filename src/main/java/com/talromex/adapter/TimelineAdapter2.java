/*
 * Renders a list of strings as a vertical timeline in a RecyclerView, each row having a label, a
 * dot and line segments above and below it. A single highlighted flag colors every row blue or
 * grey. A row's position decides which segments show, so the line starts at the first dot and ends
 * at the last. setItems and setHighlighted only replace state, and the caller must notify the
 * adapter for rows to redraw.
 */
package com.talromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TimelineAdapter2 extends RecyclerView.Adapter<TimelineAdapter2.TimelineViewHolder> {

    /**
     * Applies to all rows at once and defaults to the blue style.
     */
    boolean highlighted = true;
    List<String> items;

    public TimelineAdapter2(List<String> items) {
        this.items = items;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_timeline, null);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        String item = items.get(position);
        holder.labelText.setText(item);
        // Both branches set every color, so a recycled holder fully takes on the current style.
        if (highlighted) {
            holder.lineTop.setBackgroundColor(holder.lineTop.getResources().getColor(R.color.sky_blue));
            holder.lineBottom.setBackgroundColor(holder.lineTop.getResources().getColor(R.color.sky_blue));
            holder.dot.setBackground(holder.dot.getResources().getDrawable(R.drawable.circle_dot_blue));
            holder.labelText.setTextColor(holder.labelText.getResources().getColor(R.color.colorViewTitleText));
        } else {
            holder.lineTop.setBackgroundColor(holder.lineTop.getResources().getColor(R.color.color_divider));
            holder.lineBottom.setBackgroundColor(holder.lineTop.getResources().getColor(R.color.color_divider));
            holder.dot.setBackground(holder.dot.getResources().getDrawable(R.drawable.circle_dot_grey));
            holder.labelText.setTextColor(holder.labelText.getResources().getColor(R.color.color_divider));
        }

        // INVISIBLE keeps each segment's space so the dots stay aligned. With 3 items, row 0 hides
        // the top line, row 1 shows both and row 2 hides the bottom, while a single item hides
        // both.
        if (position == 0) {
            if (items.size() == 1) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
        } else if (position == items.size() - 1) {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        View lineTop;
        View lineBottom;
        View dot;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            lineTop = itemView.findViewById(R.id.line_top);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            dot = itemView.findViewById(R.id.view_dot);
        }
    }
}

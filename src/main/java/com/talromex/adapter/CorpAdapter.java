/*
 * Lists companies by name in a RecyclerView. Each bind attaches a CorpClickListener holding the
 * row position, which forwards taps on the name to the registered CorpSelectListener. The divider
 * is hidden under the last row only.
 */
package com.talromex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

public class CorpAdapter extends RecyclerView.Adapter<CorpAdapter.CorpViewHolder> {

    List<CorphInfoBean> corps;
    CorpSelectListener itemClickListener;

    public CorpAdapter(List<CorphInfoBean> corps) {
        this.corps = corps;
    }

    @Override
    public void onBindViewHolder(@NonNull CorpViewHolder holder, int position) {
        CorphInfoBean corp = corps.get(position);
        holder.nameView.setText(corp.getEntName());
        // A new listener is created on each bind, so the captured position matches the row after
        // holders are recycled.
        holder.nameView.setOnClickListener(new CorpClickListener(this, position));
        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
        if(position == corps.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int getItemCount() {
        return corps.size();
    }

    public void setOnItemClickListener(CorpSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public CorpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131362049, parent, false);
        return new CorpViewHolder(view);
    }

    class CorpViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        View dividerView;

        public CorpViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131230986);
            dividerView = itemView.findViewById(2131231435);
        }
    }

    /**
     * Callback that receives the adapter position of the tapped company.
     */
    public interface CorpSelectListener{
        void onSelect(int position);
    }
}

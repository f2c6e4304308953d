/*
 * Supplies list rows for SMS templates, choosing one of two layouts per entry. Validation 1 shows
 * time, description and content; any other value shows time, description and a review-status
 * label. getViewTypeCount isn't overridden, so both layouts share one recycling pool. A
 * convertView is reused only when its tag holds the holder for the needed layout; otherwise a new
 * row is inflated.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.R;
import com.talromex.entity.SmsTempleteListInfo;

import java.util.List;

public class SmsTemplateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null: getCount reads its size with no check.
     */
    private List<SmsTempleteListInfo> templates;


    public SmsTemplateAdapter(Context context,List<SmsTempleteListInfo> templates){
        this.context=context;
        this.templates=templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateViewHolder templateViewHolder=null;
        StatusViewHolder statusViewHolder=null;

        SmsTempleteListInfo template= templates.get(position);
        if(template.getValidation()==1) {    //通过
            // a recycled view may carry the other layout
            if (convertView == null || !(convertView.getTag() instanceof TemplateViewHolder)) {
                // A null convertView, or one tagged with a StatusViewHolder left from an
                // unvalidated template, leads to a freshly inflated template row.
                templateViewHolder = new TemplateViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_paper_template, null);
                templateViewHolder.timeText = (TextView) convertView.findViewById(R.id.item_paper_template_time_text);
                templateViewHolder.descText = (TextView) convertView.findViewById(R.id.item_paper_template_desciption_text);
                templateViewHolder.contentText = (TextView) convertView.findViewById(R.id.item_paper_template_content_text);


                convertView.setTag(templateViewHolder);

            } else {
                templateViewHolder = (TemplateViewHolder) convertView.getTag();
            }

            templateViewHolder.timeText.setText(template.getAddTime());
            templateViewHolder.descText.setText(template.getScenedesc());
            templateViewHolder.contentText.setText(template.getContent());
        }else{
            // Mirrors the check above: only a view tagged with a StatusViewHolder is reused here.
            if(convertView==null || !(convertView.getTag() instanceof StatusViewHolder)){
                statusViewHolder=new StatusViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_sms_template_status,null);

                statusViewHolder.statusText=(TextView)convertView.findViewById(R.id.item_sms_template_status_text);
                statusViewHolder.timeText=(TextView)convertView.findViewById(R.id.item_sms_template_status_time_text);
                statusViewHolder.descText=(TextView) convertView.findViewById(R.id.item_paper_template_status_desciption_text);

                convertView.setTag(statusViewHolder);
            }else{
                statusViewHolder=(StatusViewHolder)convertView.getTag();
            }

            statusViewHolder.timeText.setText(template.getAddTime());
            statusViewHolder.descText.setText(template.getScenedesc());

            // Status 0 sets only the text, status 1 sets green text, and status 2 sets red text.
            // Any other value leaves the status view as it was.
            if(template.getStatus()==0){
                statusViewHolder.statusText.setText("未审核");
            }else if(template.getStatus()==1){
                statusViewHolder.statusText.setText("审核通过");
                statusViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.canlender_time_green));
            }else if(template.getStatus()==2) {
                statusViewHolder.statusText.setText("审核不通过");
                statusViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_red));
            }
        }
        // Both branches always leave convertView set to a tagged view of the chosen layout.
        return convertView;
    }

    /**
     * The holder's class, read from a view's tag, records which layout that view was inflated
     * from.
     */
    public class TemplateViewHolder{
        private TextView timeText;
        private TextView descText;
        private TextView contentText;
    }

    public class StatusViewHolder{
        private TextView timeText;
        private TextView descText;
        private TextView statusText;
    }

}

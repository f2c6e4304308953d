package com.talromex.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项列表（标题、至多七个选项、取消）。选中一项时回调并关闭，关闭时恢复窗口亮度。
 */
public class ListPickerDialog {

    /** 至多可选的项数。 */
    public static final int MAX_ITEMS = 7;

    final Activity activity;
    String title;
    List<String> items = new ArrayList<String>();
    View[] itemViews;
    PopupWindow popupWindow;
    private OnOptionSelectedListener listener;

    public ListPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setItems(String title, List<String> items) {
        this.title = title;
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /** 在 parent 所在窗口的底部弹出。 */
    public void show(View parent) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.GRAY);
            content.addView(titleView);
        }
        int count = Math.min(items.size(), MAX_ITEMS);
        itemViews = new View[count];
        for (int i = 0; i < count; i++) {
            TextView itemView = row(items.get(i));
            itemView.setOnClickListener(itemListener(i));
            itemViews[i] = itemView;
            content.addView(itemView);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(new DismissPopupListener(this));
        content.addView(cancel);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f, activity);
    }

    private View.OnClickListener itemListener(int index) {
        switch (index) {
            case 0:
                return new FirstItemListener(this, listener);
            case 1:
                return new SecondItemListener(this, listener);
            case 2:
                return new ThirdItemListener(this, listener);
            case 3:
                return new FourthItemListener(this, listener);
            case 4:
                return new FifthItemListener(this, listener);
            case 5:
                return new SixthItemListener(this, listener);
            default:
                return new SeventhItemListener(this, listener);
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** 调整窗口亮度（弹出时变暗，关闭时恢复为 1）。 */
    void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** 选项选择回调。 */
    public interface OnOptionSelectedListener {

        void onOptionSelected(View view, String item);
    }
}

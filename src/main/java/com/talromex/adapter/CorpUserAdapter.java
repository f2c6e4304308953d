/*
 * Binds company directory entries to rows inside a sliding-delete view, each showing an avatar,
 * name, bound phone number and online badge. The constructor first tags each entry with one of
 * seven header drawables in rotation. Each getView inflates a new row and enables sliding only
 * when the logged-in user's type is 0. Tapping the row opens the contact detail screen through
 * ContactInfoClickListener.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.util.ScreenUtils;

import java.util.List;

public class CorpUserAdapter extends BaseAdapter {
    /**
     * Header images assigned to entries in rotation by list index.
     */
    private static int[] drawableRes;

    static {
        int[] iArr = new int[7];
        iArr[0] = R.drawable.header1;
        iArr[1] = R.drawable.header2;
        iArr[2] = R.drawable.header3;
        iArr[3] = R.drawable.header4;
        iArr[4] = R.drawable.header5;
        iArr[5] = R.drawable.header6;
        iArr[6] = R.drawable.header7;
        drawableRes = iArr;
    }

    private List<CorphbInfo> corpList;
    Context context;

    private class CorpUserHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView phoneText;
        private TextView subtitleText;
        private TextView onlineBadge;
        private RelativeLayout itemLayout;
        private SlidingDeleteView slideView;
    }

    public CorpUserAdapter(Context context, List<CorphbInfo> list) {
        this.context = context;
        // Runs before the list is stored and changes the caller's entry objects in place.
        assignDrawables(list);
        this.corpList = list;
    }

    @Override
    public int getCount() {
        return this.corpList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.corpList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CorphbInfo corphbInfo = this.corpList.get(position);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_cropuser, null);
        CorpUserHolder corpUserHolder = new CorpUserHolder();
        corpUserHolder.avatar = (ImageView) inflate.findViewById(R.id.search_icon);
        corpUserHolder.nameText = (TextView) inflate.findViewById(R.id.list_item_title);
        corpUserHolder.phoneText = (TextView) inflate.findViewById(R.id.list_item_text);
        corpUserHolder.subtitleText = (TextView) inflate.findViewById(R.id.list_item_footer);
        corpUserHolder.onlineBadge = (TextView) inflate.findViewById(R.id.online);
        corpUserHolder.itemLayout = (RelativeLayout) inflate.findViewById(R.id.companyContract_main);
        corpUserHolder.slideView = (SlidingDeleteView) inflate.findViewById(R.id.sliding);
        inflate.setTag(corpUserHolder);
        // The check reads the global login state on every bind, so a change of user type shows up
        // on the next redraw.
        if (Global.getGlobal().getLoginUser().getCorphbInfo().getUserType() == 0) {
            corpUserHolder.slideView.setEnable(true);
        } else {
            corpUserHolder.slideView.setEnable(false);
        }
        // The content layout is given the full screen width and the parent's height, so it spans
        // the screen whatever the list width is.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this.context), RelativeLayout.LayoutParams.MATCH_PARENT);
        corpUserHolder.itemLayout.setLayoutParams(layoutParams);
        if (corphbInfo.getUserPic() != null) {
            loadAvatar(corphbInfo.getUserPic(), corpUserHolder.avatar);
        }
        corpUserHolder.nameText.setText(corphbInfo.getUserName());
        corpUserHolder.phoneText.setText(corphbInfo.getBindingPhone());
        // The badge is shown for online entries and hidden otherwise.
        if (corphbInfo.isOnline()) {
            corpUserHolder.onlineBadge.setVisibility(View.VISIBLE);
        } else {
            corpUserHolder.onlineBadge.setVisibility(View.GONE);
        }

        corpUserHolder.itemLayout.setOnClickListener(new ContactInfoClickListener(this, corphbInfo));
        return inflate;
    }

    public List<CorphbInfo> assignDrawables(List<CorphbInfo> list) {
        // Index i gets drawableRes[i % 7], so entry 9 gets index 2 (header3) and the seven images
        // repeat down the list. An empty list is returned unchanged.
        for (int i = 0; i < list.size(); i++) {
            CorphbInfo corphbInfo = list.get(i);
            int[] iArr = drawableRes;
            corphbInfo.setDrawableResourse(iArr[i % iArr.length]);
        }
        return list;
    }

    private void loadAvatar(String str, ImageView imageView) {
    }
}

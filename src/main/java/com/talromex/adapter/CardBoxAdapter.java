/*
 * Binds a list of saved business cards to rows that show avatar, name, company, department, job
 * title and a month header, and sends the server request that removes a card. getView reuses rows
 * through a CardBoxHolder stored in the view tag. It groups rows by the month of each card's add
 * time by comparing that month with the neighbouring entries. Each bind attaches fresh click
 * listeners that capture the entry, one for the more button and one for the whole row.
 * sendRemoveRequest builds a signed JSON body with buildRemoveBody, posts it asynchronously and
 * hands the response to DeleteResponseCallback.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.util.DateUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.webrtc.meeting.TimeUtil;
import com.talromex.widget.RoundedImageView;

import core.app.listener.CardBoxSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 卡包列表适配器
 */

public class CardBoxAdapter extends BaseAdapter {
    Activity activity;
    private List<CardBoxInfo> cardBoxes;
    /**
     * Null until setCallback is called.
     */
    CardBoxSelectListener callback;
    private List<CorphbInfo> corpInfos = new ArrayList<>();

    public CardBoxAdapter(Activity activity, List<CardBoxInfo> cardBoxes) {
        this.activity = activity;
        this.cardBoxes = cardBoxes;
    }

    @Override
    public int getCount() {
        return cardBoxes.size();
    }

    @Override
    public Object getItem(int i) {
        return cardBoxes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CardBoxInfo cardBoxInfo = cardBoxes.get(position);

        // A recycled row already carries its holder in the tag, so view lookups only happen when a
        // new row is inflated.
        CardBoxHolder cardBoxHolder = null;
        if (view == null) {
            cardBoxHolder = new CardBoxHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_cardbox, null);
            cardBoxHolder.avatar = (RoundedImageView) view.findViewById(R.id.iv_picture);
            cardBoxHolder.nameText = (TextView) view.findViewById(R.id.tv_contactname);
            cardBoxHolder.departmentText = (TextView) view.findViewById(R.id.tv_department);
            cardBoxHolder.positionText = (TextView) view.findViewById(R.id.tv_position);
            cardBoxHolder.companyText = (TextView) view.findViewById(R.id.tv_company);
            cardBoxHolder.moreButton = (TextView) view.findViewById(R.id.btn_select);
            cardBoxHolder.dateText = (TextView) view.findViewById(R.id.tv_date);
            cardBoxHolder.dateDivider = (LinearLayout) view.findViewById(R.id.lin_divider);
            cardBoxHolder.dividerLine = view.findViewById(R.id.view_holowline);
            view.setTag(cardBoxHolder);
        } else {
            cardBoxHolder = (CardBoxHolder) view.getTag();
        }

        // This month key is both the header text and the value compared with neighbours, so cards
        // from the same month share one header.
        String date = DateUtil.formatDate(cardBoxInfo.getCardInfo().getAddTime(), "yyyy/MM");
        //相邻相同日期的隐藏时间
        cardBoxHolder.dateDivider.setVisibility(View.VISIBLE);
        // The header stays visible for the first row and is hidden when the previous entry has the
        // same month key; for months A, A, B the headers show at positions 0 and 2 only. The upper
        // bound always holds for a valid position.
        if (position > 0 && position <= cardBoxes.size() - 1) {
            CardBoxInfo topInfo = cardBoxes.get(position - 1);
            String topDate = DateUtil.formatDate(topInfo.getCardInfo().getAddTime(), "yyyy/MM");
            if (topDate.equals(date)) {
                cardBoxHolder.dateDivider.setVisibility(View.GONE);
            }
        }

        //调整分割线位置
        if (position < cardBoxes.size() - 1) {
            CardBoxInfo topInfo = cardBoxes.get(position + 1);
            String topDate = DateUtil.formatDate(topInfo.getCardInfo().getAddTime(), "yyyy/MM");
            if (topDate.equals(date)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardBoxHolder.dividerLine.getLayoutParams();
                params.setMargins(ScreenUtils.dpToPx(activity, 15.0F), 0, 0, 0);
                cardBoxHolder.dividerLine.setLayoutParams(params);
            }
        }
        cardBoxHolder.dateText.setText(date);

        //加载图片
        cardBoxHolder.avatar.setCornerRadius(10.0F);
        // Without a thumbnail URL no Glide load is started for the avatar.
        if (cardBoxInfo.getCardInfo().getThumbnailUrl() != null) {
            Uri uri = Uri.parse(cardBoxInfo.getCardInfo().getThumbnailUrl());
            Glide.with(activity)
                    .load(uri)
                    .into(cardBoxHolder.avatar);
        }
        cardBoxHolder.nameText.setText(cardBoxInfo.getCardInfo().getName());

        // Company, department and job title come from the user-info fields, matched by their
        // Chinese labels; fields with other names are ignored.
        for (CardBoxInfo.UserInfoBean.FieldsBean bean : cardBoxInfo.getUserInfo().getFields()) {
            if ("公司".equals(bean.getName())) {
                String company =  bean.getValue();
                cardBoxHolder.companyText.setText(company);
            } else if ("部门".equals(bean.getName())) {
                String department = bean.getValue();
                cardBoxHolder.departmentText.setText(department);
            } else if ("职位".equals(bean.getName())) {
                String jobTitle = bean.getValue();
                cardBoxHolder.positionText.setText(jobTitle);
            }
        }


        // New listeners on every bind keep each click tied to the entry currently shown, even in a
        // recycled row.
        CardBoxClickListener cardBoxClickListener = new CardBoxClickListener(this, cardBoxInfo);
        cardBoxHolder.moreButton.setOnClickListener(cardBoxClickListener);

        CardClickListener cardClickListener = new CardClickListener(this, cardBoxInfo);
        view.setOnClickListener(cardClickListener);
        return view;

    }

    /**
     * OkHttp performs the call on its own thread and reports the result to DeleteResponseCallback.
     * If building the body throws JSONException, the stack trace is printed and no request is
     * sent.
     */
    final void sendRemoveRequest(String id) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();

            MediaType parse = MediaType.parse("application/json; charset=utf-8");
            String object = buildRemoveBody(id);
            RequestBody requestBody = RequestBody.create(parse, object);

            Request mRequest = new Request.Builder()
                    .url(ApiConfig.apiUrl)
                    .post(requestBody)
                    .build();
            Call mCall = okHttpClient.newCall(mRequest);
            mCall.enqueue(new DeleteResponseCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setCallback(CardBoxSelectListener cardBoxSelectListener) {
        this.callback = cardBoxSelectListener;
    }

    public void setCorpInfos(List<CorphbInfo> corpInfos) {
        this.corpInfos = corpInfos;
    }

    /**
     * Builds the removal request body; the sign string joins a fixed prefix, the command name, the
     * timestamp and the serial id in that order before CryptoUtil encrypts it.
     */
    public String buildRemoveBody(String id) throws JSONException {
        org.json.JSONObject jsonBody = new org.json.JSONObject();
        String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        // The timestamp and serialId are each taken once and used in both the sign string and the
        // body, so the two always match.
        String timestamp = TimeUtil.format(TimeUtil.now(), "yyyyMMddHHmmss");
        String serialId = TimeUtil.createSerialId();
        String sign = "PAMP_APPPAMP_APP_PWDremoveCardHolderItem" + timestamp + serialId;
        String signString = null;
        // If encryption throws, the error is printed and verifyData is left null.
        try {
            signString = CryptoUtil.encrypt(sign, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonBody.put("sender", "PAMP_APP");
        jsonBody.put("command", "removeCardHolderItem");
        jsonBody.put("timestamp", timestamp);
        jsonBody.put("serialId", serialId);
        jsonBody.put("sessionId", sessionId);
        // The single id is sent as a one-element list.
        jsonBody.put("fromUserIdList", Arrays.asList(id));
        jsonBody.put("verifyData", signString);

        // The returned JSON is Gson's serialization of this map, which carries the same seven
        // fields as jsonBody.
        Map<String, Object> map = new HashMap<>();
        map.put("sender", "PAMP_APP");
        map.put("command", "removeCardHolderItem");
        map.put("timestamp", timestamp);
        map.put("serialId", serialId);
        map.put("sessionId", sessionId);
        map.put("fromUserIdList", Arrays.asList(id));
        map.put("verifyData", signString);

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Cached child views of one row, kept in that row's tag.
     */
    public class CardBoxHolder {
        private RoundedImageView avatar;
        private TextView nameText;
        private TextView positionText;
        private TextView departmentText;
        private TextView companyText;
        private TextView moreButton;
        private TextView dateText;
        private LinearLayout dateDivider;
        private View dividerLine;
    }
}

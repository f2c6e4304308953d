/*
 * Shows the user's card list. onCreate registers with the default EventBus, builds the presenter,
 * sets up the header avatar, requests the list, and then reads a cached company list from
 * preferences. getCardList either fills a fresh CardBoxAdapter with the cards and the cached
 * company entries, or shows one of two empty-state layouts depending on the logged-in user's card
 * status. Reloads happen on CardBoxRefreshEvent and on the adapter's onRefresh callback; the
 * EventBus registration ends in onDestroy.
 */
package com.talromex.cloud.contacts;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.event.CardBoxRefreshEvent;
import app.event.Source;
import core.app.listener.CardBoxSelectListener;
import app.presenter2.CardBoxPresenter;
import com.annotation.base.BaseBean;
import com.google.gson.Gson;
import com.talromex.adapter.CardBoxAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.global.Global;
import com.talromex.iview.ICardBoxView;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CardBoxActivity extends BasicActivity implements View.OnClickListener, CardBoxSelectListener, ICardBoxView {

    LinearLayout llCardboxBack;
    RelativeLayout rlCardboxTitle;
    ListView lvCardList;

    private List<String> cardIds = new ArrayList<>();

    ImageView ivNoCard;
    LinearLayout llNoCard;

    RoundedImageView ivCardBoxMe;
    LinearLayout llNoCardList;

    ImageView ivNoCardList;
    private List<CardBoxInfo> cardList = new ArrayList<>();

    private CardBoxAdapter cardAdapter;
    /**
     * Read once when the activity object is constructed.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    CardBoxPresenter cardBoxPresenter;
    private List<CorphbInfo> cachedCorpList;

    private void loadCachedCorps() {
        String cachedListString = PreferenceUtil.getCorphbListJson(context);
        // The stored JSON is parsed with a Gson type token. Missing stored text yields null, which
        // the next step turns into an empty list so later loops and the adapter can use it.
        cachedCorpList = new Gson().fromJson(cachedListString, new CardBoxTypeToken(this).getType());
        if (cachedCorpList == null) {
            cachedCorpList = new ArrayList<>();
        }
    }

    @Override
    public void error(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(this, 2131624206);
        } else {
            ToastUtil.show(this, errMsg);
        }
    }

    @Override
    public void getCardList(CardBoxList response) {
        if ("000".equals(response.getRespCode())) {
            // The server's cards replace the list, and a new adapter is built each time a
            // non-empty list arrives.
            cardList = response.getCards();
            if (cardList.size() > 0) {
                cardAdapter = new CardBoxAdapter(this, cardList);
                cardAdapter.setCallback(this);
                lvCardList.setAdapter(cardAdapter);

                // Debug logging only: the cached entry count and each entry's user id.
                LogUtil.debug("名片盒数据数量", cachedCorpList.size() + "");
                for (int i = 0; i < cachedCorpList.size(); i++) {
                    LogUtil.debug("名片盒数据", cachedCorpList.get(i).getUserId());
                }

                llNoCard.setVisibility(View.GONE);
                cardAdapter.setCorpInfos(cachedCorpList);
                cardAdapter.notifyDataSetChanged();
            } else {
                // For an empty result, card status 0 shows the no-card layout; any other status
                // hides the list view and shows the empty-list layout instead.
                if (loginUser.getCorphbInfo().getCardStatus() == 0) {
                    llNoCard.setVisibility(View.VISIBLE);
                    llNoCardList.setVisibility(View.GONE);
                } else {
                    lvCardList.setVisibility(View.GONE);
                    llNoCardList.setVisibility(View.VISIBLE);
                    llNoCard.setVisibility(View.GONE);
                }
            }
        } else if ("006".equals(response.getRespCode())) {
            handleSessionExpired();
        } else {
            // Other codes show a fixed string resource rather than the server's text.
            ToastUtil.show(this, 2131624206);
        }
    }

    @Override
    public void onRefresh() {
        // Adapter callback that reloads through the presenter, in the same way as the refresh
        // event.
        loadCardList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cardbox_back:
                finish();
                break;

            case R.id.iv_cardbox_me:
                // Tapping the avatar posts a Source event tagged "cardBox" for another subscriber
                // to act on.
                org.greenrobot.eventbus.EventBus.getDefault().post(new Source("cardBox"));
                break;
        }
    }

    @Override
    public void collectCard(BaseBean baseBean) {

    }

    @Override
    public void cancleCollection(BaseBean baseBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so that refresh events are received; the registration
        // is removed in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        cardBoxPresenter = new CardBoxPresenter(this);
        initView();
        loadCachedCorps();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // 名片变更刷新界面
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(CardBoxRefreshEvent event) {
        // Any card-change event reloads the whole list from the presenter.
        loadCardList();
    }

    public void loadCardList() {
        cardBoxPresenter.loadCardBox();
    }


    public void initView() {
        ivCardBoxMe.setOnClickListener(this);
        ivCardBoxMe.setCornerRadius(10.0F);
        //头像的显示
        String url = PreferenceUtil.getCardImageUrl(this);
        // The avatar shows only when card status is non-zero and a stored image URL exists; Glide
        // loads it from that URL.
        if (loginUser.getCorphbInfo().getCardStatus() != 0) {
            if (TextUtils.isEmpty(url)) {
                ivCardBoxMe.setVisibility(View.GONE);
            } else {
                Uri imgUri2 = Uri.parse(url);
                com.bumptech.glide.Glide.with(this).load(imgUri2).into(ivCardBoxMe);
            }
        } else {
            ivCardBoxMe.setVisibility(View.GONE);
        }
        // The first list request is issued at the end of view setup.
        loadCardList();
    }


    @Override
    protected int getLayoutId() {
        return 2131361835;
    }

}

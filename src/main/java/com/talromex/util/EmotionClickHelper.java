package com.talromex.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.entity.MessageInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面的输入栏：表情页与功能页（面板第 0、1 页）和软键盘的切换，语音与文字输入的切换，发送按钮。
 * 发送的文字作为 MessageInfo 经 EventBus 发出，与功能页发出的图片相同。
 */
public class EmotionClickHelper implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionLayout;
    private ViewPager viewPager;
    private SwipeRefreshLayout refreshLayout;
    private EditText editText;
    private View emotionButton;
    private View emotionAdd;
    private View emotionSend;
    private View emotionVoice;
    private TextView voiceText;
    private String chatId;
    private String chatName;
    private String chatType;
    private boolean imConnected;

    private EmotionClickHelper(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionClickHelper with(Activity activity) {
        return new EmotionClickHelper(activity);
    }

    public void setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
    }

    public void setEmotionAdd(View emotionAdd) {
        this.emotionAdd = emotionAdd;
    }

    public void setEmotionSend(View emotionSend) {
        this.emotionSend = emotionSend;
    }

    public void setEmotionVoice(View emotionVoice) {
        this.emotionVoice = emotionVoice;
    }

    public void setVoiceText(TextView voiceText) {
        this.voiceText = voiceText;
    }

    public void init(String chatId, String chatName, String chatType, boolean imConnected) {
        this.chatId = chatId;
        this.chatName = chatName;
        this.chatType = chatType;
        this.imConnected = imConnected;
    }

    public void build() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.setOnTouchListener(this);
        editText.addTextChangedListener(this);
        emotionButton.setOnClickListener(this);
        emotionAdd.setOnClickListener(this);
        emotionSend.setOnClickListener(this);
        emotionVoice.setOnClickListener(this);
        hidePanel();
    }

    /** 表情面板开着时返回键只关面板。 */
    public boolean interceptBackPress() {
        if (emotionLayout.isShown()) {
            setPanelShown(false);
            return true;
        }
        return false;
    }

    /** 打开或关上表情/功能面板。 */
    public void setPanelShown(boolean shown) {
        emotionLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** 收起软键盘。 */
    public void hidePanel() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void togglePanel(int page) {
        if (emotionLayout.isShown() && viewPager.getCurrentItem() == page) {
            setPanelShown(false);
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        } else {
            hidePanel();
            viewPager.setCurrentItem(page);
            setPanelShown(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == emotionButton) {
            togglePanel(0);
        } else if (v == emotionAdd) {
            togglePanel(1);
        } else if (v == emotionSend) {
            String content = editText.getText().toString();
            if (content.length() == 0) {
                return;
            }
            if (!imConnected) {
                Toast.makeText(activity, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
                return;
            }
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setContent(content);
            messageInfo.setType(2);
            EventBus.getDefault().post(messageInfo);
            editText.setText("");
        } else if (v == emotionVoice) {
            if (voiceText.isShown()) {
                voiceText.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            } else {
                hidePanel();
                setPanelShown(false);
                editText.setVisibility(View.GONE);
                voiceText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
            setPanelShown(false);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        emotionSend.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        emotionAdd.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }
}

/*
 * Looks up the conversation screen's fourteen views in the inflated layout and assigns them to its
 * package-visible fields. ChatMessageActivity.onCreate runs this binding after setContentView,
 * before initChat reads the fields. unbind takes the target, sets it to null so a second call
 * throws, then nulls every field it had assigned.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talromex.widget.NoScrollViewPager;
import com.talromex.widget.StateButton;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // given class. The string names the field in that error.
    target.ivChatBack = Utils.findRequiredViewAsType(source, R.id.iv_chat_back, "field 'ivChatBack'", ImageView.class);
    target.tvChatName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
    target.rlChatName = Utils.findRequiredViewAsType(source, R.id.rl_chat_name, "field 'rlChatName'", RelativeLayout.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", EasyRecyclerView.class);
    // The et_ prefix on these ids does not mean an EditText: only et_edittext is bound as one, and
    // the others are bound as ImageView or StateButton.
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.et_emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_edittext, "field 'editText'", EditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'voiceText'", TextView.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.et_emotion_button, "field 'emotionButton'", ImageView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.et_emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.et_emotion_send, "field 'emotionSend'", StateButton.class);
    // The pager that shows the emotion and function fragments is bound from the vp_contains id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_contains, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_content, "field 'emotionLayout'", RelativeLayout.class);
    target.tvChatAdd = Utils.findRequiredViewAsType(source, R.id.tv_chat_add, "field 'tvChatAdd'", TextView.class);
    // This is the same layout that initChat disables and hands to the emotion helper.
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageActivity target = this.target;
    // A second call to unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // These fields are nulled in the same order they were assigned in the constructor.
    target.ivChatBack = null;
    target.tvChatName = null;
    target.rlChatName = null;
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.tvChatAdd = null;
    target.srfLayout = null;
  }
}

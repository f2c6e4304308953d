package com.talromex.adapter.holder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talromex.adapter.ChatMessageAdapter;
import com.talromex.entity.MessageInfo;
import com.talromex.widget.BubbleImageView;
import com.talromex.widget.GifTextView;

/**
 * 收到的消息
 */
public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {
    TextView chatItemDate;
    TextView chatItemHeader;
    BubbleImageView chatItemContentImage;
    GifTextView chatItemContentText;
    ImageView chatItemVoice;
    LinearLayout chatItemLayoutContent;
    TextView chatItemVoiceTime;
    final ChatMessageAdapter.ChatItemListener itemListener;
    private final Handler handler;

    public ChatAcceptViewHolder(ViewGroup parent, ChatMessageAdapter.ChatItemListener itemListener, Handler handler) {
        this(parent, R.layout.item_chat_accept, itemListener, handler);
    }

    ChatAcceptViewHolder(ViewGroup parent, int layoutRes, ChatMessageAdapter.ChatItemListener itemListener,
                         Handler handler) {
        super(parent, layoutRes);
        ButterKnife.bind(this, itemView);
        this.itemListener = itemListener;
        this.handler = handler;
    }

    @Override
    public void setData(MessageInfo data) {
        chatItemDate.setText(data.getTime() != null ? data.getTime() : "");
        chatItemHeader.setText(data.getHeader());
        if (data.getContent() != null) {
            chatItemContentText.setEmoticonText(handler, data.getContent(), true);
            chatItemVoice.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.GONE);
        } else if (data.getImageUrl() != null) {
            chatItemVoice.setVisibility(View.GONE);
            chatItemLayoutContent.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.GONE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemContentImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getImageUrl()).into(chatItemContentImage);
            chatItemContentImage.setOnClickListener(imageClickListener());
        } else if (data.getFilepath() != null) {
            chatItemVoice.setVisibility(View.VISIBLE);
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            chatItemContentText.setVisibility(View.GONE);
            chatItemVoiceTime.setVisibility(View.VISIBLE);
            chatItemContentImage.setVisibility(View.GONE);
            chatItemVoiceTime.setText(data.getVoiceTime() / 1000 + "\"");
            chatItemLayoutContent.setOnClickListener(voiceClickListener());
        }
    }

    View.OnClickListener imageClickListener() {
        return new ChatAcceptImageClickListener(this);
    }

    View.OnClickListener voiceClickListener() {
        return new ChatAcceptVoiceClickListener(this);
    }
}

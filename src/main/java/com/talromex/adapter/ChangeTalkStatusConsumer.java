/*
 * Handles a talk-status change result for one attendee. On response code "000" it toasts a
 * confirmation and swaps the row's mic icon to match the requested status,
 * getOppAttendeeTalkStatus. A requested status of 0 shows speaker_opened; any other value shows
 * mic_working in host mode, or else a fixed resource id. Other codes leave the button unchanged.
 */
package com.talromex.adapter;

import android.widget.ImageButton;

import com.annotation.base.BaseBean;
import com.talromex.entity.Attendee;
import com.talromex.util.ToastUtil;

import io.reactivex.functions.Consumer;

class ChangeTalkStatusConsumer implements Consumer<BaseBean> {

    final AttendeeAdapter owner;
    final Attendee attendee;
    final ImageButton button;

    ChangeTalkStatusConsumer(AttendeeAdapter owner, Attendee attendee, ImageButton button) {
        this.owner = owner;
        this.attendee = attendee;
        this.button = button;
    }

    @Override
    public void accept(BaseBean baseBean) throws Exception {
        if (baseBean.getRespCode().equals("000")) {
            ToastUtil.showToast(owner.context, "会议发言状态修改成功");
            if (attendee.getOppAttendeeTalkStatus() == 0) {
                button.setImageResource(R.drawable.speaker_opened);
            } else {
                if(owner.hostMode){
                    button.setImageResource(R.drawable.mic_working);
                }else{
                    button.setImageResource(2131166018);
                }
            }
        }
    }
}

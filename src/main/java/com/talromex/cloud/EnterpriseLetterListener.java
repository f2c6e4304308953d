/*
 * Drives the letter bar on the enterprise group screen. While a finger moves, the hint view shows
 * the current letter at 70% opacity. On release the hint fades out over 500 ms,
 * HideLetterHintListener hides it, and the list jumps to the first member with that letter.
 */
package com.talromex.cloud;

import android.view.View;

import com.talromex.entity.CorphbInfo;
import com.talromex.util.LogUtil;
import com.talromex.widget.LetterBar;

import java.util.List;

class EnterpriseLetterListener implements LetterBar.OnLetterChangeListener {
	final EnterpriseGroupActivity activity;

	EnterpriseLetterListener(EnterpriseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterReleased(String letter) {
		// 3.滑动状态改变,隐藏字母提示框
		activity.hintView.animate().alpha(0f).setDuration(500)
				.setListener(new HideLetterHintListener(this));
		List<CorphbInfo> allUsers = activity.adapter.getMembers(); // 获取所有子用户
		// 4.找到该字母首次出现的位置，进行listView跳转
		int position = activity.findLetterPosition(letter, allUsers);
		LogUtil.log("times", "target " + " " + position);
		// Member rows come after the sub-group rows plus one more row, so position 0 with 3
		// sub-groups selects row 4.
		activity.lvGroups.setSelectionFromTop(activity.subGroups.size()
				+ position + 1, 0);
	}

	@Override
	public void onLetterChanged(String letter) {
		// 1.将字母提示框设为显示状态
		activity.hintView.setVisibility(View.VISIBLE);
		// 2.将用户选中的字母提示框内容修改为--选中的字母
		activity.hintView.setAlpha(0.7f);
		activity. hintView.setText(letter);
	}
}

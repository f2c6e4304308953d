package com.talromex.cloud;

import android.view.ViewTreeObserver;

import com.talromex.entity.FullImageInfo;

/**
 * 全屏图片排好位置后，从原图的位置放大进来（只做一次）
 */
class FullImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final FullImageActivity activity;

	final FullImageInfo info;

	FullImagePreDrawListener(FullImageActivity activity, FullImageInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public boolean onPreDraw() {
		activity.fullImage.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.animateIn(info);
		return true;
	}
}

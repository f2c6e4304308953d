/*
 * Keeps the emotion group indicator in step with the pager: on each page selection it tells
 * fragmentChatGroup the previous and new index, then remembers the new one for next time.
 */
package com.talromex.cloud.attend;

import android.support.v4.view.ViewPager;

class EmotionPageChangeListener implements ViewPager.OnPageChangeListener {
  final ChatEmotionFragment fragment;

  int lastPosition;

  EmotionPageChangeListener(ChatEmotionFragment fragment) {
    this.fragment = fragment;
    lastPosition = 0;
  }

  @Override
  public void onPageSelected(int position) {
    fragment.fragmentChatGroup.setSelected(lastPosition, position);
    lastPosition = position;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}

package com.talromex.cloud.me;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

class ShareImageLoadTask implements Runnable {
  final UserInfoResponseHandler owner;

  ShareImageLoadTask(UserInfoResponseHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      owner.fragment.shareBitmap = Glide.a(owner.fragment.getActivity()).b().a(owner.fragment.shareImage).G().get();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e2) {
      e2.printStackTrace();
    }
  }
}

/*
 * Loads the fragment's shareImage as a Bitmap into shareBitmap. Glide's submit().get() blocks
 * until the image is ready, so this task runs on its own thread.
 */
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
      owner.fragment.shareBitmap = Glide.with(owner.fragment.getActivity()).asBitmap().load(owner.fragment.shareImage).submit().get();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e2) {
      e2.printStackTrace();
    }
  }
}

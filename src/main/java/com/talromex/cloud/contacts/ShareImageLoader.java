/*
 * Downloads the bean's share image as a Bitmap through Glide and stores it in the fragment's
 * shareBitmap field for sharing.
 */
package com.talromex.cloud.contacts;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talromex.entity.CardBoxInfo;

import java.util.concurrent.ExecutionException;

class ShareImageLoader
  implements Runnable
{
  final ContatcInfoFragement fragment;
  final CardBoxInfo.CardInfoBean bean;
  
  ShareImageLoader(ContatcInfoFragement fragment, CardBoxInfo.CardInfoBean bean)
  {
    this.fragment = fragment;
    this.bean = bean;
  }
  
  @Override
  public void run()
  {
    // This must run on a background thread because get() waits for the download; on interruption
    // or a failed load the error is only printed and shareBitmap keeps its earlier value.
    try
    {
      ContatcInfoFragement target = fragment;
      RequestBuilder<Bitmap> request = Glide.with(fragment.getActivity()).asBitmap();
      request.load(bean.getShareImage());
      // blocks until the share image has been downloaded
      target.shareBitmap = request.submit().get();
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    catch (ExecutionException e)
    {
      e.printStackTrace();
    }
  }
}

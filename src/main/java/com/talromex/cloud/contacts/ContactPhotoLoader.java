/*
 * Downloads an image from the given URL as a Bitmap through Glide and stores it in the fragment's
 * shareBitmap field for later sharing.
 */
package com.talromex.cloud.contacts;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.ExecutionException;

class ContactPhotoLoader
  implements Runnable
{
  final ContatcInfoFragement fragment;
  final String url;
  
  ContactPhotoLoader(ContatcInfoFragement fragment, String url)
  {
    this.fragment = fragment;
    this.url = url;
  }
  
  @Override
  public void run()
  {
    // This must run on a background thread because get() waits for the download; on interruption
    // or a failed load the error is only printed and shareBitmap keeps its previous value.
    try
    {
      ContatcInfoFragement target = fragment;
      RequestBuilder<Bitmap> request = Glide.with(fragment.getActivity()).asBitmap();
      request.load(url);
      // blocks until the image has been downloaded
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

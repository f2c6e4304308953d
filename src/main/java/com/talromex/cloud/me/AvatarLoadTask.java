/*
 * Fetches the image at imageUrl as a Bitmap through Glide and stores it in the activity's
 * shareBitmap field, blocking the thread that runs it until the load ends.
 */
package com.talromex.cloud.me;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

class AvatarLoadTask implements Runnable {
    final PersonalMsgActivity activity;

    final String imageUrl;

    AvatarLoadTask(PersonalMsgActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            RequestBuilder<Bitmap> bitmapFuture = Glide.with(activity).asBitmap();
            bitmapFuture.load(imageUrl);
            FutureTarget<Bitmap> future = bitmapFuture.submit();
            // get() waits for Glide to finish. On interruption or a failed load the exception is
            // printed and shareBitmap keeps whatever value it had before.
            activity.shareBitmap = future.get();
            Glide.with(activity).clear(future);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}

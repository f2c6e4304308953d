/*
 * Applies a remote-track update to WebRTCVideoActivity's views and must run on the UI thread,
 * which is how onRemoteTracks schedules it. A non-null track replaces whatever is in llVideoMain
 * with a new full-size renderer fed by that track. A non-null track list rebuilds the thumbnail
 * adapter, and the id list, when present, is attached before the grid is refreshed.
 */
package com.talromex.cloud.webrtc;

import android.widget.LinearLayout;

import java.util.List;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import com.talromex.adapter.attendee.VideoTrackAdapter;
import com.talromex.webrtc.WebRtcManager;

class WebRTCVideoUpdateTask implements Runnable {
    final WebRTCVideoActivity activity;
    final List adapterData;
    final List extraItems;
    final VideoTrack videoTrack;

    WebRTCVideoUpdateTask(WebRTCVideoActivity activity, VideoTrack videoTrack, List adapterData,
                          List extraItems) {
        this.activity = activity;
        this.videoTrack = videoTrack;
        this.adapterData = adapterData;
        this.extraItems = extraItems;
    }

    @Override
    public void run() {
        if (videoTrack != null) {
            activity.llVideoMain.removeAllViews();
            SurfaceViewRenderer remoteRenderer = new SurfaceViewRenderer(activity);
            remoteRenderer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            activity.llVideoMain.addView(remoteRenderer);
            // Mirroring follows WebRtcManager.initialized, and scaling follows its
            // remoteScalingType.
            remoteRenderer.setMirror(WebRtcManager.initialized);
            remoteRenderer.setScalingType(WebRtcManager.remoteScalingType);
            videoTrack.addSink(remoteRenderer);
        }
        if (adapterData != null) {
            // A fresh adapter is built on every update; its icons show only for the creator, and
            // the activity receives its events.
            activity.adapter = new VideoTrackAdapter(activity, adapterData);
            activity.adapter.setShowIcons(activity.isCreator);
            activity.adapter.setListener(activity);
            activity.glAllLittle.setAdapter(activity.adapter);
            if (extraItems != null) {
                activity.adapter.setUserIds(extraItems);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows one tile per remote VideoTrack, pairing tracks with user ids by index and rendering each
 * track into a SurfaceViewRenderer. getView builds a tile, records it in viewsByUserId under its
 * user id, and then replays the last member list through updateMembers. updateMembers walks the
 * user ids in order; for each tile it finds, it fills in the name and video-status icon and wires
 * the kick and switch icons to the VideoTrackListener. setUserIds must supply at least as many ids
 * as there are tracks before the list is drawn.
 */
package com.talromex.adapter.attendee;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.R;
import com.talromex.util.LogUtil;
import com.talromex.webrtc.WebRtcManager;
import com.talromex.webrtc.bean.MeetMember;
import com.talromex.webrtc.listener.VideoTrackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.EglBase;
import org.webrtc.K;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class VideoTrackAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor is kept as is, so its size drives getCount.
     */
    private List<VideoTrack> tracks = new ArrayList<>();
    private Activity activity;
    private ViewGroup parent;
    private List<String> userIds = new ArrayList<>();
    /**
     * Filled by getView; a later tile for the same user id replaces the earlier one.
     */
    private Map<String/*userId*/, View/*item view*/> viewsByUserId = new HashMap<>();
    private boolean showIcons;
    VideoTrackListener listener;
    /**
     * Holds the last list accepted by updateMembers. It starts empty, so tiles drawn before the
     * first accepted update keep their layout defaults.
     */
    private List<MeetMember> members = new ArrayList<>();


    public VideoTrackAdapter(Activity activity, List<VideoTrack> tracks) {
        this.tracks = tracks;
        this.activity = activity;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @Override
    public int getCount() {
        // A null track list counts as empty.
        return tracks != null ? tracks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return viewsByUserId.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new tile is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_attendee, viewGroup,false);
        SurfaceViewRenderer attendeeVideo = view.findViewById(R.id.sb_attendee_video);
        EglBase.Context renderContext = K.b().getEglBaseContext();
        attendeeVideo.setMirror(true);
        attendeeVideo.init(renderContext, null);
        ImageView kickIcon = view.findViewById(R.id.iv_attendee_kick);
        ImageView switchIcon = view.findViewById(R.id.iv_attendee_switch);
        ImageView statusIcon = view.findViewById(R.id.iv_attendee_status);
        TextView usernameView = view.findViewById(R.id.tv_attendee_username);
        final VideoTrack track = tracks.get(i);
        String userId = userIds.get(i);
        viewsByUserId.put(userId, view);
        attendeeVideo.setScalingType(WebRtcManager.remoteScalingType);
        // This later call decides mirroring: the tile is mirrored only while
        // WebRtcManager.initialized is true.
        attendeeVideo.setMirror(WebRtcManager.initialized);
        // From this point, frames from the track are drawn into this renderer.
        track.addSink(attendeeVideo);
        attendeeVideo.setZOrderOnTop(true);
        attendeeVideo.setZOrderMediaOverlay(true);

        parent = viewGroup;
        // Icons are only made visible here; when showIcons is false they keep the visibility set
        // in the layout.
        if (showIcons) {
            kickIcon.setVisibility(View.VISIBLE);
            switchIcon.setVisibility(View.VISIBLE);
        }

        // Reapplies the stored member list, so a newly built tile gets its name, status icon and
        // click handlers at once.
        updateMembers(members);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setListener(VideoTrackListener listener) {
        this.listener = listener;
    }


    public void updateMembers(List<MeetMember> meetMemberList) {
        // Skipped unless the list is non-empty and exactly as long as userIds. For example, 3
        // members against 4 ids changes nothing and keeps the previous list.
        if (meetMemberList == null || meetMemberList.size() == 0 || meetMemberList.size() != userIds.size()) {
            return;
        }
        LogUtil.log(VideoTrackAdapter.class.getSimpleName(), "大小是  "+meetMemberList.size());
        LogUtil.log(VideoTrackAdapter.class.getSimpleName(), "userIdList大小是  "+userIds.size());
        members = meetMemberList;
        // i counts only the tiles actually updated, because the continue below skips the
        // increment. With ids A, B and C and no tile for A, B gets index 0.
        int i = 0;
        for (String userId : userIds) {
            View attendeeView = viewsByUserId.get(userId);
            if (attendeeView == null) {
                continue;
            }

            for (MeetMember member : members) {

                TextView usernameView = attendeeView.findViewById(R.id.tv_attendee_username);
                ImageView statusIcon = attendeeView.findViewById(R.id.iv_attendee_status);
                View kickIcon = attendeeView.findViewById(R.id.iv_attendee_kick);
                View switchIcon = attendeeView.findViewById(R.id.iv_attendee_switch);
                // A member matches the tile with the same user id; if two members share an id, the
                // later one's values stay.
                if (member.getUserId().equals(userId)) {
                    LogUtil.log(VideoTrackAdapter.class.getSimpleName(), "这里  ");
                    if (member.getName() != null) {
                        // The tile at index 0 shows a fixed self label instead of the member's
                        // name. A null name shows "refresh".
                        if (i == 0) {
                            usernameView.setText("本人");
                        } else {
                            usernameView.setText(member.getName());
                        }
                        LogUtil.log(VideoTrackAdapter.class.getSimpleName(), " 修改名字 ");
                    } else {
                        usernameView.setText("refresh");
                    }

                    // Video status 1 selects the open icon; any other value selects the closed
                    // one.
                    if (Integer.valueOf(member.getVideoStatus()).equals(1)) {
                        statusIcon.setImageResource(R.drawable.icon_video_open);
                        LogUtil.log(VideoTrackAdapter.class.getSimpleName(), " 图片1 ");
                    } else {
                        statusIcon.setImageResource(R.drawable.icon_video_close);
                        LogUtil.log(VideoTrackAdapter.class.getSimpleName(), " 图片2 ");
                    }
                    // Handlers are replaced on each update, so they hold the current member
                    // object.
                    kickIcon.setOnClickListener(new KickClickListener(this,member));
                    LogUtil.log(VideoTrackAdapter.class.getSimpleName(), " 踢人 ");
                    switchIcon.setOnClickListener(new SwitchClickListener(this,i,member));
                    LogUtil.log(VideoTrackAdapter.class.getSimpleName(), " 切换 ");
                }
            }

            i++;
        }
    }

}

/*
 * Top-level SDK contract: initialize reports through a ClientListener, setters and getters cover
 * video attributes, size and codec ids, enableSpeaker acts through an AudioManager, and
 * createDevice produces a Device bound to a DeviceListener.
 */
package rtc.sdk.iface;

import android.content.Context;
import android.media.AudioManager;

public interface RtcClient {
    public int initialize(Context ctx, ClientListener listener);
    public void release();
    public boolean isInitialized();
    public void enableLog(String path);
    public boolean isHighResolutionSupported();
    public void setVideoAttr(int attr);
    public void setVideoAdapt(int adapt);
    public int getVideoWidth();
    public int getVideoHeight();
    public int enableSpeaker(AudioManager audioManager,
                             Boolean enable);
    public void setAudioCodec(int codecId);
    public int getAudioCodec();
    public void setVideoCodec(int codecId);
    public int getVideoCodec();
    public Device createDevice(String prefix, DeviceListener no);
}

// Stand-in for org.webrtc.K, an app helper the video screens kept in the org.webrtc package (in no published
// artifact): it holds the one root EglBase that the renderers and the video codec factories share.
package org.webrtc;

public class K {
    private static EglBase rootEglBase;

    public static synchronized EglBase b() {
        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        return rootEglBase;
    }
}

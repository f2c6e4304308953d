package com.jaltatia.clientservices.media;

import android.content.Context;

/**
 * Creates media engine instances.
 */
public final class MediaServicesProvider {
    private MediaServicesProvider() {
    }

    public static MediaServicesInstance newProviderInstance(Context context, VoIPConfigurationAudio audioConfiguration,
            VoIPConfigurationVideo videoConfiguration) {
        return new MediaServicesInstance(context, audioConfiguration, videoConfiguration);
    }
}

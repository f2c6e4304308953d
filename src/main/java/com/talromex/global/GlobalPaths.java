/*
 * Relative file locations for the app; createPrivateDir makes sure the "private" folder that holds
 * globalDataFile exists under the app data directory.
 */
package com.talromex.global;

import android.content.Context;

import java.io.File;

public class GlobalPaths {
    public static final String globalDataFile = "private" + File.separator + "global.dat";

    public static final String updateApkDir = "YunQu/clound" + File.separator + "updateApk";

    public static void createPrivateDir(Context context) {

        File file = new File(context.getApplicationInfo().dataDir, "private");

        if (!file.exists()) {

            file.mkdirs();
        }

    }

}

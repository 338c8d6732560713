// Stand-in for the hybrid app engine's utilities: paths, streams and folders on the page's Context.
package com.uzmap.pkg.uzkit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {
    private static final String ASSET = "file:///android_asset/";
    private static Context context;

    /** Set by the page when the engine makes it. */
    public static void setContext(Context pageContext) {
        context = pageContext;
    }

    /** widget://x lies under the widget's root, fs://x in the app's files folder; other paths stay. */
    public static String makeRealPath(String url, String widgetRoot) {
        if (url.startsWith("widget://")) {
            return widgetRoot + url.substring("widget://".length());
        }
        if (url.startsWith("fs://")) {
            return new File(context.getFilesDir(), url.substring("fs://".length())).getPath();
        }
        return url;
    }

    public static InputStream guessInputStream(String path) throws IOException {
        if (path.startsWith(ASSET)) {
            return context.getAssets().open(path.substring(ASSET.length()));
        }
        return new FileInputStream(path);
    }

    public static String getExternalCacheDir() {
        return context.getExternalCacheDir() + File.separator;
    }
}

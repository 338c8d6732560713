// Stand-in for the hybrid app engine's page: it holds the Android Context that the page runs on.
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.uzkit.UZUtility;

public class UZWebView {
    private final Context context;

    public UZWebView(Context context) {
        this.context = context;
        UZUtility.setContext(context);
    }

    public Context getContext() {
        return context;
    }
}

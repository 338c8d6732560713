// Stand-in for the hybrid app engine's module base class: just what a module needs to run.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected Context mContext;

    public UZModule(UZWebView webView) {
        mContext = webView.getContext();
    }

    /** The module's feature config: here the system property feature.param. */
    public String getFeatureValue(String feature, String param) {
        return System.getProperty(feature + "." + param);
    }

    /** The widget's root, where makeRealPath finds widget:// paths: the app's assets/widget. */
    public String getWidgetInfo() {
        return "file:///android_asset/widget/";
    }
}

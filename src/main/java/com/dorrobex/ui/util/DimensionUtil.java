package com.dorrobex.ui.util;

import android.content.res.Resources;

public class DimensionUtil {
    /**
     * Device pixels to the page's units: px divided by the display density, rounded.
     */
    public static int convert(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}

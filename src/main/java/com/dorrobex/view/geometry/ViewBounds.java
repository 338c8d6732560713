/*
 * Stores a string label on a view as a keyed tag and measures a view for scripts. getVisibleBounds
 * takes the size of the view's locally visible rectangle and the view's position in its window,
 * passes each through DimensionUtil.convert, and returns them in a ValueMap. x/left and y/top hold
 * the same values, and right/bottom are the converted origin plus the converted size.
 */
package com.dorrobex.view.geometry;

import android.graphics.Rect;
import android.view.View;

import cn.qaqaa.duohaowu.R;
import com.dorrobex.ui.util.DimensionUtil;
import com.dorrobex.ui.widget.data.ValueMap;

public class ViewBounds {
    /**
     * Returns null when no label was set; a non-String tag stored under the same key makes the
     * cast fail.
     */
    public final static String getLabel(View view) {
        return (String) view.getTag(R.dimen.notification_top_pad);
    }

    public final static void setLabel(View view, String value) {
        view.setTag(R.dimen.notification_top_pad, value);
    }

    public static Object getVisibleBounds(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);

        int width = rect.width();
        int height = rect.height();

        int scaled_w = DimensionUtil.convert(width);
        int scaled_h = DimensionUtil.convert(height);

        int[] locations = new int[2];
        view.getLocationInWindow(locations);

        // The origin is the view's own top-left, while width and height cover only its visible
        // part.
        int x = locations[0];
        int y = locations[1];

        int scaled_x = DimensionUtil.convert(x);
        int scaled_y = DimensionUtil.convert(y);

        ValueMap map = new ValueMap();
        map.put("x", scaled_x);
        map.put("y", scaled_y);
        map.put("left", scaled_x);
        map.put("top", scaled_y);
        map.put("right", scaled_x + scaled_w);
        map.put("bottom", scaled_y + scaled_h);
        map.put("width", scaled_w);
        map.put("height", scaled_h);

        return map;
    }
}

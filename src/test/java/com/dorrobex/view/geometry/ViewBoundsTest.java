/*
 * Robolectric tests of ViewBounds. One checks that a label set on a bare View reads back
 * unchanged. The other checks that getVisibleBounds at xhdpi returns window position and size in
 * page units, compared against the parent's window origin plus the view's offset, halved.
 */
package com.dorrobex.view.geometry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewBoundsTest {
    @Test
    public void labelRoundTrips() {
        View view = new View(RuntimeEnvironment.getApplication());

        ViewBounds.setLabel(view, "greeting");

        assertEquals("greeting", ViewBounds.getLabel(view));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void visibleBoundsAreInPageUnits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View view = new View(activity);
        parent.addView(view);
        activity.setContentView(parent);
        // Running the queued main-thread work lets the activity's own layout finish first, so the
        // manual layout below is the last to set the view's box.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.layout(40, 60, 240, 160);
        int[] origin = new int[2];
        parent.getLocationInWindow(origin);

        Map<?, ?> bounds = (Map<?, ?>) ViewBounds.getVisibleBounds(view);

        // For example, a window origin of (0, 50) gives x = round(40/2) = 20 and y = round(110/2)
        // = 55.
        int x = Math.round((origin[0] + 40) / 2f);
        int y = Math.round((origin[1] + 60) / 2f);
        assertEquals(x, bounds.get("x"));
        assertEquals(y, bounds.get("top"));
        assertEquals(100, bounds.get("width"));
        assertEquals(50, bounds.get("height"));
        assertEquals(x + 100, bounds.get("right"));
        assertEquals(y + 50, bounds.get("bottom"));
    }
}

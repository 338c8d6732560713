/*
 * Runs tencentCos module calls in a Robolectric activity, then prints ViewBounds results for one
 * laid-out TextView. Each call line names a public jsmethod taking a UZModuleContext, which is
 * found by reflection, and its JSON params. The stub context prints every result on its own line.
 */
package com.dorrobex.tencentCos;

import android.app.Activity;
import android.widget.TextView;

import com.dorrobex.view.geometry.ViewBounds;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, doing the engine's part: each line of -Dcalls=FILE, "method {params}", goes to jsmethod_method. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        tencentCos module = new tencentCos(new UZWebView(activity));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            String method = space < 0 ? line : line.substring(0, space);
            // A line with no space gets empty params, so "init" becomes jsmethod_init with {}; the
            // text after the first space must parse as a JSON object.
            JSONObject params = new JSONObject(space < 0 ? "{}" : line.substring(space + 1));
            System.out.println("> " + line);
            // An unknown name throws NoSuchMethodException and stops the whole run. An exception
            // thrown inside a jsmethod comes back wrapped in an InvocationTargetException.
            tencentCos.class.getMethod("jsmethod_" + method, UZModuleContext.class)
                    .invoke(module, new UZModuleContext(params));
        }

        TextView view = new TextView(activity);
        view.setText("Hello");
        activity.setContentView(view);
        // Placing the view directly at 200 by 100 pixels gives getVisibleBounds a size without
        // waiting for a layout pass.
        view.layout(0, 0, 200, 100);
        ViewBounds.setLabel(view, "greeting");
        System.out.println("ViewBounds label: " + ViewBounds.getLabel(view));
        System.out.println("ViewBounds visible bounds: " + ViewBounds.getVisibleBounds(view));
    }
}

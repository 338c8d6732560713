/*
 * Robolectric tests that drive tencentCos against the stub storage service, which keeps buckets on
 * local disk. Before each test, a bucket is set and jsmethod_init must end in onComplete. The call
 * helper collects every result and checks each one's done flag, and last, put and download are
 * built on it. The tests then upload, download and delete keys, copy a widget asset, and check the
 * error for a missing file.
 */
package com.dorrobex.tencentCos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class tencentCosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private tencentCos module;

    @Before
    public void init() throws Exception {
        // The stub UZModule reads feature config from the system property named feature.param, so
        // this is how the test supplies a bucket setting.
        System.setProperty("tencentCos.bucket", "test-1250000000");
        module = new tencentCos(new UZWebView(RuntimeEnvironment.getApplication()));
        assertEquals("onComplete", last(module::jsmethod_init, "{}").getString("eventType"));
    }

    /** Calls a jsmethod as the page's script does; only the last result, onComplete or onError, is done. */
    private List<JSONObject> call(Consumer<UZModuleContext> method, String params) throws Exception {
        List<JSONObject> results = new ArrayList<>();
        // The results list is returned right after accept. This relies on the stub service calling
        // back in the calling thread, so every result has already arrived.
        method.accept(new UZModuleContext(new JSONObject(params)) {
            @Override
            public void success(JSONObject result, boolean done) {
                // Only onProgress results may pass done=false; any other result with done=false,
                // or a progress result with done=true, fails the test.
                assertEquals(!"onProgress".equals(result.optString("eventType")), done);
                results.add(result);
            }
        });
        return results;
    }

    private JSONObject last(Consumer<UZModuleContext> method, String params) throws Exception {
        List<JSONObject> results = call(method, params);
        // This assumes at least one result arrived; an empty list would throw
        // IndexOutOfBoundsException.
        return results.get(results.size() - 1);
    }

    private List<JSONObject> put(String key, byte[] content) throws Exception {
        File source = folder.newFile();
        Files.write(source.toPath(), content);
        // org.json accepts unquoted names and single-quoted strings, so this concatenation forms
        // valid params.
        return call(module::jsmethod_putObject, "{object:'" + key + "',url:'" + source + "'}");
    }

    private JSONObject download(String key) throws Exception {
        // The stub GetObjectRequest saves under savePath plus the key, so the object lands at
        // <root>/dl/<key>.
        return last(module::jsmethod_downloadObject, "{object:'" + key + "',url:'" + folder.getRoot() + "/dl'}");
    }

    @Test
    public void putObjectReportsProgressThenLocationAndKey() throws Exception {
        // Twenty thousand bytes is more than the stub's 8192-byte buffer, so the copy reports
        // 8192, then 16384, then 20000. The nonzero last byte catches a short or unfilled copy.
        byte[] content = new byte[20000];
        content[19999] = 7;

        List<JSONObject> results = put("docs/a.bin", content);

        // The entry just before onComplete is the final progress report, 20000 of 20000.
        JSONObject progress = results.get(results.size() - 2);
        assertEquals(20000, progress.getLong("currentSize"));
        assertEquals(20000, progress.getLong("totalSize"));
        JSONObject complete = results.get(results.size() - 1);
        assertEquals("docs/a.bin", complete.getString("key"));
        // The stub gives the stored file's URI as location, so it is turned back into a File
        // through URI.create.
        assertArrayEquals(content, Files.readAllBytes(new File(URI.create(complete.getString("location"))).toPath()));
    }

    @Test
    public void downloadObjectSavesSameBytesAtReportedPath() throws Exception {
        put("docs/b.txt", new byte[] {1, 2, 3});

        String path = download("docs/b.txt").getString("path");

        // The docs subfolder exists because the stub copy creates the target's parent folders.
        assertEquals(folder.getRoot() + "/dl/docs/b.txt", path);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void deleteObjectRemovesKey() throws Exception {
        put("c.txt", new byte[] {1});

        assertEquals("onComplete", last(module::jsmethod_deleteObject, "{object:'c.txt'}").getString("eventType"));
        // Downloading a deleted key fails with the stub's NoSuchKey service error.
        assertEquals("onError", download("c.txt").getString("eventType"));
    }

    @Test
    public void deleteMultipleObjectRemovesEachKey() throws Exception {
        put("d.txt", new byte[] {1});
        put("e/f.txt", new byte[] {2});
        put("kept.txt", new byte[] {3});

        JSONObject result = last(module::jsmethod_deleteMultipleObject, "{objects:['d.txt','e/f.txt']}");

        assertEquals("onComplete", result.getString("eventType"));
        assertEquals("onError", download("d.txt").getString("eventType"));
        assertEquals("onError", download("e/f.txt").getString("eventType"));
        // kept.txt is not in the list, so it must still download.
        assertEquals("onComplete", download("kept.txt").getString("eventType"));
    }

    @Test
    public void putObjectCopiesWidgetAssetBeforeUpload() throws Exception {
        assertEquals("onComplete", last(module::jsmethod_putObject, "{object:'h.txt',url:'widget://hello.txt'}")
                .getString("eventType"));

        byte[] downloaded = Files.readAllBytes(new File(download("h.txt").getString("path")).toPath());
        assertEquals("Hello from the widget.\n", new String(downloaded, "UTF-8"));
    }

    @Test
    public void missingFileAnswersOnError() throws Exception {
        JSONObject putError = last(module::jsmethod_putObject, "{object:'g.txt',url:'" + folder.getRoot() + "/no.txt'}");
        assertEquals("onError", putError.getString("eventType"));
        // The stub passes the IOException's message through, and FileInputStream's not-found
        // message names the path.
        assertTrue(putError.getString("msg").contains("no.txt"));
    }
}

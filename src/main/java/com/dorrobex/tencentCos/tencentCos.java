/*
 * Exposes Tencent COS object storage to the hosting web view's scripts through jsmethod_ methods:
 * init builds one shared CosXmlService from the module's feature config, and putObject,
 * downloadObject, deleteObject and deleteMultipleObject each send an async request through it.
 * Each call reports back through its UZModuleContext as JSON whose eventType is onProgress,
 * onComplete or onError. Progress events pass false as the second success argument and terminal
 * events pass true. jsmethod_init must run before the other calls, since only it assigns
 * cosXmlService. Bucket and credentials come from feature values, while object keys and paths come
 * from call arguments.
 */
package com.dorrobex.tencentCos;

import android.content.Context;

import com.dorrobex.lib.Util;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tencentCos extends UZModule {
    /**
     * Module name used as the section key for every getFeatureValue lookup in this class.
     */
    static String TAG = "tencentCos";

    /**
     * Shared client for all requests; it is null until jsmethod_init runs and is replaced on each
     * later init call.
     */
    protected CosXmlService cosXmlService = null;

    public tencentCos(UZWebView webView) {
        super(webView);
    }

    /**
     * Reads appId, region, secretId and secretKey from feature config and reports onComplete right
     * after building the client, with no request of its own, so bad settings show up only as
     * onError from later calls.
     */
    public void jsmethod_init(UZModuleContext moduleContext) {
        String appid = getFeatureValue(TAG, "appId");
        String region = getFeatureValue(TAG, "region");
        String secretId = getFeatureValue(TAG, "secretId");
        String secretKey = getFeatureValue(TAG, "secretKey");

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(false)
                .builder();

        // Lifetime handed to ShortTimeCredentialProvider for the short-time credentials it
        // supplies to each request.
        long duration = 300;
        ShortTimeCredentialProvider credentialProvider =
                new ShortTimeCredentialProvider(secretId, secretKey, duration);

        // The application context outlives any single page, so the long-lived service is not tied
        // to the web view's own context.
        Context applicationContext = this.mContext.getApplicationContext();
        cosXmlService = new CosXmlService(applicationContext, serviceConfig, credentialProvider);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventType", "onComplete");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(jsonObject, true);
    }

    /**
     * Uploads the file at the script-given url under the key object, after resolving url against
     * the widget with makeRealPath.
     */
    public void jsmethod_putObject(UZModuleContext moduleContext) {
        String bucket = getFeatureValue(TAG, "bucket");
        final String object = moduleContext.optString("object");
        String url = moduleContext.optString("url");

        String realUrl = UZUtility.makeRealPath(url, getWidgetInfo());
        final boolean cacheCopy = realUrl.startsWith("file:///android_asset/");

        // Asset files are not real files, so copy them to the cache dir before uploading
        if (cacheCopy) {
            // If the copy fails, the error is passed back and no upload is started.
            try {
                InputStream in = UZUtility.guessInputStream(realUrl);
                // The temporary copy gets a random UUID name with a .cache suffix in the external
                // cache dir, so concurrent uploads of the same asset do not overwrite each other.
                String filepath = UZUtility.getExternalCacheDir() + UUID.randomUUID().toString() + ".cache";
                Util.WriteFileByInputStream(filepath, in);
                realUrl = filepath;
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onError");
                    jsonObject.put("msg", e.getMessage());
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                moduleContext.success(jsonObject, true);
                return;
            }
        }

        // Final copy of realUrl for the listeners below, since realUrl may have been reassigned to
        // the temp copy; it is both the path uploaded and the path later deleted.
        final String uploadPath = realUrl;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, object, uploadPath);

        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onProgress");
                    jsonObject.put("currentSize", complete);
                    jsonObject.put("totalSize", target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent with false, unlike the terminal events; for example, a quarter of the way
                // through a 2048-byte file gives currentSize 512 and totalSize 2048.
                moduleContext.success(jsonObject, false);
            }
        });

        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // Only the temporary asset copy is removed, on success and failure alike; a
                // caller's own file is never deleted here.
                if (cacheCopy) {
                    new File(uploadPath).delete();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onComplete");
                    // location carries the access URL from the result, and key echoes the
                    // requested object key.
                    jsonObject.put("location", cosXmlResult.accessUrl);
                    jsonObject.put("key", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                if (cacheCopy) {
                    new File(uploadPath).delete();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onError");
                    // Prefers the client-side exception's message, then the service one; if both
                    // are null, put with a null value leaves msg out of the JSON.
                    jsonObject.put("msg", e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }
        });
    }

    /**
     * Downloads the object into the directory resolved from url and reports the resulting file
     * path.
     */
    public void jsmethod_downloadObject(UZModuleContext moduleContext) {
        String bucket = getFeatureValue(TAG, "bucket");
        final String object = moduleContext.optString("object");
        String url = moduleContext.optString("url");

        final String realUrl = UZUtility.makeRealPath(url, getWidgetInfo());

        GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, object, realUrl);

        getObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onProgress");
                    jsonObject.put("currentSize", complete);
                    jsonObject.put("totalSize", target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject, false);
            }
        });

        cosXmlService.getObjectAsync(getObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onComplete");
                    // The path joins the resolved directory and the key; for example, directory
                    // /sdcard/dl and key a/b.png give /sdcard/dl/a/b.png, so folders in the key
                    // stay in the path.
                    jsonObject.put("path", realUrl + "/" + object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onError");
                    jsonObject.put("msg", e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }
        });
    }

    /**
     * Deletes one key in the configured bucket; there is no progress, only a single onComplete or
     * onError.
     */
    public void jsmethod_deleteObject(UZModuleContext moduleContext) {
        String bucket = getFeatureValue(TAG, "bucket");
        final String object = moduleContext.optString("object");

        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucket, object);
        cosXmlService.deleteObjectAsync(deleteObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onComplete");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject, true);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onError");
                    jsonObject.put("msg", e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }
        });
    }

    public void jsmethod_deleteMultipleObject(UZModuleContext moduleContext) {
        String bucket = getFeatureValue(TAG, "bucket");
        // The objects argument must be a JSON array of keys; any entry getString rejects is
        // skipped with only a stack trace, so the request may carry fewer keys than were sent.
        JSONArray array = moduleContext.optJSONArray("objects");
        List<String> objects = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                objects.add(array.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DeleteMultiObjectRequest deleteMultiObjectRequest = new DeleteMultiObjectRequest(bucket, objects);
        // In quiet mode the result is not inspected anyway, so onComplete says nothing about which
        // keys were removed.
        deleteMultiObjectRequest.setQuiet(true);
        cosXmlService.deleteMultiObjectAsync(deleteMultiObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onComplete");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject, true);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventType", "onError");
                    jsonObject.put("msg", e != null ? e.getMessage() : (e1 != null ? e1.getMessage() : null));
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                moduleContext.success(jsonObject, true);
            }
        });
    }
}

// Stand-in for the hybrid app engine's call context: the script's params in, results out to its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject params;

    public UZModuleContext(JSONObject params) {
        this.params = params;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    /** The page's callback: here it prints the result as one line. */
    public void success(JSONObject result, boolean done) {
        System.out.println(result);
    }
}

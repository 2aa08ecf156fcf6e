// Stand-in for Umeng push's message entity, built from the message JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public final String msg_id;
    public final String title;
    public final String text;
    private final JSONObject raw;

    /**
     * Reads only msg_id, title and text; the library's UMessage reads more.
     */
    public UMessage(JSONObject json) throws JSONException {
        if (json == null) throw new JSONException("no message body");
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        title = body != null ? body.optString("title") : "";
        text = body != null ? body.optString("text") : "";
    }

    public JSONObject getRaw() {
        return raw;
    }
}

// Stand-in for the Facebook SDK's com.facebook.GraphResponse: a Graph API result or its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + jsonObject + ", error: " + error + "}";
    }
}

/*
 * Stand-in for com.stripe.android.model.Token of the Stripe Android SDK (billing service that
 * can't be reached here). fromString reads a token's JSON, as handed over by Google Pay.
 */
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Null for text that is not a token's JSON (an object with an "id" and "object":"token"). */
    public static Token fromString(String json) {
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            String id = object.optString("id", null);
            if (id == null || !"token".equals(object.optString("object", null))) return null;
            return new Token(id);
        } catch (JSONException e) {
            return null;
        }
    }
}

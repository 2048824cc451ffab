package com.valmelio.net.library.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.r.http.cn.callback.HttpCallback;

/**
 * Unwraps the reply envelope {state, msg, result}: state 0 hands result (or data) to convert and
 * onSuccess; any other state goes to onError(state, msg). A body without state is converted whole.
 */
public abstract class RHttpCallback<T> extends HttpCallback<T> {

    private boolean businessOk = true;

    /** Turns the payload into the value given to onSuccess. */
    public abstract T convert(JsonElement data);

    @Override
    public T onConvert(String data) {
        JsonElement root = new JsonParser().parse(data);
        businessOk = true;
        if (root.isJsonObject() && root.getAsJsonObject().has("state")) {
            JsonObject o = root.getAsJsonObject();
            int state = o.get("state").getAsInt();
            if (state != 0) {
                businessOk = false;
                onError(state, o.has("msg") && !o.get("msg").isJsonNull() ? o.get("msg").getAsString() : "");
                return null;
            }
            return convert(o.has("result") ? o.get("result") : o.get("data"));
        }
        return convert(root);
    }

    @Override
    public boolean isBusinessOk() {
        return businessOk;
    }
}

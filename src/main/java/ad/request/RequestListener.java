package ad.request;

import app.sdk.api.AdError;

/**
 * Callbacks handed to onRequestStart together with the request type.
 */
public abstract interface RequestListener {
    public abstract void onStart();

    public abstract void onSuccess(Object result);

    public abstract void onFailure(String message, AdError error);

    public abstract void onFinish();
}

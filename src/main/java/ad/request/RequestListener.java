/*
 * Callbacks through which a request reports its start, result, failure and finish.
 */
package ad.request;

import app.sdk.api.AdError;

public interface RequestListener {
    void onStart();

    void onSuccess(Object result);

    void onFailure(String message, AdError error);

    void onFinish();
}

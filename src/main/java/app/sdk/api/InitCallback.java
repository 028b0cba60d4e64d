/*
 * Receives the outcome of AdSdk.init: onSuccess, or onError with a message.
 */
package app.sdk.api;

public interface InitCallback {
    void onSuccess();

    void onError(String result);
}

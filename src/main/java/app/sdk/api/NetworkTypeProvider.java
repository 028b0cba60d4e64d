/*
 * Supplies a network type, which AdCache passes into adapter initialization.
 */
package app.sdk.api;

public interface NetworkTypeProvider {
    int getNetworkType();
}

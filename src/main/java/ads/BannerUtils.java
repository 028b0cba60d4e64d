/*
 * Holds no members; its private constructor keeps it from being instantiated.
 */
package ads;

public final class BannerUtils {
    private BannerUtils() {
        // no-op
    }
}

package ads.rewarded;

public final class Utils {
    private Utils() {
        // Nothing to do.
    }
}

/*
 * Creates RewardedVideoAdapter instances by reflection from a class name, calling the no-argument
 * constructor even when it is not public. Any failure, checked or unchecked, propagates unchanged
 * through rethrow instead of being wrapped in another exception.
 */
package ads.rewarded.manager;

import android.util.Log;

import ad.cache.SdkConstants;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;

import java.lang.reflect.Constructor;

public final class AdapterFactory {
    protected static AdapterFactory INSTANCE = new AdapterFactory();

    /**
     * A null name returns null. Otherwise the class must exist, be a RewardedVideoAdapter subclass
     * (asSubclass throws ClassCastException if not) and declare a no-argument constructor.
     */
    public static RewardedVideoAdapter createAdapter(String className) {
        try {
            if (className != null) {
                Class<? extends RewardedVideoAdapter> providedClass = Class.forName(className).asSubclass(RewardedVideoAdapter.class);
                if (null == providedClass) {
                    Log.w(SdkConstants.TAG, "can not find native adapter");
                }

                Constructor<? extends RewardedVideoAdapter> classConstructor = providedClass.getDeclaredConstructor();
                // setAccessible allows private or protected no-argument constructors to be called.
                classConstructor.setAccessible(true);
                return classConstructor.newInstance();
            }
            return null;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private static RewardedVideoAdapter instantiateAdapter(Class<? extends RewardedVideoAdapter> c) {
        try {
            if (null == c) {
                Log.w(SdkConstants.TAG, "can not find native adapter");
            }

            Constructor<? extends RewardedVideoAdapter> classConstructor = c.getDeclaredConstructor();
            classConstructor.setAccessible(true);
            return classConstructor.newInstance();
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // 原样抛出异常（包括受检异常），不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked ones included, is thrown
        // as is without a throws clause. The method never returns normally; its return type only
        // lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}

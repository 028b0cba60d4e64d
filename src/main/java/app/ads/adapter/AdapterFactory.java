/*
 * Builds interstitial adapters by reflection, either from a class name or from a class object. It
 * calls the no-argument constructor even when that constructor is not public. Any failure is
 * passed to the caller unchanged, as an unchecked throw, through rethrow.
 */
package app.ads.adapter;

import android.util.Log;

import ad.cache.AdAdapter;
import ad.cache.SdkConstants;
import ads.interstitial.adapter.BaseInterstitialAdapter;

import java.lang.reflect.Constructor;

public final class AdapterFactory {
    protected static AdapterFactory instance = new AdapterFactory();

    public static BaseInterstitialAdapter createAdapterByName(String adapterName) {
        try {
            if (adapterName != null) {
                // Class.forName throws ClassNotFoundException for an unknown name, and asSubclass
                // throws ClassCastException for a class outside BaseInterstitialAdapter; both
                // reach the caller through rethrow.
                Class<? extends BaseInterstitialAdapter> factory = Class.forName(adapterName).asSubclass(BaseInterstitialAdapter.class);
                if (factory == null) {
                    Log.w(SdkConstants.TAG, "can not find native adapter");
                }

                //new the native adapter
                Constructor<? extends BaseInterstitialAdapter> constructor = factory.getDeclaredConstructor();
                // Lets a private or package-private no-argument constructor be invoked.
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static BaseInterstitialAdapter createAdapterFromClass(Class<? extends AdAdapter> factory) {
        try {
            if (factory == null) {
                Log.w(SdkConstants.TAG, "can not find native adapter");
            }

            //new the native adapter
            Constructor<? extends AdAdapter> constructor = factory.getDeclaredConstructor();
            constructor.setAccessible(true);
            // A class that extends AdAdapter but not BaseInterstitialAdapter fails here with
            // ClassCastException.
            return (BaseInterstitialAdapter) constructor.newInstance();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
        // the method end.
        throw (T) thrown;
    }
}

/*
 * Builds banner adapters by reflection from a class name, calling the class's no-argument
 * constructor even when it is not public. Any failure, checked exceptions included, is rethrown
 * unwrapped and undeclared through sneakyThrow, so callers have to catch broad types such as
 * Exception or Throwable.
 */
package ads.banner;

import android.util.Log;

import ads.banner.adapter.BannerAdapter;

import java.lang.reflect.Constructor;

public final class AdapterFactory {

    /**
     * Returns null when className is null; a named class that does not extend BannerAdapter makes
     * asSubclass throw ClassCastException.
     */
    public static BannerAdapter createAdapter(String className) {
        try {
            if (className != null) {
                Class<? extends BannerAdapter> adapterClass = Class.forName(className).asSubclass(BannerAdapter.class);
                if (adapterClass == null) {
                    Log.w("AdKit", "can not find native adapter");
                }
                Constructor<? extends BannerAdapter> constructor = adapterClass.getDeclaredConstructor();
                // setAccessible lets a private or package-private no-argument constructor be used.
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    protected static AdapterFactory instance = new AdapterFactory();

    private static BannerAdapter instantiateAdapter(Class<? extends BannerAdapter> customClass) {
        try {
            if (customClass == null) {
                Log.w("AdKit", "can not find native adapter");
            }
            Constructor<? extends BannerAdapter> constructor = customClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Creates a new adapter instance by reflection on each call. Any failure is logged as an error and
 * returns null.
 */
package util.codec;

import ad.cache.AdAdapter;
import strategy.AdUnitStore;

import java.lang.reflect.Constructor;

/**
 * 按广告源配置的 adapter_class 反射创建适配器，找不到或创建失败返回 null
 */
public final class AdFactory {

    private AdFactory() {
    }

    public static AdAdapter createAdapter(AdUnitStore.GroupUnit unit) {
        try {
            // A class that is not an AdAdapter throws ClassCastException. A null unit or class
            // name throws NullPointerException. Both are caught below.
            Class<? extends AdAdapter> adapterClass = Class.forName(unit.adapterClassName).asSubclass(AdAdapter.class);
            Constructor<? extends AdAdapter> constructor = adapterClass.getDeclaredConstructor();
            // Lets a non-public no-argument constructor be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable e) {
            Logger.error("AdFactory", "can not create adapter " + (unit != null ? unit.adapterClassName : null) + ": " + e);
            return null;
        }
    }
}

package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's UiSettings (com.mob.secverify): the look of the authorization page,
 * which the stand-in does not show.
 */
public class UiSettings {
    private boolean switchAccHidden;

    public static class Builder {
        private final UiSettings settings = new UiSettings();

        public Builder setSwitchAccHidden(boolean hidden) {
            settings.switchAccHidden = hidden;
            return this;
        }

        public UiSettings build() {
            return settings;
        }
    }
}

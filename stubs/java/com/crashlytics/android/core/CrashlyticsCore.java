package com.crashlytics.android.core;

/**
 * Stand-in for the Crashlytics core (a remote crash-reporting service not served here): it only
 * keeps whether reporting is disabled.
 */
public class CrashlyticsCore {
    public final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}

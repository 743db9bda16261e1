/*
 * Calls the owner's refresh on every shared-preference change.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceOwner owner;

    public PreferenceChangeListener(PreferenceOwner preferenceOwner) {
        this.owner = preferenceOwner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferenceSetting, String key) {
        // The key is not checked, so a change to any preference triggers a refresh.
        this.owner.refresh();
    }
}

/*
 * Caches one string preference: the first getValue reads it from the storage's preferences, and
 * later calls return the cache. setValue writes through and updates the cache.
 */
package app.analytics;

import android.content.SharedPreferences;

public final class StoredStringPreference {
    public boolean loaded;
    public String value;
    public final WebViewClientHost storage;
    public final String key;

    public StoredStringPreference(WebViewClientHost storage, String preferenceKey) {
        this.storage = storage;
        com.google.android.gms.common.internal.q_2.e(preferenceKey);
        this.key = preferenceKey;
    }

    public final String getValue() {
        if (!this.loaded) {
            // The flag is set even when the stored value is null, so a missing key is not read
            // again.
            this.loaded = true;
            this.value = this.storage.getPreferences().getString(this.key, null);
        }

        return this.value;
    }

    public final void setValue(String newValue) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putString(this.key, newValue);
        editor.apply();
        this.value = newValue;
    }
}

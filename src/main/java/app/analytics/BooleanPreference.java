/*
 * Caches one boolean from the owner's SharedPreferences: the first getStoredValue call reads it
 * under key, falling back to defaultValue, and later calls return the cached copy.
 */
package app.analytics;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.q_2;

public final class BooleanPreference {

    public final String key;
    public final boolean defaultValue;
    public final WebViewClientHost owner;
    public boolean loaded;
    public boolean value;

    public final boolean getStoredValue() {
        if (!loaded) {
            loaded = true;
            value = owner.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void setStoredValue(boolean newValue) {
        SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.putBoolean(key, newValue);
        edit.apply();
        // Sets value but not loaded, so a later first read still goes back to the preferences,
        // where apply has already put newValue in memory.
        value = newValue;
    }

    public BooleanPreference(WebViewClientHost webViewClientHost, String key, boolean defaultValue) {
        this.owner = webViewClientHost;
        q_2.e(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }
}

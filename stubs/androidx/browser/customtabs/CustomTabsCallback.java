// Stand-in for androidx.browser's custom tabs callback: the app overrides what it wants to hear.
package androidx.browser.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {
    public void onUnminimized(Bundle extras) {
    }
}

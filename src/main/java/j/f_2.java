package j;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An activity's compat delegate, over its context (f()). All live delegates are in y; the app's requested locales
 * are c, and f says whether they were synced to the framework yet.
 */
public class f_2 {
    public static final Delegates y = new Delegates();
    public static x0.h_2 c;
    public static boolean f;
    private final Context context;

    public f_2(Context context) {
        this.context = context;
        // Each delegate registers itself; held weakly, so the list does not keep it or its context
        // alive.
        y.add(new WeakReference<>(this));
    }

    public Context f() {
        return context;
    }

    /** The live delegates, walked with a_2. */
    public static final class Delegates extends ArrayList<WeakReference<f_2>> {
        public Iterator<WeakReference<f_2>> a_2() {
            return iterator();
        }
    }

    /** Locale lists from language tags (a). */
    public static final class a_2 {
        public static LocaleList a(String tags) {
            // An empty tags string gives an empty list.
            return LocaleList.forLanguageTags(tags);
        }
    }

    /** The framework's per-app locales: read (a) and set (b) on its locale manager. */
    public static final class b_2 {
        /**
         * The argument must be a LocaleManager, or the cast throws; LocaleManager exists only from
         * API 33.
         */
        public static LocaleList a(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        /**
         * Same cast and API 33 rule as a.
         */
        public static void b(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}

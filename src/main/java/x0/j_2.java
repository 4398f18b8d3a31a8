package x0;

import android.os.LocaleList;

/** The platform's list of locales (a). */
public class j_2 {
    public final LocaleList a;

    /**
     * The list is stored as given; nothing checks it for null.
     */
    public j_2(LocaleList a) {
        this.a = a;
    }
}

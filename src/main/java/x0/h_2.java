package x0;

import android.os.LocaleList;

/** A list of locales (a), the empty one being b. */
public class h_2 {
    /**
     * A single shared empty list, made once when the class loads.
     */
    public static final h_2 b = new h_2(new j_2(LocaleList.getEmptyLocaleList()));
    public final j_2 a;

    public h_2(j_2 a) {
        this.a = a;
    }
}

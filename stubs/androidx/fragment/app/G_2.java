// Stand-in for androidx.fragment's special-effects controller: its pending (b) and running (c) operations.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class G_2 {
    public final List<b_2> b = new ArrayList<>();
    public final List<b_2> c = new ArrayList<>();

    public static class b_2 {
    }
}

// Stand-in for an unidentified library part (R8-renamed): keeps the items handed to d.
package a8;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public final List<b8.b_2> items = new CopyOnWriteArrayList<>();

    public void d(b8.b_2 item) {
        items.add(item);
    }
}

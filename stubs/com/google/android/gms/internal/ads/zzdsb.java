// Stand-in for the ad SDK's event reporter: it keeps the events it is given, in order.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzdsb {
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    public void zzb(Map<String, String> event) {
        events.add(event);
    }
}

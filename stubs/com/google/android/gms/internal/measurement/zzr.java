// Stand-in for Play services measurement's log sink: a message at a level, its format and arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int level, String format, List args, boolean flagged, boolean secondary);
}

// Stand-in for Play services' remote measurement event handler.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzde {
    void zzf(String name, String origin, Bundle params, long timestamp) throws RemoteException;
}

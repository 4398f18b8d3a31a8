// Stand-in for Play services' remote receiver of a measurement result bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzcy {
    void onResult(Bundle result) throws RemoteException;
}

// Stand-in for the Play billing service as bound: it answers a call with a bundle.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzan {
    Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) throws RemoteException;
}

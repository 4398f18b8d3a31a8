// Stand-in for the ad SDK's loaded native ad.
package com.google.android.gms.internal.ads;

public final class zzdnl {
}

// Stand-in for Play Billing's proxy activity: it holds the receiver that the billing result goes back to.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver d;
}

// Stand-in for Play services' measurement service host: it holds the app context it runs.
package com.google.android.gms.measurement.internal;

import app.analytics.AppContext;

public class AppMeasurementDynamiteService {
    public AppContext a;
}

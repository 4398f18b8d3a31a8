package app.view;

import android.content.Context;
import android.view.View;

/**
 * The view that hosts the app's content.
 */
public class HostView extends View {
    public HostView(Context context) {
        // Takes only a context, so the view cannot be inflated from a layout.
        super(context);
    }
}

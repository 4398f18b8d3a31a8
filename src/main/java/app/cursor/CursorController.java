package app.cursor;

import java.util.HashMap;
import app.view.HostView;

/**
 * Sets the mouse cursor of the host view; the table from cursor names to system pointer ids is shared.
 */
public final class CursorController {
    /**
     * Static, so every controller reads and writes the same table.
     */
    public static HashMap<String, Integer> cursorIds;

    public final HostView view;

    public CursorController(HostView view) {
        this.view = view;
    }
}

package g9;

import messaging.Messenger;

/** The webview plugin's registrar. */
public class y0_2 extends m_2 {
    /**
     * Passes the messenger and codec straight to its superclass.
     */
    public y0_2(Messenger messenger, Object codec) {
        super(messenger, codec);
    }
}

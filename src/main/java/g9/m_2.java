package g9;

import messaging.Messenger;

/** What the webview proxy APIs share to reach Dart: the messenger (a) and the codec (a()). */
public class m_2 {
    public final Messenger a;
    private final Object codec;

    public m_2(Messenger a, Object codec) {
        this.a = a;
        this.codec = codec;
    }

    /**
     * The same codec object on every call, the one given at construction.
     */
    public Object a() {
        return codec;
    }
}

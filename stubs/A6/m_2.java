// Stand-in for ExoPlayer's RTSP DESCRIBE and OPTIONS responses (R8-merged): the description or the methods (b).
package A6;

public final class m_2 {
    public final Object b;

    public m_2(Object b, int kind) {
        this.b = b;
    }

    public m_2(k6.Q_2<?> methods) {
        this(methods, 0);
    }
}

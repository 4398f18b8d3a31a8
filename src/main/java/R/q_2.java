package R;

/** An edge of the surface graph: closed (c) once its node is released. */
public class q_2 {
    public boolean closed;

    public void c() {
        closed = true;
    }
}

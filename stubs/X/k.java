// Stand-in for CameraX's recording record (R8-renamed).
package X;

import java.util.function.Consumer;

public final class k extends E_2.h_2 {
    private final u_2 options;

    public k(u_2 options, Consumer<a0_2> listener) {
        super(listener);
        this.options = options;
    }

    @Override
    public u_2 y() {
        return options;
    }
}

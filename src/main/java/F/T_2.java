package F;

import java.util.ArrayList;

/** Image capture. */
public final class T_2 {
    private T_2() {
    }

    /** The requests that wait for an image; cleared when capture stops. */
    public static final class i_2 extends ArrayList<Object> {
    }
}

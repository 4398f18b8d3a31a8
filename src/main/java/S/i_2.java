package S;

import java.util.Map;

/** A surface processing node: its output edges by output (d), once it has them. */
public class i_2 {
    /**
     * Null until the output edges are assigned.
     */
    public Map<?, ?> d;
}

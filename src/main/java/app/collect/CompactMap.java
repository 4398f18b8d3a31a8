package app.collect;

import java.util.HashMap;

/**
 * A table from names to integer ids.
 */
public class CompactMap extends HashMap<String, Integer> {
}

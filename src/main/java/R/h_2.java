package R;

import java.util.Map;

/** The default surface processor: its GL renderer (a). */
public class h_2 {
    public final Renderer a = new Renderer();

    /** Draws on the GL thread; set up once (e) for a dynamic range, with shader overrides. */
    public static final class Renderer {
        public F.C_2 dynamicRange;
        public Map<?, ?> shaderOverrides;

        public void e(F.C_2 range, Map<?, ?> overrides) {
            // Initialization is once only: a second call throws, unless the first passed a null
            // range, which leaves dynamicRange unset.
            if (dynamicRange != null) {
                throw new IllegalStateException("OpenGlRenderer is already initialized");
            }
            dynamicRange = range;
            shaderOverrides = overrides;
        }
    }
}

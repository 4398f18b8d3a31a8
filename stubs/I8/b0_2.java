// Stand-in for CameraX's merged callbacks (R8-renamed): 1 takes a closed output's surface off its processor.
package I8;

import java.util.function.Consumer;

public final class b0_2 implements Consumer<Object> {
    private final S.g_2 processor;
    private final F.k0_2 output;

    public b0_2(int kind, Object processor, Object output) {
        this.processor = (S.g_2) processor;
        this.output = (F.k0_2) output;
    }

    @Override
    public void accept(Object event) {
        this.processor.a.outputs.remove(processor.z.remove(output));
    }
}

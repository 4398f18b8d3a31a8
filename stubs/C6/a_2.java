// Stand-in for CameraX's merged callbacks (R8-renamed): 3 gives a processing request its saved-image results.
package C6;

public final class a_2 extends B4.c_2 {
    public a_2(int kind, Object request, Object results) {
        super(kind, request, results);
    }
}

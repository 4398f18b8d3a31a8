// Stand-in for CameraX's merged callbacks (R8-renamed): 4 and 5 give a processing request its failure or image.
package B4;

public class c_2 implements Runnable {
    private final H.z_2 request;
    private final Object result;

    public c_2(int kind, Object request, Object result) {
        this.request = (H.z_2) request;
        this.result = result;
    }

    @Override
    public void run() {
        request.c(result);
    }
}

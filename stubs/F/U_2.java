// Stand-in for CameraX's image capture exception.
package F;

public class U_2 extends Exception {
    public U_2(String message, Throwable cause) {
        super(message, cause);
    }
}

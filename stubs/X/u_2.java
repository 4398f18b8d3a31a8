// Stand-in for CameraX's recording output options (R8-renamed).
package X;

public class u_2 {
}

// Stand-in for CameraX's recording stats (R8-renamed).
package X;

public class l_2 {
}

// Stand-in for Crashlytics' core (R8-renamed): its controller (h).
package H6;

public class u_2 {
    public final o_2 h;

    public u_2(o_2 controller) {
        h = controller;
    }
}

package I3;

/** Where transport events go: the backend's name (a). */
public class j_2 {
    public final String a;

    public j_2(String a) {
        // The backend name is fixed once constructed.
        this.a = a;
    }
}

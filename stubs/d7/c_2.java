// Stand-in for Firestore's event listener (R8-renamed): told a value or an error.
package d7;

public interface c_2 {
    void a(Object value, Object error);
}

// Stand-in for Google's data transport (R8-renamed): what sends events of type T to a backend.
package F3;

public interface h_2<T> {
}

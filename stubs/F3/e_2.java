// Stand-in for Google's data transport priority (R8-renamed).
package F3;

public enum e_2 {
    DEFAULT, HIGHEST
}

// Stand-in for an unidentified library value (R8-renamed).
package b8;

public class b_2 {
}

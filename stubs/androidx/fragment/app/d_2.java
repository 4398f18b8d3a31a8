// Stand-in for androidx.fragment's default special-effects controller (R8-renamed).
package androidx.fragment.app;

public class d_2 extends G_2 {
}

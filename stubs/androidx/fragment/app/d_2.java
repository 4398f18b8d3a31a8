// Stand-in for androidx.fragment's default special-effects controller (R8-renamed), with its animation effects.
package androidx.fragment.app;

public class d_2 extends G_2 {
    /** An animation effect (a_2) of an operation, reached through its info (c). */
    public static class a_2 {
        public final Info c;

        public a_2(G_2.b_2 operation) {
            c = new Info(operation);
            operation.effects.add(this);
        }
    }

    public static class Info {
        public final G_2.b_2 a;

        Info(G_2.b_2 operation) {
            a = operation;
        }
    }
}

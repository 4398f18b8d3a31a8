// Stand-in for Firebase Storage's task listener registry (R8-renamed): how a listener is called (a_2), held as e.
package com.google.firebase.storage;

public class B_2 {
    public final a_2 e;

    public B_2(a_2 onRaise) {
        e = onRaise;
    }

    public interface a_2 {
        void c(Object listener, Object snapshot);
    }
}

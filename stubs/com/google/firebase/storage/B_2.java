// Stand-in for Firebase Storage's task listener registry (R8-renamed): how a listener is called (a_2).
package com.google.firebase.storage;

public class B_2 {
    public interface a_2 {
        void c(Object listener, Object snapshot);
    }
}

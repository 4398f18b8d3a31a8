// Stand-in for Firebase Storage's task (R8-renamed): its snapshot (a_2) gives the error it failed with.
package com.google.firebase.storage;

public class x_2 {
    public interface a_2 {
        Exception b();
    }
}

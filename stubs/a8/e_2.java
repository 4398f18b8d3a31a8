// Stand-in for an unidentified library state (R8-renamed): the task that clears the state before it (b).
package a8;

public class e_2 {
    public final Runnable b;

    public e_2(Runnable clear) {
        b = clear;
    }
}

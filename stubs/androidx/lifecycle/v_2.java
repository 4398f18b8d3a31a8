// Stand-in for androidx.lifecycle's live data observer.
package androidx.lifecycle;

public interface v_2 {
}

// Stand-in for a Flutter platform-plugin part that is told whether the system UI shows: the last value it was told.
package io.flutter.plugin.platform;

public class q_2 {
    public Boolean a;

    public void i(boolean visible) {
        a = visible;
    }
}

// Stand-in for FlutterFire's core plugin (R8-renamed): its channel name (c) and whether it has started (b).
package L8;

public class a_2 {
    public static final String c = "plugins.flutter.io/firebase_core";
    public boolean b;
}

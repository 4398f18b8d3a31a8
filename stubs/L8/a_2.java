// Stand-in for FlutterFire's core plugin (R8-renamed): whether it has started (b).
package L8;

public class a_2 {
    public boolean b;
}

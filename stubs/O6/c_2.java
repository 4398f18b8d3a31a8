// Stand-in for Crashlytics' report queue (R8-renamed): the transport (h) that sends its reports.
package O6;

public class c_2 {
    public final F3.h_2<K6.f0_2> h;

    public c_2(F3.h_2<K6.f0_2> transport) {
        h = transport;
    }
}

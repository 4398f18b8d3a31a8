// Stand-in for Crashlytics' crash report (R8-renamed).
package K6;

public class f0_2 {
}

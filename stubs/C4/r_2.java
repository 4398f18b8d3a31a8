// Stand-in for ExoPlayer's SDP parser (R8-renamed): a session description's lines, by type (a).
package C4;

import T3.a0_2;
import k6.x_2;

public final class r_2 {
    public final x_2<String, String> a = new x_2<>();

    private r_2() {
    }

    /** Each line is "t=value", t one lower-case letter; empty lines are skipped. */
    public static r_2 a(String sdp) throws a0_2 {
        r_2 description = new r_2();
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (!line.matches("[a-z]=.*")) {
                throw a0_2.b("Malformed SDP line: " + line, null);
            }
            description.a.put(line.substring(0, 1), line.substring(2));
        }
        return description;
    }
}

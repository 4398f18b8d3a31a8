package j;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The app's locales as it stored them itself, as language tags. */
public final class p_2 {
    /**
     * The file name in the app's private files; renaming it loses locales stored under the old
     * name.
     */
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private p_2() {
    }

    /** The stored tags; none if nothing is stored. */
    public static String b(Context context) {
        try (InputStream in = context.openFileInput(FILE)) {
            // Trimmed so trailing whitespace or newlines never reach the tag parser.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // A missing or unreadable file reads as no tags.
            return "";
        }
    }
}

package J6;

import android.util.Log;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import persist.SyncedValue;

/** The sessions' metadata store: user ids and keys as the store keeps them, and files per session (a), in UTF-8 (b). */
public class h_2 extends SyncedValue.Store {
    public static final Charset b = StandardCharsets.UTF_8;
    public final Files a;

    public h_2(File directory) {
        a = new Files(directory);
    }

    public void i(String sessionId, String userId) {
        write(sessionId, userId);
    }

    @SuppressWarnings("unchecked")
    public void h(String sessionId, Map<?, ?> keys, boolean isInternal) {
        // Unchecked cast: the entries are not checked to be strings here.
        write(sessionId, (Map<String, String>) keys, isInternal);
    }

    /** Deletes a session file, saying why. */
    public static void g(File file, String reason) {
        // The reason is logged at debug level before the file is deleted.
        Log.d("FirebaseCrashlytics", reason);
        f(file);
    }

    /** The rollouts of a session as JSON. */
    public static String e(List<?> rollouts) {
        try {
            // For rollouts ["r1"] this gives {"rolloutsState":["r1"]}; a JSONException surfaces as
            // IllegalArgumentException.
            return new JSONObject().put("rolloutsState", new JSONArray(rollouts)).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void f(File file) {
        file.delete();
    }

    /** Each session's files, in a folder of its own. */
    public static final class Files {
        private final File directory;

        public Files(File directory) {
            this.directory = directory;
        }

        public File b(String sessionId, String name) {
            File folder = new File(directory, sessionId);
            // mkdirs runs on every call, so the returned file's parent is made when missing; the
            // file itself is not created.
            folder.mkdirs();
            return new File(folder, name);
        }
    }
}

// Stand-in for FlutterFire Messaging's background service: with no Dart isolate here, its executor keeps each message.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static final BackgroundExecutor A = new BackgroundExecutor();

    /** Hands a message to the Dart handler and releases the latch once it is handled. */
    public static final class BackgroundExecutor {
        public final List<Intent> handled = new CopyOnWriteArrayList<>();

        public void a(Intent intent, CountDownLatch latch) {
            handled.add(intent);
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}

// Stand-in for WorkManager's settable future: set directly, or made to follow another future.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import listenable.FutureResult;

public final class SettableFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public void setFuture(FutureResult future) {
        future.addListener(() -> {
            try {
                complete(future.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }, Runnable::run);
    }
}

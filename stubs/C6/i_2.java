// Stand-in for Firebase's delegating scheduled future (R8-renamed): k fails it; its task's side is a.
package C6;

import java.util.concurrent.CompletableFuture;

public class i_2 extends CompletableFuture<Object> {
    public boolean k(Throwable error) {
        return completeExceptionally(error);
    }

    public static class a {
        public final i_2 this$0;

        public a(i_2 future) {
            this$0 = future;
        }
    }
}

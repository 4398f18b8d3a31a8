package app.analytics;

import tasks.TaskRunnable;

/**
 * Work the client sends to the connected service; kind 0 pushes the app's consent.
 */
public final class RemoteClientTask implements Runnable {
    private final RemoteServiceClient client;
    private final int kind;

    public RemoteClientTask(RemoteServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing when run.
        if (kind == 0) {
            // Runs synchronously on the thread that runs this task.
            new TaskRunnable(7, client, client.buildAppInfo(false), false).run();
        }
    }
}

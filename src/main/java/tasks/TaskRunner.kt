package tasks

/** Runs tasks that may be cancelled. */
class TaskRunner {
    class TaskCancelable
}

package tasks;

/** Where a media load stands. */
public class TaskState {
}

package tasks;

/** The data a media load brought. */
public class TaskResult {
}

package app.firestoreutil

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Kind 0: ends [completion] as the task ended, with its result or its error. */
class TaskContinuation(private val completion: TaskCompletionSource<Any?>, private val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        // The outcome goes to completion; the continuation's own result is always null.
        if (task.isSuccessful) completion.setResult(task.result) else completion.setException(task.exception!!)
        return null
    }
}

package app.bridge

import java.util.concurrent.Executor

/** A scheduler's side that hands each job, once due, to the [executor] it wraps. */
class ExecutorWrapper(val executor: Executor)

package profiling

import java.util.concurrent.Executor

/** Runs the profile installer's steps on the calling thread. */
class ProfileInstallerDiagnostics : Executor {
    /**
     * Runs the command inline, so its exceptions reach the caller of execute.
     */
    override fun execute(command: Runnable) = command.run()
}

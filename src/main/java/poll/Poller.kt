package poll

/** Polls by putting a job on [runner] each tick. */
class Poller {
    @JvmField
    val runner = Runner()

    /**
     * Inner class, so each job holds its poller.
     */
    inner class PollJob

    class Tick(@JvmField val owner: Poller)

    class Runner {
        val jobs = ArrayList<PollJob>()

        fun enqueue(job: PollJob) {
            // There is no duplicate check, so the same job can be queued twice.
            jobs.add(job)
        }
    }
}

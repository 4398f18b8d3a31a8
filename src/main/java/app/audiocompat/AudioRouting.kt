/*
 * Registers and unregisters a recording-configuration callback on an audio record, with the
 * callbacks delivered on the given executor.
 */
package app.audiocompat

import android.media.AudioManager
import android.media.AudioRecord
import java.util.concurrent.Executor

/** The recording callbacks of an audio record, from API 29. */
object AudioRouting {
    /**
     * A null callback throws NullPointerException here and never reaches the platform.
     */
    fun registerCallback(record: AudioRecord, executor: Executor, callback: AudioManager.AudioRecordingCallback?) =
        record.registerAudioRecordingCallback(executor, callback!!)

    fun unregisterCallback(record: AudioRecord, callback: AudioManager.AudioRecordingCallback) = record.unregisterAudioRecordingCallback(callback)
}

/*
 * Tells at which stage a recording failed: init, recording or stopping.
 */
package audio.record.listener

enum class RecordFailedCause {
    INIT_FAILED,
    RECORD_FAILED,
    STOP_FAILED
}

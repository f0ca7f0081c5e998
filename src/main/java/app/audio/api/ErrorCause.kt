/*
 * The reason an audio player failed: it could not be created, or a write to it failed.
 */
package app.audio.api

enum class ErrorCause {
    CREATE_FAILED,
    WRITE_FAILED
}

/*
 * Observer of the call players, told when a player turns on or off and when it fails, with an
 * ErrorCause.
 */
package app.audio.api

interface PlayerListener {
    fun onPlayerStateChange(isOn: Boolean)
    fun onError(cause: ErrorCause)
}

package app.audio.api

import android.content.Context

/**
 * Playback into the call: down, up and tips players on the record service's tracks.
 */
interface AudioManager {
    fun sendDownData(data: ByteArray)
    fun bindService(context: Context)
    fun setPlayerState(isDown: Boolean, enabled: Boolean)
    fun stopPlayTips()
    fun addListener(listener: PlayerListener)
    fun sendData(data: ByteArray, isDown: Boolean)
    fun releasePlayers()
}

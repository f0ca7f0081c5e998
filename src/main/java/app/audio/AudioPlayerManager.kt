/*
 * Manages three audio outputs (down, up and up-tips), builds them from VoiceConfigMapper once the
 * link service reports it is available, and forwards their player events to registered listeners.
 * Each public call launches a coroutine on AppScopeConfig.instance with the ScopeDomain dispatcher
 * and returns at once, and the three player fields are read and written only inside those
 * coroutines. Until bindService gets an available callback, all three fields are null, so the
 * send, state and tips calls do nothing.
 */
package app.audio

import aicall.util.AiCallSettingUtils
import aicall.util.AppScopeConfig
import aicall.util.LogUtils
import aicall.util.ScopeDomain
import android.content.Context
import app.audio.api.AudioManager
import app.audio.api.ErrorCause
import app.audio.api.PlayerListener
import servicestate.ServiceStateCallback
import audio.voice.config.AudioConfig
import audio.voice.config.VoiceConfigMapper
import audio.voice.config.VoiceConfigMapper.VoiceType
import kotlinx.coroutines.launch
import ixnelix.IxneLixHelper
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class AudioPlayerManager : AudioManager {

    private var downPlayer: AudioConfig? = null
    private var upPlayer: AudioConfig? = null
    private var upTipsPlayer: AudioConfig? = null
    private val scope by lazy { ScopeDomain.limitedIoDispatcher }
    /**
     * Backed by a ConcurrentHashMap, so the loops in listenerProxy can iterate while addListener
     * inserts, without a ConcurrentModificationException.
     */
    private val listeners =
        Collections.newSetFromMap(ConcurrentHashMap<PlayerListener, Boolean>(8, 0.9f, 1))

    // Forwards player events to every registered listener
    private val listenerProxy = object : PlayerListener {

        override fun onPlayerStateChange(
            isOn: Boolean
        ) {
            for (item in listeners) {
                item.onPlayerStateChange(isOn)
            }
        }

        override fun onError(cause: ErrorCause) {
            for (item in listeners) {
                item.onError(cause)
            }
        }
    }


    /**
     * Writes to upTipsPlayer, not downPlayer; once stopPlayTips has nulled it, data is dropped
     * until an available callback creates it again.
     */
    override fun sendDownData(data: ByteArray) {
        AppScopeConfig.instance.launch(scope) {
            upTipsPlayer?.send(data)
        }
    }


    override fun bindService(context: Context) {
        AppScopeConfig.instance.launch(scope) {
            // The callback may fire more than once. The null checks reuse live players and rebuild
            // only those that release calls have nulled.
            IxneLixHelper.instance.startLink(context, object : ServiceStateCallback {
                override fun onAvailabilityChanged(isOn: Boolean) {
                    LogUtils.debug("AudioPlayerManager", "onVDLinkServiceStateChange: $isOn")
                    AppScopeConfig.instance.launch(scope) {
                        if (isOn) {
                            if (downPlayer == null) {
                                downPlayer = VoiceConfigMapper.toConfig(VoiceType.TYPE_DOWN)
                                downPlayer?.addListener(listenerProxy)
                            }
                            if (upPlayer == null) {
                                upPlayer = VoiceConfigMapper.toConfig(VoiceType.TYPE_UP)
                                upPlayer?.addListener(listenerProxy)
                            }
                            if (upTipsPlayer == null) {
                                upTipsPlayer = VoiceConfigMapper.toConfig(VoiceType.TYPE_UP_TIPS)
                                upTipsPlayer?.addListener(listenerProxy)
                            }
                            // isDown=false routes the local-play switch to upPlayer, and
                            // isDown=true routes the other-play switch to downPlayer. This
                            // reapplies saved settings to the players that were just created.
                            setPlayerState(false, AiCallSettingUtils.isLocalPlayVoiceSwitchOn())
                            setPlayerState(true, AiCallSettingUtils.isOtherPlayVoiceSwitchOn())
                        } else {
                            // When the service goes away, listeners are told playback is off, but
                            // the players are neither released nor nulled.
                            for (item in listeners) {
                                item.onPlayerStateChange(false)
                            }
                        }
                    }
                }
            })
        }
    }


    override fun setPlayerState(
        isDown: Boolean,
        enabled: Boolean
    ) {
        // A null player skips setEnabled, so a state set before the service is available is lost
        // and only the saved settings are applied later.
        AppScopeConfig.instance.launch(scope) {
            if (isDown) {
                downPlayer?.setEnabled(enabled)
            } else upPlayer?.setEnabled(enabled)
        }
    }

    override fun stopPlayTips() {
        AppScopeConfig.instance.launch(scope) {
            LogUtils.debug("AudioPlayerManager", "stopPlayTips")
            upTipsPlayer?.release()
            upTipsPlayer = null
        }
    }


    override fun addListener(listener: PlayerListener) {
        AppScopeConfig.instance.launch(scope) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }


    override fun sendData(
        data: ByteArray,
        isDown: Boolean
    ) {
        AppScopeConfig.instance.launch(scope) {
            if (isDown) {
                downPlayer?.send(data)
            } else {
                upPlayer?.send(data)
            }
        }
    }


    /**
     * Leaves upTipsPlayer untouched; only stopPlayTips releases it.
     */
    override fun releasePlayers() {
        AppScopeConfig.instance.launch(scope) {
            downPlayer?.release()
            downPlayer = null
            upPlayer?.release()
            upPlayer = null
        }
    }

    companion object {

        /**
         * The SYNCHRONIZED lazy creates one instance on the first read of manager, even when
         * several threads read it at once.
         */
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioPlayerManager()
        }

        val manager: AudioManager get() = instanceHolder
    }
}

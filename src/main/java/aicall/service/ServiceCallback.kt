/*
 * AiCallService delivers its events to registered listeners as Messages through this callback.
 */
package aicall.service

import android.os.Message

interface ServiceCallback {
    fun handleMessage(msg: Message?)
}

package privacy

import android.os.Message
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The host the first-use checkers are attached to (PriorityDisplayHelper): it takes their
 * messages and hands out the shared message flow they listen on.
 */
interface PrivacyHost {
    fun handleMessage(message: Message)

    fun messageFlow(): MutableSharedFlow<Message?>
}

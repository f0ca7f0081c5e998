/*
 * Drives the assistant settings view model through a sign-in message and then an outside change of
 * the translate switch, checking that translateSwitchState follows each one. awaitValue runs the
 * main looper between short sleeps, because the view model reloads asynchronously and its results
 * only land when the looper runs.
 */
package aicall.settings

import android.os.Looper
import android.os.Message
import android.provider.Settings
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiCallAssistantSettingsViewModelTest {
    /**
     * Returns as soon as the flow holds expected. After 5000 ms the final assertEquals reports the
     * stale value instead of hanging.
     */
    private fun awaitValue(flow: StateFlow<Int>, expected: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (flow.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(expected, flow.value)
    }

    @Test
    fun translateRowFollowsSignInAndSettingChanges() {
        val cr = RuntimeEnvironment.getApplication().contentResolver
        // Statement and switch are both set to 1 before the view model exists, so once signed in
        // the row's expected state is 1.
        Settings.Secure.putInt(cr, "ai_call_translate_statement_state", 1)
        Settings.Secure.putInt(cr, "ai_call_translate_switch", 1)
        val vm = AiCallAssistantSettingsViewModel()
        vm.bindLifecycleOwner()
        // The account reports a signed-in user: the row reloads at once.
        vm.handleMessage(Message.obtain().apply { what = 1; obj = true })
        awaitValue(vm.translateSwitchState, 1)

        // The switch is turned off elsewhere while the hub is open.
        Settings.Secure.putInt(cr, "ai_call_translate_switch", 0)
        // The write is followed by notifyChange on that key's own URI, so any content observer
        // registered on the setting is told of it; awaitValue then waits for 0.
        cr.notifyChange(Settings.Secure.getUriFor("ai_call_translate_switch"), null)
        awaitValue(vm.translateSwitchState, 0)
    }
}

/*
 * Asks for several runtime permissions through an activity result and returns a map from
 * permission name to granted flag. getSynchronousResult is consulted first. Empty input returns an
 * empty map, and input that is already fully granted returns all true, both without launching.
 * Otherwise it returns null, the request runs with the intent from buildIntent, and parseResult
 * pairs the returned names and grant codes by position.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

class PermissionsRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildIntent(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result or missing extras yields an empty map rather than all-false entries.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }

        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        val callbackPermissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        if (grantResults == null || callbackPermissions == null) {
            return emptyMap()
        }
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, and a repeated name keeps its last flag.
        return callbackPermissions.asList().zip(granted).toMap()

    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) SynchronousResult(input.associate { it to true }) else null
    }


    companion object {
        /**
         * Visible to Java callers as createIntent; the extra key matches the one parseResult reads
         * back.
         */
        @JvmName("createIntent")
        public fun buildIntent(permissions: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
    }

}

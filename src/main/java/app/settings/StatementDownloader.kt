package app.settings

import aicall.util.LogUtils
import aicall.util.ScopeDomain
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exports a policy document as a text file into the public Documents folder and opens it.
 */
object StatementDownloader {
    private const val TAG = "ai_call_StatementDownloader"
    private val scope = ScopeDomain.createScope(TAG, ScopeDomain.limitedIoDispatcher)

    /**
     * Writes [text] to Documents/[fileName] off the main thread, then hands the file's absolute
     * path to [listener] on the main thread, or null when anything failed.
     */
    @JvmStatic
    fun exportText(context: Context, fileName: String?, text: String, listener: Consumer<String?>) {
        scope.launch {
            val path = try {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                if (!dir.isDirectory && !dir.mkdirs()) error("cannot create $dir")
                File(dir, requireNotNull(fileName) { "no file name" }).apply { writeText(text) }.absolutePath
            } catch (e: Exception) {
                LogUtils.debug(TAG, "exportText, err, ${e.message}")
                null
            }
            withContext(Dispatchers.Main) { listener.accept(path) }
        }
    }

    /** Opens the exported file in a text viewer through the app's FileProvider. */
    @JvmStatic
    fun openExportedFile(activity: FragmentActivity, filePath: String?) {
        if (filePath == null) return
        try {
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(filePath))
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "text/plain")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            PagerLauncher.startActivitySafely(activity, intent)
        } catch (e: IllegalArgumentException) {
            LogUtils.debug(TAG, "openExportedFile, err, ${e.message}")
        }
    }
}

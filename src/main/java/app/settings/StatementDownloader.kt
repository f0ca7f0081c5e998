package app.settings

import aicall.util.LogUtils
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.function.Consumer
import kotlin.concurrent.thread

/**
 * Exports a policy document as a text file into the public Documents folder and opens it.
 */
object StatementDownloader {
    private const val TAG = "ai_call_StatementDownloader"

    /**
     * Writes [text] to Documents/[fileName] off the main thread, then hands the file's absolute
     * path to [listener] on the main thread, or null when anything failed.
     */
    @JvmStatic
    fun exportText(context: Context, fileName: String?, text: String, listener: Consumer<String?>) {
        val main = Handler(Looper.getMainLooper())
        thread(name = TAG) {
            val path = try {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                if (!dir.isDirectory && !dir.mkdirs()) error("cannot create $dir")
                File(dir, requireNotNull(fileName) { "no file name" }).apply { writeText(text) }.absolutePath
            } catch (e: Exception) {
                LogUtils.debug(TAG, "exportText, err, ${e.message}")
                null
            }
            main.post { listener.accept(path) }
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

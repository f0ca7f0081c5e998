package app.melrodex

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

/**
 * The voice assistant's entry (authority com.oplus.aicallassis.apiproxy): call(method, arg, extras) answers with the
 * Bundle of the first handler that can handle the request, or null when none can. It serves no rows.
 */
class ApiProxyProvider : ContentProvider() {
    private val handlers: List<ApiProxyHandler> by lazy { listOf(MelroDexProxy()) }

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
        handlers.firstOrNull { it.canHandle(method, arg, extras) }?.handleCall(method, arg, extras)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}

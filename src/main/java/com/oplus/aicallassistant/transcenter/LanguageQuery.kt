package com.oplus.aicallassistant.transcenter

import aicall.db.CallRecordDatabase
import aicall.db.NumberLangRecord
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the DAO callback delivers the stored record. A null number yields null without a
 * lookup.
 */
internal suspend fun queryLanguage(
    phoneNumber: String?
): NumberLangRecord? = suspendCancellableCoroutine { cont ->
    if (phoneNumber == null) {
        // Nothing to look up; resume so the blocking caller does not wait forever
        cont.resumeWith(Result.success(null))
    }
    // Normalised the same way as when languages are saved.
    phoneNumber?.let {
        val number = it.replace(" ", "")
        CallRecordDatabase.getDao().queryLanguage(LanguageResultCallback(cont), number)
    }
}

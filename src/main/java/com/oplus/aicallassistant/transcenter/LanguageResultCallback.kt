package com.oplus.aicallassistant.transcenter

import aicall.db.NumberLangCallback
import aicall.db.NumberLangRecord
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting language query with the stored language record of a number.
 */
internal class LanguageResultCallback(
    private val continuation: CancellableContinuation<NumberLangRecord?>
) : NumberLangCallback<NumberLangRecord?> {

    /**
     * Must run at most once, since resuming the same continuation twice throws
     * IllegalStateException.
     */
    override fun onResult(result: NumberLangRecord?) {
        continuation.resumeWith(Result.success(result))
    }
}

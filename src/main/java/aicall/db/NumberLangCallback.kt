package aicall.db

/**
 * Receives the result of an asynchronous database query, once, on the database thread.
 */
interface NumberLangCallback<T> {
    fun onResult(result: T)
}

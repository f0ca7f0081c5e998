package module

import android.content.Context

/**
 * A start-up step, found through ServiceLoader and run once by FreeTimeInitManager when the main
 * queue is first idle.
 */
interface InitModule {
    fun init(context: Context)
}

/*
 * ThreadFactory that numbers its threads and gives each one the configured Android thread priority
 * when it starts running.
 */
package aicall.util

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String, private val priority: Int): ThreadFactory {

    private val counter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        // getAndIncrement starts at 0, so a factory named "app_launch" makes "app_launch-0",
        // "app_launch-1", and so on.
        val threadName = "$name-${counter.getAndIncrement()}"
        return PriorityThread(r, this, threadName)
    }

    private class PriorityThread(
        runnable: Runnable?, private val factory: NamedThreadFactory, threadName: String): Thread(runnable, threadName) {

        override fun run() {
            // Process.setThreadPriority with one argument changes the calling thread, so it must
            // run here on the new thread itself, before the task.
            Process.setThreadPriority(factory.priority)
            super.run()
        }
    }
}

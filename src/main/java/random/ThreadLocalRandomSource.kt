package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource() : RandomSource() {
    /**
     * Fetched on each access, so each calling thread gets its own generator.
     */
    private val impl get() = ThreadLocalRandom.current()

    override val random: Random
        get() = impl

    override fun nextInt2(from: Int, until: Int): Int = impl.nextInt(from, until)
}

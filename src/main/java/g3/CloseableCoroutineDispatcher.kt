package g3

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey

public abstract class CloseableCoroutineDispatcher : E_2(), Closeable {

    /**
     * Polymorphic key: a lookup by it matches only dispatchers that are also Closeable.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<E_2, CloseableCoroutineDispatcher>(
        E_2.b,
        { it as? CloseableCoroutineDispatcher }
    )
}

package suppress

import strategy.DefaultSuppressorStrategy
import strategy.SuppressorStrategy
import java.lang.reflect.Method

abstract class ThrowableSuppressor {

  private object SuppressMethods {
    /**
     * Looked up once by reflection. Null where Throwable has no addSuppressed, and then suppress
     * does nothing.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
      it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
    }

    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
      it.name == "getSuppressed"
    }
  }

  /**
   * Attaches exception to cause as suppressed, when the runtime offers it.
   */
  public open fun suppress(cause: Throwable, exception: Throwable) {
    SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  public open fun newSuppressor(): SuppressorStrategy = DefaultSuppressorStrategy()
}

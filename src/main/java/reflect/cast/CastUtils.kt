package reflect.cast

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.cast(value: Any?): T {
    // A null value fails isInstance, so null always throws here.
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to ${this.qualifiedName}")
    }
    return value as T
}

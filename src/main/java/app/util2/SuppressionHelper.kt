/*
 * Adds suppressed exceptions through reflection, looking up Throwable's addSuppressed and
 * getSuppressed once in a lazily initialised object; when a method is absent, its field stays
 * null.
 */
package app.util2

import java.lang.reflect.Method

open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found nothing, the ?. call makes this a no-op.
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Cache of the `Throwable.addSuppressed` and `Throwable.getSuppressed` methods, or `null` if not available.
     */
    object SuppressMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}

/*
 * Lazy value guarded by a lock: the getter reads the volatile field without locking and enters a
 * synchronized block only while the field still holds the sentinel u. The lock is the caller's
 * object or this instance.
 */
package g

import java.io.Serializable

internal class q<out T>(initializer: () -> T, lock: Any? = null) : h_2<T>, Serializable {
    private var a: (() -> T)? = initializer
    @Volatile private var b: Any? = u
    private val c = lock ?: this

    override val value: T
        get() {
            val _v1 = b
            if (_v1 !== u) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(c) {
                // Check again under the lock, since another thread may have stored the value
                // between the unlocked read and taking the lock.
                val _v2 = b
                if (_v2 !== u) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = a!!()
                    b = typedValue
                    // Dropping the initializer releases what it captured; the sentinel check stops
                    // it from being called again.
                    a = null
                    typedValue
                }
            }
        }

    fun a(): Boolean = b !== u

    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."
}

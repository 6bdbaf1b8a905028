/*
 * Encodes a result as a plain Any: a failure is a b_2 wrapping a Throwable, and any other value
 * counts as success.
 */
package g

import java.io.Serializable

class o<out T> : Serializable {

    companion object {
        /**
         * d and c test for the failure wrapper, a returns its argument unchanged, and b yields the
         * wrapped throwable or null for a success.
         */
        @JvmStatic inline fun d(value: Any?): Boolean = value !is b_2
        @JvmStatic inline fun c(value: Any?): Boolean = value is b_2
        @JvmStatic fun a(value: Any?): Any? = value
        @JvmStatic inline fun b(value: Any?): Throwable? = (value as? b_2)?.a
    }

    class b_2(exception: Throwable): Serializable {
        @JvmField
        val a: Throwable = exception

        override fun equals(other: Any?): Boolean = other is b_2 && a == other.a
        override fun hashCode(): Int = a.hashCode()
        override fun toString(): String = "Failure($a)"
    }
}

/*
 * Immutable serializable pair: c and a both return the first value, and d and b both return the
 * second. Equality compares both components, and hashing treats a null component as 0.
 */
package g

import java.io.Serializable

class n<out A, out B>(first: A, second: B) : Serializable {
    private val a: A = first
    private val b: B = second

    fun c(): A = a

    fun d(): B = b

    override fun toString(): String = "($a, $b)"

    fun a(): A = a

    fun b(): B = b

    override fun equals(other: Any?): Boolean {
        return this === other || other is n<*, *> && a == other.a && b == other.b
    }

    override fun hashCode(): Int {
        var result = a?.hashCode() ?: 0
        result = 31 * result + (b?.hashCode() ?: 0)
        return result
    }
}

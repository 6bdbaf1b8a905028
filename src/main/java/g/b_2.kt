/*
 * Extension that passes another throwable to g.b0.b_2.a unless both are one instance.
 */
@file:JvmName("b_2")

package g

fun Throwable.a(exception: Throwable) {
    when {
        this === exception -> {}
        else -> g.b0.b_2.a.a(this, exception)
    }
}

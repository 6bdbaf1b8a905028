/*
 * Creates a failure wrapper; b rethrows the throwable it holds.
 */
@file:JvmName("p")

package g

fun a(exception: Throwable): Any {
    return o.b_2(exception)
}

fun b(result: Any?) { if (result is o.b_2) throw result.a }

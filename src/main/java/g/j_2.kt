/*
 * Wraps an initializer in q, which computes it once on first read.
 */
@file:JvmName("j_2")

package g

fun <T> a(initializer: () -> T): h_2<T> = q(initializer)

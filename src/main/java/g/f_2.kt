/*
 * Holds a major.minor.patch version packed into one Int, and comparison, equality and hashing all
 * use only that packed value. The three components are kept separately just for toString.
 */
package g

class f_2(major: Int, minor: Int, patch: Int) : Comparable<f_2> {
    private val d: Int = major
    private val f: Int = minor
    private val g_4: Int = patch
    private val c: Int = b(major, minor, patch)

    /**
     * Each component must fit in 0..255 so it occupies its own byte; for example 1.2.3 packs to
     * 65536 + 512 + 3 = 66051. The bound also keeps the subtraction in compareTo from overflowing.
     */
    private fun b(major: Int, minor: Int, patch: Int): Int {
        if (major < 0 || major > 255 || minor < 0 || minor > 255 || patch < 0 || patch > 255) {
            throw IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch)
        }
        return (major shl 16) + (minor shl 8) + patch
    }

    override operator fun compareTo(other: f_2): Int {
        return c - other.c
    }

    override fun equals(other: Any?): Boolean {
        val otherVersion = other as? f_2 ?: return false
        return c == otherVersion.c
    }

    override fun hashCode(): Int {
        return c
    }

    override fun toString(): String {
        return "$d.$f.$g_4"
    }

    companion object {
        @JvmField
        val a: f_2 = g_2.a()
    }
}

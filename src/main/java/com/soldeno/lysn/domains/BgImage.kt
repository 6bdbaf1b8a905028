/*
 * Mutable holder for a single nullable profile background key.
 */
package com.soldeno.lysn.domains

class BgImage {
    var profileBgKey: String? = null
}

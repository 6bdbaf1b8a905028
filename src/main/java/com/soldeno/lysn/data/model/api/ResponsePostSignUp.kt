/*
 * Adds nothing to ResponsePostSignIn, so sign-up results carry exactly the sign-in fields.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSignUp : ResponsePostSignIn() {
}

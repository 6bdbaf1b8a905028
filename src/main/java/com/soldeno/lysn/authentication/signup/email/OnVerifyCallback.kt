/*
 * Callback interface reporting changed verification input text and new countdown counts.
 */
package com.soldeno.lysn.authentication.signup.email

interface OnVerifyCallback { fun onInputChanged(input: String); fun onCountChanged(count: Int) }

/*
 * Callback interface reporting whether the agreement state is now agreed or not.
 */
package com.soldeno.lysn.authentication.signup.email

interface OnAgreeListener { fun onAgreeChanged(agreed: Boolean) }

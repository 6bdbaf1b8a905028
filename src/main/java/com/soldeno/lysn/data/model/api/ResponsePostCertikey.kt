/*
 * Reuses every member of ResponsePostSignIn unchanged and declares nothing of its own.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostCertikey : ResponsePostSignIn()

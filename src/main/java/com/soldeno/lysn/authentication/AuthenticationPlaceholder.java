/*
 * Declares an empty public class with no fields or methods.
 */
package com.soldeno.lysn.authentication;

public class AuthenticationPlaceholder {
}

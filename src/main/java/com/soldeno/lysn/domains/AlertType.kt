/*
 * Chooses how AlertHelper shows an alert: a toast or a dialog.
 */
package com.soldeno.lysn.domains

enum class AlertType {
    TOAST,
    DIALOG
}

/*
 * Annotation kept at runtime whose companion constants, one to five, name the flows a phone-code
 * request can be sent from.
 */
package com.soldeno.lysn.data.model.api

@Retention(AnnotationRetention.RUNTIME)
annotation class PostSendPhoneCodeCallFlag {
    companion object {
        const val JOIN = 1
        const val PROTECTOR = 2
        const val DEVICE_CHANGED_UPDATE_PHONE = 3
        const val DEVICE_CHANGED_ADD_PHONE = 4
        const val UPDATE_PHONE_NUMBER_AFTER_LOGIN = 5
    }
}

/*
 * Callback interface for a finished subscription and for each received message string.
 */
package com.soldeno.lysn.service

interface MqttMessageListener {

    fun onSubscribed()

    fun onMessage(message: String)
}

/*
 * Common base for typed SharedPreferences property delegates such as IntPreference.
 */
package com.soldeno.lysn.data.local

import kotlin.properties.ReadWriteProperty

abstract class PreferenceDelegate<T> : ReadWriteProperty<Any?, T>

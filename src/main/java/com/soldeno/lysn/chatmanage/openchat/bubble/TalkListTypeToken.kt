/*
 * Supplies Gson the generic type for decoding lists of string-keyed maps.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import com.google.gson.reflect.TypeToken

class TalkListTypeToken : TypeToken<List<Map<String, Any>>>()

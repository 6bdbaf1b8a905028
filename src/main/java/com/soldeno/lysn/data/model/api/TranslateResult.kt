/*
 * Holds one translation result as four nullable strings.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class TranslateResult {
    var translatedText: String? = null
    var translatedLangCode: String? = null
    var translatedBy: String? = null
    var sourceLang: String? = null
}

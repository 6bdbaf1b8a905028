package common

import androidx.annotation.StringRes

/** What the content detail screen does for its view model. */
interface Navigator {
    suspend fun open(intent: IntentHolder, teamUserIdx: String?, roomIdx: String?)

    suspend fun showMessage(@StringRes resId: Int)

    suspend fun showDefault()
}

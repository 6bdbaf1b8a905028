package shared

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** The end of a notification mute (milliseconds since the epoch) as a time of day. */
fun formatMuteUntil(context: Context, untilMillis: Long): String =
    DateFormat.getTimeFormat(context).format(Date(untilMillis))

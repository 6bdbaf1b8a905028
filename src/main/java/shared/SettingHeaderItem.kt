package shared

import com.soldeno.lysn.MyApplication

/** The title row of a section of the more-settings list. */
class SettingHeaderItem(val title: String) : SettingListItem()

/** The section title row for a string resource. */
fun header(titleRes: Int): SettingListItem =
    SettingHeaderItem(MyApplication.getAppContext().getString(titleRes))

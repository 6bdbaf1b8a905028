package common

/** The entries of a bottom menu. */
data class BottomMenuData(val items: List<BottomMenuItem>)

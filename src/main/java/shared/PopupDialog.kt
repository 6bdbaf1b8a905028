package shared

/** A popup that the more-settings screen shows. */
interface PopupDialog

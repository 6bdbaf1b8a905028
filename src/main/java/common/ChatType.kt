package common

/** The kind of chat whose contents the detail screen shows. */
interface ChatType

package common

/** The intent that opened the content detail screen. */
interface IntentHolder

package common

/** A message shown on a page of the content detail screen. */
interface Message

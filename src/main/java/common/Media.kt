package common

/** The media state of the content detail screen. */
class Media

package common

/** A one-shot request of the content detail view model to its screen. */
interface DetailEvent

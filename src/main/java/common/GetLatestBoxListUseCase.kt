package common

/** The latest boxes of a room. */
interface GetLatestBoxListUseCase

package common

/** Use case of the content detail screen. */
interface ChatDetailUseCase

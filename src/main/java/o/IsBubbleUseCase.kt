package o

/** The user index of the signed-in user. */
interface IsBubbleUseCase {
    suspend fun getMyIdx(): String?
}

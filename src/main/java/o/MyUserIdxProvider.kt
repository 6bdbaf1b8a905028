package o

/** The user index of the signed-in user. */
interface MyUserIdxProvider {
    suspend fun getMyUserIdx(): String?
}

package shared

import com.soldeno.lysn.userobject.UserInfo

/** Synchronizes the account of the user with the server. */
interface AccountSyncUseCase {
    suspend fun sync(info: UserInfo)
}

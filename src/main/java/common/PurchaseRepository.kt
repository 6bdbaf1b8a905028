package common

import kotlinx.coroutines.flow.Flow

/** The purchased messages of a team user. */
interface PurchaseRepository {
    fun fetchItems(teamUserIdx: String): Flow<List<Message>>
}

package o

import kotlinx.coroutines.flow.Flow

/** Which friends list sections are folded, by section id. */
interface SectionFoldStateRepository {
    fun observeFoldStates(): Flow<Map<Int, Boolean>>
}

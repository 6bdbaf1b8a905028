/*
 * Exposes the collection screen's toolbar, header, bottom bar, popup, dialog (null for none) and
 * sectioned contents as StateFlows. One-shot requests come through getEvent, and loadMore asks for
 * the next page.
 */
package common

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** View model of the content collection screen. */
interface ContentsCollectionViewModel {
    fun getPopupVisible(): StateFlow<Boolean>

    fun getBottomState(): StateFlow<ContentsCollectionBottomState>

    fun loadMore()

    fun getToolbarState(): StateFlow<ContentsCollectionToolbarState>

    fun getContents(): StateFlow<Map<ContentsSection, List<ContentsItem>>>

    fun getDialog(): StateFlow<ContentsCollectionDialog?>

    fun getHeaderState(): StateFlow<ContentsCollectionHeaderState>

    fun getEvent(): SharedFlow<ContentsCollectionEvent>
}

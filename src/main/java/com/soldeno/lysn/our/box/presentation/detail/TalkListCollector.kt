/*
 * Collector that rebuilds the view model's display list each time a value arrives. It stores the
 * incoming talks in impl, maps impl.setURLFlag to items by talk type, and may set a scroll index.
 * It then hands the new list to createTranslationAppearAnimator.
 */
package com.soldeno.lysn.our.box.presentation.detail

import com.soldeno.lysn.data.local.message.Talk
import o.computeInPlace
import o.r8lambda3_ekqiKbtmszsCPmI7vALsz3stg

class TalkListCollector<T>(private val impl: ChatDetailViewModelImpl) : computeInPlace<T> {
    override suspend fun MapBackedMetadataContainer2(p0: T) {
        (p0 as List<Talk>?)?.let { impl.isValidPerfMetric(ArrayList(it)) }
        val newTalkList = ArrayList<r8lambda3_ekqiKbtmszsCPmI7vALsz3stg>()
        // mapNotNull drops unknown types, so the talk types "text" and "sticker" yield one item.
        val ret = impl.setURLFlag.mapNotNull { talk ->
            when (talk.type) {
                "text" -> impl.setObjects(talk)
                "audio" -> ChatDetailViewModelImpl.MapBackedMetadataContainer2(talk)
                "image" -> ChatDetailViewModelImpl.setObjects(talk)
                "video" -> ChatDetailViewModelImpl.isLastSampleQueued(talk)
                "liveStart", "liveEnd" -> ChatDetailViewModelImpl.updateDrmInitData(talk)
                "combination" -> impl.isLastSampleQueued(talk)
                else -> null
            }
        }
        newTalkList.addAll(ret)

        // The scroll index is set only while access43200 is false.
        if (!impl.access43200) {
            impl.updateDrmInitData_3?.let { scrollTo ->
                val scrollToIdx = scrollTo.toLong()
                // indexOfFirst returns -1 when no item matches, and that -1 is passed on
                // unchanged.
                val index =
                    newTalkList.indexOfFirst { item ->
                        item.MapBackedMetadataContainer2() == scrollToIdx
                    }
                impl.MapBackedMetadataContainer1.isLastSampleQueued(index)
            }
            impl.OptionalProviderExternalSyntheticLambda1()
        }
        // The list is published after any scroll index has been set.
        impl.createTranslationAppearAnimator.isLastSampleQueued(newTalkList)
    }

}

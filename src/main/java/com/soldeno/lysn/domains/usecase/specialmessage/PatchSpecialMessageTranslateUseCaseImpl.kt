package com.soldeno.lysn.domains.usecase.specialmessage

import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.TranslateInfo
import com.soldeno.lysn.userobject.UserInfoManager
import com.soldeno.lysn.MyApplication
import o.BoundingBox
import o.createDefaultColorStateList
import javax.inject.Inject
import o.parseHeader
import o.setEnableEdit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PatchSpecialMessageTranslateUseCaseImpl @Inject constructor(
    val localRepo: setEnableEdit
): PatchSpecialMessageTranslateUseCase {

    // 번역된 내용을 talk 에 넣는다.
    override suspend operator fun invoke(talk: Talk?): Boolean {
        if(talk == null) {
            return false
        }

        // 1. 완료 메세지가 없으면 실패 처리
        val specialMessageInfo = talk.getSpecialMessageInfo() ?: return false

        // 2. 내가 보낸 메세지라면 번역 X
        if(talk.getSender() != null && talk.getSender() == UserInfoManager.inst().getMyUserIdx()) {
            return false
        }

        // 3. 우선 타당한 메세지인지 먼저 판단
        if(!BoundingBox.isValidPerfMetric(MyApplication.getAppContext(), talk)) {
            return false
        }

        // 4. 번역 언어정보 셋 받아옴
        val commonInfo = parseHeader.updateDrmInitData().setURLFlag(MyApplication.getAppContext(), talk.getRoomidx()) ?: return false
        val translateLang = commonInfo["SET_TRANSLATE_LANG"] as String? ?: return false

        // 5. 번역 대상 fragment 를 필터링 한다.
        val fragments = specialMessageInfo.MapBackedMetadataContainer2.filter { it.MapBackedMetadataContainer1 == "text" && !it.updateDrmInitData.isNullOrEmpty() }
        if(fragments.isEmpty()) {
            return false
        }

        // 6. 번역 작업
        val translateResult = HashMap<String, TranslateInfo>()
        val cHash = talk.getC_hash()
        // Type 2 is used only for a "text" talk with a non-empty c_hash. Every other talk uses 0.
        val translateType = if(cHash == null || cHash.isEmpty() || talk.getType() != "text") {
            0
        } else {
            2
        }
        for(fragment in fragments) {
            // 7. 번역할 것을 추출한다.
            val forTr = arrayListOf<String>()
            // A fragment whose createTranslationAppearAnimator is null is still sent, as an empty
            // list.
            fragment.createTranslationAppearAnimator?.let { forTr.add(it) }

            // 8. 번역 시작 (각 프래그먼트 순회하면서 돌림)
            suspendCoroutine<Boolean> { continuation ->
                createDefaultColorStateList.updateDrmInitData.isValidPerfMetric.updateDrmInitData(
                    MyApplication.getAppContext(), forTr, translateLang, translateType, null, talk.getC_hash()
                ) { translateInfo ->
                    if(translateInfo != null) {
                        translateResult[fragment.updateDrmInitData] = translateInfo
                    }
                    // Each fragment waits here until its callback resumes, so fragments are
                    // translated one at a time. The Boolean is discarded, so a failure only shows
                    // up in the size check below.
                    continuation.resume(translateInfo != null)
                }
            }
        }

        // 9. 번역 작업을 성공했다고 판단하려면 번역결과+프래그먼트 개수 와 번역 대상 fragment 개수(기대값)이 같아야 한다.
        if(fragments.size != translateResult.size) {
            return false
        }

        // 10. 번역 결과를 talk 객체에 넣는다.
        talk.setSpecialMessageTranslateInfo(translateResult)
        // A talk with idx -1 keeps the translation in memory only and is not saved through
        // localRepo.
        if(talk.getIdx() != -1L) {
            localRepo.setObjects(talk)
        }

        return true
    }
}

/*
 * Changes an artist room's background image. If a bitmap is given, it is scaled, saved to a local
 * file and uploaded, and the resulting URL is sent in a RequestPostRoomProfile. If no bitmap is
 * given, an empty URL is sent instead. invoke runs these steps in order inside a block handed
 * Dispatchers.IO, and both helpers are marked @WorkerThread. Every outcome ends as an
 * ArtistChangesBackgroundResponse, with failures carrying a localized message.
 */
package com.soldeno.lysn.domains.usecase.chatroom

import android.graphics.Bitmap
import android.net.Uri

import androidx.annotation.WorkerThread

import com.soldeno.lysn.R
import com.soldeno.lysn.data.model.api.RequestPostRoomProfile

import o.AbstractIdleServiceDelegateService1
import com.soldeno.lysn.MyApplication
import o.FieldSetFieldDescriptorLite
import o.FunnelsIntegerFunnel
import o.PickerFragment
import o.Signature
import o.getFadeProgressThresholds
import o.getTeamArtistPubTopic
import o.markInitializationStarted
import o.parseHeader
import o.setHintPickerConfig
import kotlinx.coroutines.Dispatchers
import o.toAsciiBytes

class ArtistChangesBackgroundUseCaseImpl : ArtistChangesBackgroundUseCase {
    override fun invoke(
        imageBitmap: Bitmap?,
        callBack: PickerFragment.setObjects?
    ): setHintPickerConfig<ArtistChangesBackgroundResponse> =
        AbstractIdleServiceDelegateService1.MapBackedMetadataContainer2(
            markInitializationStarted<ArtistChangesBackgroundResponse> {
                // With no bitmap, the upload is skipped and an empty URL goes straight to the
                // server.
                if (imageBitmap == null) {
                    MapBackedMetadataContainer2(updateBackgroundImageRequest(""))
                } else {
                    // A null from uploadToS3 means the upload did not report success, so no
                    // request is sent and the network-failure message is returned.
                    uploadToS3(imageBitmap, callBack)?.let {
                        MapBackedMetadataContainer2(updateBackgroundImageRequest(it))
                    } ?: MapBackedMetadataContainer2(
                        ArtistChangesBackgroundResponse.Failed(
                            MyApplication.getAppContext().getString(R.string.post_dialog_network_failed)
                        )
                    )
                }
            },
            Dispatchers.IO
        )

    private fun getUploadItemFromBitmap(imageBitmap: Bitmap?): toAsciiBytes {
        // The name is a fixed prefix plus a value from getTeamArtistPubTopic, and it is reused as
        // the upload item's filePrefix.
        val filename = "rb_i_o_${getTeamArtistPubTopic.isValidPerfMetric()}"
        val uri =
            Uri.fromFile(
                FieldSetFieldDescriptorLite.isValidPerfMetric(
                    MyApplication.getAppContext(), filename
                )
            )
        // The bitmap is processed with 1920f for both limits before being passed along with
        // uri.path.
        val processedBitmap =
            getFadeProgressThresholds.MapBackedMetadataContainer2(imageBitmap, 1920f, 1920f)
        getFadeProgressThresholds.isLastSampleQueued(
            processedBitmap, uri.path, false, false
        )
        return toAsciiBytes(
            createUniqueId = 0,
            filePrefix = filename,
            localPath = uri.path,
            uploadType = parseHeader.updateDrmInitData().starTalkInfoList,
            isChatFile = false,
            isLogin = false
        )
    }

    @WorkerThread
    internal fun uploadToS3(
        imageBitmap: Bitmap,
        callBack: PickerFragment.setObjects?
    ): String? {
        val item = getUploadItemFromBitmap(imageBitmap)
        // The wrapper forwards every error, progress and result event to the caller's callback; a
        // null callBack makes these forwards no-ops.
        when (
            FunnelsIntegerFunnel.isLastSampleQueued(
                context = MyApplication.getAppContext(),
                item = listOf(item),
                callBack = object : PickerFragment.setObjects {
                    override fun onError(error: Int) {
                        callBack?.onError(error)
                    }

                    override fun onProgressPercentage(id: String?, percentage: Long) {
                        callBack?.onProgressPercentage(id, percentage)
                    }

                    override fun onResult(id: String?, uploadId: Int) {
                        callBack?.onResult(
                            id, uploadId
                        )
                    }
                }
            )) {
            // 10000 is the upload success code
            10000 -> {
                // On code 10000 the URL is the upload item's updateDrmInitData; any other code
                // falls through to null.
                return item.updateDrmInitData
            }

            else -> {}
        }
        return null
    }

    @WorkerThread
    internal fun updateBackgroundImageRequest(
        imageUrl: String?
    ): ArtistChangesBackgroundResponse {
        // runCatching with getOrNull turns any thrown exception into a null response, which ends
        // in the network-failure result.
        val response = runCatching {
            Signature.isValidPerfMetric.MapBackedMetadataContainer2().MapBackedMetadataContainer2_4
                .isLastSampleQueued()
                .isLastSampleQueued(
                    RequestPostRoomProfile(starBgImgUrl = imageUrl)
                )
                .isValidPerfMetric()
        }.getOrNull()
        if (response != null) {
            val code = response.isValidPerfMetric.setObjects
            // Only codes 200..299 read the body; for example, 404 or 500 skips it and yields the
            // network-failure message.
            if (code in 200..299) {
                response.isLastSampleQueued?.let {
                    // A 2xx reply with a null body, or with ret not true (for example, 200 with
                    // ret false), gives the channel-setting error. If ret is true, the result is
                    // Success with the server's starBgImgUrl, which may be null.
                    return if (it.ret == true) ArtistChangesBackgroundResponse.Success(it.starBgImgUrl) else ArtistChangesBackgroundResponse.Failed(
                        MyApplication.getAppContext().getString(R.string.register_star_room_channel_setting_error)
                    )
                } ?: return ArtistChangesBackgroundResponse.Failed(
                    MyApplication.getAppContext().getString(R.string.register_star_room_channel_setting_error)
                )
            }
        }
        // Reached when the request threw or its code fell outside 200..299.
        return ArtistChangesBackgroundResponse.Failed(
            MyApplication.getAppContext().getString(R.string.post_dialog_network_failed)
        )
    }
}

/*
 * Holds the settings of an artist team open chat taken from a confirm-star-user response, and lets
 * the screen edit the room's name and images. Plain fields keep fixed configuration with nulls
 * turned into empty strings. Room name, description, images and artists live in LiveData that
 * observers watch. Each edit builds a RequestPutTeamRoomProfile from the current values and sends
 * it through ChatRepository, writing back only what the server returns and posting a toast alert
 * when the response reports an error. A counter around every request drives the loading flag.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPutTeamRoomProfile
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import com.soldeno.lysn.data.model.api.ResponsePutTeamRoomProfile
import com.soldeno.lysn.domains.Alert
import com.soldeno.lysn.domains.AlertHelper
import com.soldeno.lysn.domains.AlertType
import com.soldeno.lysn.domains.MqttServerInfo
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.multiphoto.MediaItem
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.tools.FileDownloadTask
import com.soldeno.lysn.tools.MediaSender
import com.soldeno.lysn.userobject.UserInfoManager

class OpenChatSettingsViewModel : AlertSource {
    /**
     * Count of requests in flight; loading stays true while it is above zero. For example, two
     * begins make it 2; the first end leaves 1 and loading true, and the second end brings it to 0
     * and sets loading false.
     */
    private var busyCount = 0

    // 트위터 URL
    private var twitterUrl: String = ""

    var starTalkSettingUrl: String = ""
        private set

    /**
     * Defaults to 1 when built with the empty constructor.
     */
    var msgLimit: Int = 1
        private set

    // 배경 이미지
    var bgImage: String = ""
        private set

    // 팀 UserIdx
    var teamUserIdx: String = ""
        private set

    // 오픈채팅 매니저
    var manager: String = ""
        private set

    var teamArtistPubTopic: String = ""
        private set

    var teamArtistSubTopic: String = ""
        private set

    var teamMessageSubTopic: String = ""
        private set

    // 오픈채팅 금지어
    var banWords: Set<String>? = null
        private set

    // 오픈채팅 답장 금지어
    private var banWordsInReply: Set<String>? = null
    private var bubbleTeamArtist = false
    var teamMqttServerList: List<MqttServerInfo>? = null
        private set

    private val roomNameData = MutableLiveData("")
    val roomName: LiveData<String> = roomNameData

    private val _descriptionData = MutableLiveData("")
    val description: LiveData<String> = _descriptionData

    private val _profileImageData = MutableLiveData("")
    val profileImage: LiveData<String> = _profileImageData

    private val thumbnailData = MutableLiveData("")
    val thumbnail: LiveData<String> = thumbnailData


    private val alertData = MutableLiveData<Alert>()
    override val alert: LiveData<Alert>
        get() = alertData


    private val loadingData = MutableLiveData<Boolean>(false)
    override val loading: LiveData<Boolean>
        get() = loadingData


    private val artistData = MutableLiveData<StarUserJoinInfo>()
    val artist: LiveData<StarUserJoinInfo> = artistData

    private val secondArtistData = MutableLiveData<StarUserJoinInfo>()
    val secondArtist: LiveData<StarUserJoinInfo> = secondArtistData


    /**
     * Leaves every setting at its default: empty strings, null lists and a msgLimit of 1.
     */
    constructor() {}

    /**
     * Missing strings become empty strings, and the ban word lists are copied into sets, so
     * duplicate words collapse. The server list is copied into a new list.
     */
    constructor(responseData: ResponseGetConfirmStarUser) {
        twitterUrl = responseData.twitterUrl ?: ""

        starTalkSettingUrl = responseData.starTalkSettingUrl ?: ""
        msgLimit = responseData.msgLimit
        bgImage = responseData.bgImage ?: ""
        banWords = responseData.banWords?.toSet()
        banWordsInReply = responseData.banWordsInReply?.toSet()
        bubbleTeamArtist = responseData.isBubbleTeamArtist
        teamUserIdx = responseData.team_useridx ?: ""
        manager = responseData.manager ?: ""
        teamMqttServerList = responseData.teamMqttServerList?.toList()
        teamArtistPubTopic = responseData.teamArtistPubTopic ?: ""
        teamArtistSubTopic = responseData.teamArtistSubTopic ?: ""
        teamMessageSubTopic = responseData.teamMessageSubTopic ?: ""
        setRoomName(responseData.roomName ?: "")
        setDescription(responseData.description ?: "")
        setProfileImage(responseData.openChatProfileImg ?: "")
        setThumbnail(responseData.openChatProfileThumbImg ?: "")
    }

    private fun onImagesUploaded(
        isSuccess: Boolean,
        imageKey: String,
        uri: Uri?,
        tImageKey: String,
        uri1: Uri?,
    ) {
        // The upload's loading slot is released before the profile update claims its own, so
        // observers may briefly see loading turn false and then true again; a failed upload stops
        // here with no alert.
        endLoading()
        if (isSuccess) updateTeamRoomImages(imageKey, tImageKey)
    }

    private fun setThumbnail(thumbnail: String) {
        thumbnailData.setValue(thumbnail)
    }

    private fun beginLoading() {
        ++busyCount
        // setValue is LiveData's main-thread setter, so this and every callback that reaches it
        // must run on the main thread.
        if (loadingData.value != true) loadingData.setValue(true)
    }

    private fun endLoading() {
        if (--busyCount == 0 && loadingData.value == true) loadingData.setValue(false)
    }

    fun updateTeamRoomImages(imageKey: String, tImageKey: String) {
        beginLoading()

        // Only the image keys change; the current room name and description are resent so the
        // profile stays complete.
        val profile = RequestPutTeamRoomProfile(
            UserInfoManager.inst().myUserIdx,
            imageKey,
            tImageKey,
            roomName.value,
            description.value
        )

        ChatRepository.getInstance().updateTeamRoomProfile(profile,
            object : IOnRequestListener<ResponsePutTeamRoomProfile> {
                override fun onResult(isSuccess: Boolean, profile: ResponsePutTeamRoomProfile?) {
                    endLoading()
                    // A transport failure ends silently. A response that is null, lacks ret true
                    // or carries a non-zero errorCode becomes a toast alert built from that
                    // response.
                    if (!isSuccess) return
                    if (profile == null || profile.ret != true || profile.errorCode != 0) {
                        alertData.setValue(AlertHelper.getAlert(AlertType.TOAST, profile))
                    } else {
                        // Image fields missing from a successful response leave the current values
                        // unchanged.
                        val profileImg = profile.openChatProfileImg
                        if (profileImg != null) setProfileImage(profileImg)
                        val thumbnail = profile.openChatProfileThumbImg
                        if (thumbnail != null) setThumbnail(thumbnail)
                    }
                }

            })
    }

    fun setArtist(artist: StarUserJoinInfo) {
        artistData.setValue(artist)
    }

    fun setDescription(description: String) {
        _descriptionData.setValue(description)
    }

    fun setSecondArtist(artist: StarUserJoinInfo) {
        secondArtistData.setValue(artist)
    }

    fun setProfileImage(profileImage: String) {
        _profileImageData.setValue(profileImage)
    }

    fun setRoomName(roomName: String) {
        roomNameData.setValue(roomName)
    }

    /**
     * The room name is not changed locally; it is applied only when the server echoes it back.
     */
    fun updateRoomName(newRoomName: String) {
        val myUserIdx = UserInfoManager.inst().myUserIdx
        // Null LiveData values are sent as empty strings alongside the new name.
        val descriptionValue = description.value ?: ""
        val profileImageValue = profileImage.value ?: ""
        val thumbnailValue = thumbnail.value ?: ""

        val profile = RequestPutTeamRoomProfile(
            myUserIdx,
            profileImageValue,
            thumbnailValue,
            newRoomName,
            descriptionValue
        )

        beginLoading()

        ChatRepository.getInstance().updateTeamRoomProfile(profile,
            object : IOnRequestListener<ResponsePutTeamRoomProfile> {
                override fun onResult(isSuccess: Boolean, profile: ResponsePutTeamRoomProfile?) {
                    endLoading()

                    if (!isSuccess) return;

                    if (profile == null || profile.ret != true || profile.errorCode != 0) {
                        alertData.setValue(AlertHelper.getAlert(AlertType.TOAST, profile))
                    } else {
                        val name = profile.roomName

                        if (name != null)
                            setRoomName(name)
                    }
                }
            })
    }

    fun uploadProfileImages(context: Context, mediaItem: MediaItem?) {
        // A null media item is ignored and starts no loading.
        if (mediaItem == null) return
        // Both keys share one unique id and differ only by prefix, pf_i_o_ and pf_i_t_ followed by
        // the same id. Each key also names its cached file, which is turned into a file URI.
        val uniqueId: String = AppUtils.createUniqueId()
        val imageKey = "pf_i_o_$uniqueId"
        val tImageKey = "pf_i_t_$uniqueId"
        val uri = Uri.fromFile(FileDownloadTask.getCachedFile(context, imageKey))
        val uri1 = Uri.fromFile(FileDownloadTask.getCachedFile(context, tImageKey))

        beginLoading()

        // The result is handed to onImagesUploaded, which ends this loading slot and, on success,
        // starts the profile update with the returned keys.
        MediaSender.sendVideoWithThumbnail(
            context,
            mediaItem.getPath(),
            imageKey,
            uri,
            tImageKey,
            uri1
        ) { isSuccess, imageKeyString, imageUri, tImageKeyString, tImageUri ->
            this.onImagesUploaded(
                isSuccess,
                imageKeyString,
                imageUri,
                tImageKeyString,
                tImageUri
            )
        }
    }
}

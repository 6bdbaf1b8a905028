package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.ChatRoomManager2.ChatRoomUpdateListener
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRooms
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRoomsByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBan
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBlock
import com.soldeno.lysn.data.model.api.ResponseGetMyUser
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkCheckArtistSelect
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkList
import com.soldeno.lysn.data.model.api.ResponsePostBanWords
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyList
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyRedbell
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkRestore
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkSubscribeDelete
import com.soldeno.lysn.data.model.api.ResponsePutOpenChat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * Each callback turns a Retrofit result into one IOnRequestListener.onResult call, and the rule
 * for "success" differs per endpoint, so check each class before reusing it for another call.
 */
class ChatRepository(val context: Context) {

    /**
     * Looked up on every access, not cached, so each callback works with whatever instance
     * getInstance returns at that moment.
     */
    private val manager: ChatRoomManager2
        get() = ChatRoomManager2.getInstance(context)

    inner class GetStarTalkByOrderIdCallback(private val listener: IOnRequestListener<ResponseGetStarTalkByOrderId>) :
        Callback<ResponseGetStarTalkByOrderId> {
        override fun onResponse(call: Call<ResponseGetStarTalkByOrderId>, response: Response<ResponseGetStarTalkByOrderId?>) {
            // Success means only that a body was parsed, not that the server accepted the request.
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkByOrderId>, t: Throwable) {
            // Every failure is logged first, and then the listener always gets false with a null
            // body.
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class StarTalkReplyListCallback(private val listener: IOnRequestListener<ResponsePostStarTalkReplyList>) :
        Callback<ResponsePostStarTalkReplyList> {
        override fun onResponse(call: Call<ResponsePostStarTalkReplyList>, response: Response<ResponsePostStarTalkReplyList?>) {
            // Any HTTP response counts as success here, even when the body is null, so listeners
            // must handle a true flag with a null body.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkReplyList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class PostStarTalkReplyRedbellCallback(private val listener: IOnRequestListener<ResponsePostStarTalkReplyRedbell>) :
        Callback<ResponsePostStarTalkReplyRedbell> {
        override fun onResponse(call: Call<ResponsePostStarTalkReplyRedbell>, response: Response<ResponsePostStarTalkReplyRedbell?>) {
            // Same rule as the reply list: success is true for any HTTP response, whatever the
            // body holds.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkReplyRedbell>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class BaseResponseCallback3(private val listener: IOnRequestListener<BaseResponse>) : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse?>) {
            // Success requires the body's ret flag to be true. A missing body or a false ret both
            // report failure.
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }

    inner class DeleteChatRoomsCallback(private val listener: IOnRequestListener<ResponseDeleteChatRooms>) :
        Callback<ResponseDeleteChatRooms> {
        override fun onResponse(call: Call<ResponseDeleteChatRooms>, response: Response<ResponseDeleteChatRooms>) {
            if (response.body()?.ret == true) {
                // If rooms is null, no local room is touched and the call still reports success.
                // An empty list, by contrast, removes every local room.
                val roomList = response.body()?.rooms
                if (roomList != null) {
                    // Deletes every local room whose index is not in the returned list
                    roomList.also { list ->
                        manager.roomsInfo.filterNot { list.contains(it.roomIdx) }.map { it.roomIdx }
                            .forEach { manager.deleteRoom(context, it) }
                    }
                }
                // The listener is called only after the local deletions, so it sees the pruned
                // room set.
                listener.onResult(true, response.body())
            } else  listener.onResult(false, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteChatRooms>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }


    inner class DeleteChatRoomsByRoomIdxCallback(private val listener: IOnRequestListener<ResponseDeleteChatRoomsByRoomIdx>) :
        Callback<ResponseDeleteChatRoomsByRoomIdx> {
        override fun onResponse(call: Call<ResponseDeleteChatRoomsByRoomIdx>, response: Response<ResponseDeleteChatRoomsByRoomIdx>) {
            if (response.body()?.ret == true) {
                val roomList = response.body()?.rooms
                if (roomList != null) {
                    // Deletes every local room whose index is not in the returned list
                    roomList.also { list ->
                        manager.roomsInfo.filterNot { list.contains(it.roomIdx) }.map { it.roomIdx }
                            .forEach { manager.deleteRoom(context, it) }
                    }
                }
                listener.onResult(true, response.body())
            } else listener.onResult(false, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteChatRoomsByRoomIdx>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }

    inner class CheckArtistSelectCallback(private val listener: IOnRequestListener<ResponseGetStarTalkCheckArtistSelect>) :
        Callback<ResponseGetStarTalkCheckArtistSelect> {
        override fun onResponse(call: Call<ResponseGetStarTalkCheckArtistSelect>, response: Response<ResponseGetStarTalkCheckArtistSelect?>) {
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkCheckArtistSelect>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PostStarTalkRestoreCallback(private val listener: IOnRequestListener<ResponsePostStarTalkRestore>) :
        Callback<ResponsePostStarTalkRestore> {
        override fun onResponse(call: Call<ResponsePostStarTalkRestore>, response: Response<ResponsePostStarTalkRestore?>) {
            listener.onResult(response.body() != null, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkRestore>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class GetStarTalkListCallback(private val listener: IOnRequestListener<ResponseGetStarTalkList>) :
        Callback<ResponseGetStarTalkList> {
        override fun onResponse(call: Call<ResponseGetStarTalkList>, response: Response<ResponseGetStarTalkList?>) {
            // Success is true whenever a response arrives, and the body may still be null.
            listener.onResult(true, response.body())
        }

        override fun onFailure(call: Call<ResponseGetStarTalkList>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }


    inner class SubscribeDeleteCallback(private val listener: IOnRequestListener<ResponsePostStarTalkSubscribeDelete>) :
        Callback<ResponsePostStarTalkSubscribeDelete> {
        override fun onResponse(call: Call<ResponsePostStarTalkSubscribeDelete>, response: Response<ResponsePostStarTalkSubscribeDelete>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostStarTalkSubscribeDelete>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class DeleteOpenChatBanCallback(private val listener: IOnRequestListener<ResponseDeleteOpenChatBan>) :
        Callback<ResponseDeleteOpenChatBan> {
        override fun onResponse(call: Call<ResponseDeleteOpenChatBan>, response: Response<ResponseDeleteOpenChatBan?>) {
            // Success here depends on roominfo being present, not on ret. The local room is
            // updated before the listener runs.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.updateRoomInfo2(context, tmpRoom)
                // roomIdx is copied from the built RoomInfo into the response, so the listener can
                // read it without parsing roominfo.
                response.body()?.roomIdx = tmpRoom.roomIdx
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteOpenChatBan>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PostBanWordsCallback(private val listener: IOnRequestListener<ResponsePostBanWords>) :
        Callback<ResponsePostBanWords> {
        override fun onResponse(call: Call<ResponsePostBanWords>, response: Response<ResponsePostBanWords>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }

        override fun onFailure(call: Call<ResponsePostBanWords>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class DeleteOpenChatBlockCallback(private val listener: IOnRequestListener<ResponseDeleteOpenChatBlock>) :
        Callback<ResponseDeleteOpenChatBlock> {
        override fun onResponse(call: Call<ResponseDeleteOpenChatBlock>, response: Response<ResponseDeleteOpenChatBlock?>) {
            // The local room is updated only when roominfo is returned. Unlike the ban and put
            // callbacks, roomIdx on the response is left as it is.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.updateRoomInfo2(context, tmpRoom)
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponseDeleteOpenChatBlock>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    inner class PutOpenChatCallback(private val listener: IOnRequestListener<ResponsePutOpenChat>) :
        Callback<ResponsePutOpenChat> {
        override fun onResponse(call: Call<ResponsePutOpenChat>, response: Response<ResponsePutOpenChat?>) {
            // The room is written to the manager first, then roomIdx is copied back into the
            // response body before the listener is called.
            response.body()?.roominfo?.also {
                val tmpRoom = RoomInfo(it)
                manager.updateRoomInfo2(context, tmpRoom)
                response.body()?.roomIdx = tmpRoom.roomIdx
            }
            listener.onResult(response.body()?.roominfo != null, response.body())
        }

        override fun onFailure(call: Call<ResponsePutOpenChat>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }
    }

    /**
     * roomInfoRef is read only when the result arrives, so the caller can fill it in after
     * creating this callback.
     */
    inner class MyUserCallback(private val listener: ChatRoomUpdateListener, private val roomInfoRef: Ref.ObjectRef<RoomInfo?>, private val flag: Boolean) :
        IOnRequestListener<ResponseGetMyUser> {
        override fun onResult(success: Boolean, response: ResponseGetMyUser?) {
            // The request's own success flag and response are ignored. "Received" is true only
            // when the ref holds a room, and flag is passed through unchanged.
            listener.onRoomInfoReceived(roomInfoRef.element, roomInfoRef.element != null, flag)
        }
    }
}

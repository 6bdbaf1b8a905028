package com.soldeno.lysn.friendList.presentation.viewmodel

import android.content.Context
import com.soldeno.lysn.userobject.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import shared.FriendItem

/**
 * 사용자 정보 목록을 친구 항목 목록으로 변환하고,
 * 이름순으로 정렬해 다음 collector 로 전달하는 collector 클래스입니다.
 *
 * @property downstream 정렬된 친구 항목 목록을 받는 collector.
 * @property viewModel 항목 클릭 시 listener 를 찾는 데 쓰는 ViewModel.
 * @property context 사용자 이름을 가져오는 데 쓰는 Context.
 */
class UserListMapper(
    private val downstream: FlowCollector<List<FriendItem>>,
    private val viewModel: FriendsViewModelImpl,
    private val context: Context?
) : FlowCollector<List<UserInfo>> {
    /**
     * Users with a null or empty id are dropped. Each emitted list is sorted in full before it
     * reaches downstream. Unlike my own profile item, the profile here opens with true.
     */
    override suspend fun emit(value: List<UserInfo>) =
        value.mapNotNull { userInfo ->
            userInfo.useridx?.takeIf { it.isNotEmpty() }?.let { userId ->
                FriendItem(
                    targetUserId = userId,
                    profileImageUrl = FriendsViewModelImpl.profileImageUrl(userInfo),
                    hasNewStory = userInfo.updatedNotiTime > 0,
                    userName = userInfo.getUserName(context),
                    statusMessage = userInfo.profileMessage ?: "",
                    callback = { viewModel.listener?.openProfile(userId, true) }
                )
            }
        }.let { transformedList ->
            FriendsViewModelImpl.sortByName(transformedList)
        }.let { sortedList ->
            downstream.emit(sortedList)
        }
}

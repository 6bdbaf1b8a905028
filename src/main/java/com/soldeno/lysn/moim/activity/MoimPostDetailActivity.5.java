package com.soldeno.lysn.moim.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.g4.adapter.MentionListAdapter;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {

	public static String extraKey;

	View bottomView;
	LinearLayoutManager layoutManager;
	PostDetailAdapter adapter;
	View animatedIconContainer;
	View loadingView;
	ListView mentionListView;
	MentionListAdapter mentionAdapter;
	View sendButton;
	View inputContainer;
	private PostsViewOptions viewOptions;
	String mentionQuery;
	List<PostItem> postItems = new ArrayList<>();
	List<Comment> comments = new ArrayList<>();
	PageInfo commentPageInfo = new PageInfo();
	List<String> commentTexts = new ArrayList<>();
	PageInfo commentPageInfo2 = new PageInfo();
	View emptyView = null;
	int requestSeq = 0;
	private boolean isDestroyed = false;
	private boolean isCommentSending = false;
	private boolean isEditing = false;
	private boolean finishRequested = false;
	long postIdx = 0L;
	long moimIdx = 0L;
	ArrayList<String> excludedUserIds = new ArrayList<>();
	boolean isLoadingMore = false;

	/*********************** 신고 / 공지 / 이벤트 / 공식그룹 가입 ***********************/
	// 홈 공지 등록 및 공지 해제
	private void setHomeNotice(long postIdx, int postType, int commentCount) {
		if (isDestroyed)
			return;

		PostRepository.Companion companion = PostRepository.Companion;
		Post post = companion.getInstance().getPost(postIdx);
		if (post == null)
			return;
		// The flag is read before the request so that, after a successful reply, clearing an
		// existing home notice can be told apart from a plain notice registration.
		boolean preHomeNoticeFlag = post.getHomeNoticeFlag() == 1;

		loadingView.setVisibility(View.VISIBLE);
		companion.getInstance().postNotice(this, postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), postType, commentCount, new PostRepository.PostCallback() {
			@Override
			public void onPostUpdated(boolean isSuccess, Post resultPost, int errorCode) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (isSuccess && errorCode == 0 && resultPost != null) {
					// Set before the reload and before any finish() so other code can see that a
					// close was asked for.
					finishRequested = true;
					if (resultPost.getPostType() == 2) { // 모임내 홈 공지
						if (resultPost.getHomeNoticeFlag() == 1) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_post_home_notice_registration_success), Toast.LENGTH_SHORT);
						} else if (preHomeNoticeFlag) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_post_home_notice_unregistration_success), Toast.LENGTH_SHORT);
						} else {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_post_notice_success), Toast.LENGTH_SHORT);
						}
					} else if (resultPost.getPostType() == 4) { // 자유 공지
						AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.register_notification_free_notice_success), Toast.LENGTH_SHORT);
					}
					applyTranslation();
					refreshPostDetail(true);
					loadMoimSetting();
				}
				// These two codes close the screen whatever isSuccess is. The same pair is handled
				// this way in every callback here.
				if (errorCode == 2040008) {
					finishRequested = true;
					finish();
				} else if (errorCode == 2040017) {
					finishRequested = true;
					finish();
				}
			}
		});
	}

	// 신고하기 클릭 처리
	private void requestReport() {
		loadingView.setVisibility(View.VISIBLE);
		MoimRepository.Companion.getInstance().getMoimNotice(this, moimIdx, new MoimRepository.MoimResponseCallback() {
			@Override
			public void onResponse(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (response != null) {
					// This error code opens the report screen, just as actionType 2 does.
					if (response.getErrorCode() == 2040074) {
						showRedbellFragment();
					} else if (response.getData() != null) {
						if (response.getData().actionType == 0 ) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_report_duplicate_alert), Toast.LENGTH_SHORT);
						}else if (response.getData().actionType == 1 ) {
							showMoimBlockedDialog();
						}else if (response.getData().actionType == 2 ) {
							showRedbellFragment();
						}
					}

					if (response.getErrorCode() == 2040008) {
						finishRequested = true;
						finish();
					} else if (response.getErrorCode() == 2040017) {
						finishRequested = true;
						finish();
					}
				}
			}
		});
	}

	// 이벤트 종료하기 클릭 처리
	private void showEndEventDialog() {
		CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setContent(getString(R.string.end_event_check_warning_msg), null, null, null, new DialogClickListener() {
			@Override
			public void onClick(View view) {
				if (isDestroyed)
					return;
				dialog.dismiss();

				requestEndEvent();
			}
		});
		dialog.show();
	}

	// 이벤트 종료하기 요청 처리
	private void requestEndEvent() {
		loadingView.setVisibility(View.VISIBLE);
		MoimRepository.Companion.getInstance().finishBarCodeJoin(moimIdx, findJoinIdx(), new MoimRepository.MoimResponseCallback() {
			@Override
			public void onResponse(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (response == null)
					return;

				// A server detail message takes priority over the generic error dialog for the
				// error code.
				if (response.getDetail() != null) {
					showErrorDialog(response.getDetail(), -1);
				} else if (response.getErrorCode() != 0) {
					showErrorDialog(null, response.getErrorCode());
				} else if (response.getData() != null && response.getData().msg != null) {
					AppUtils.showToastMessage(MoimPostDetailActivity.this, response.getData().msg, Toast.LENGTH_SHORT);
				}

				// Error code 2070112 is handled the same as a successful end: other screens are
				// notified by broadcast and the post is reloaded.
				if (response.getErrorCode() == 2070112 || (response.getData() != null && response.getData().ret)) {
					sendBroadcast(new Intent("com.tordanex.bubble.playm.moim_apply_event_ended"));
					loadPostDefault(false, true, postIdx, true);
				}
			}
		});
	}

	// 공식그룹 가입하기 처리
	private void checkOfficialJoin() {
		if (isDestroyed)
			return;
		loadingView.setVisibility(View.VISIBLE);
		MoimRepository.Companion.getInstance().checkOfficialJoin(moimIdx, new MoimRepository.OfficialJoinCallback() {
			@Override
			public void onJoinChecked(boolean isSuccess, MoimBaseResponse<OfficialJoinCheckAPIResponse> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);

				if (response == null)
					return;

				// A non-empty detail is shown only together with a non-zero error code. Otherwise
				// a missing data body falls back to the generic error toast for that code.
				if (response.getErrorCode() != 0 && response.getDetail() != null && !response.getDetail().isEmpty()) {
					AppUtils.showToastMessage(MoimPostDetailActivity.this, response.getDetail(), Toast.LENGTH_SHORT);
					return ;
				}

				if (response.getData() == null) {
					ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, response.getErrorCode(), null);
					return ;
				}

				// 재가입 불가 처리
				String latestLeaveDate = response.getData().getLatestLeaveDate();
				// A recorded leave date stops the join flow before the profile setup opens.
				if (latestLeaveDate != null && !latestLeaveDate.isEmpty()) {
					showRejoinFailedDialog(response.getData().getRejoinBannedDays(), latestLeaveDate);
					return ;
				}
				openMoimProfileSet();
			}
		});
	}

	/*********************** 멘션 ***********************/
	// 멘션 리스트를 불러오는 함수
	private void loadMentions(String query, boolean isReset) {
		isLoadingMore = true;

		if (isReset) {
			commentPageInfo2 = new PageInfo();
		} else {
			// When paging further, the stored query is reused and the argument is ignored.
			query = mentionQuery;
		}
		// Each call raises the sequence number. Replies carrying an older reqSeq are dropped
		// below, so a slow earlier search cannot overwrite a newer one.
		requestSeq++;

		query = query.replace("@", "");
		mentionQuery = query;
		// A query that is only "@" or empty hides the list and sends no request.
		if (query.isEmpty()) {
			mentionListView.setVisibility(View.GONE);
			return;
		}

		emptyView.setVisibility(View.VISIBLE);
		MoimRepository.Companion.getInstance().getUsers(this, moimIdx, query, commentPageInfo2.getEndCursor(), 50, requestSeq, 3, 0,
				new MoimRepository.UserListCallback() {
					@Override
					public void onUsersLoaded(boolean isSuccess, List<String> userIds, List<String> orders, PageInfo listInfo, int reqSeq, int usersCount, int joinCount, int errorCode) {
						if (isDestroyed)
							return;
						emptyView.setVisibility(View.GONE);
						isLoadingMore = false;
						// Secret comments never show mention suggestions, even when the lookup
						// succeeded.
						if (isCommentSecret()) {
							commentTexts.clear();
							mentionAdapter.notifyDataSetChanged();
							mentionListView.setVisibility(View.GONE);
							return;
						}
						if (isSuccess && errorCode == 0) {
							if (userIds == null)
								return;
							if (reqSeq < requestSeq)
								return;

							requestSeq = reqSeq;

							if (isReset)
								commentTexts.clear();

							if (listInfo != null)
								commentPageInfo2 = listInfo;

							// Excluded users and the current user are left out of the suggestions.
							List<String> filteredIds = new ArrayList<>();
							for (String s : userIds) {
								if (!excludedUserIds.contains(s)) {
									filteredIds.add(s);
								}
							}
							if (filteredIds.contains(UserInfoManager.inst().getMyUserIdx())) {
								filteredIds.remove(UserInfoManager.inst().getMyUserIdx());
							}
							commentTexts.addAll(filteredIds);

							if (mentionAdapter != null)
								mentionAdapter.notifyDataSetChanged();

							if (commentTexts.size() > 0) {
								mentionListView.setVisibility(View.VISIBLE);
							} else {
								mentionListView.setVisibility(View.GONE);
							}
						}
						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
						}
					}
				});
	}

	/*********************** 댓글 입력 제한 ***********************/
	// 댓글/포스트 수정이 제한된 경우 시스템 메시지 리턴
	private String getCommentFlagMessage() {
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null)
			return null;

		// Returns null when the post is not cached or when every comment action is allowed.
		boolean commentMultipleCommentUseFlag = post.getCommentUseFlag() == 1;
		boolean commentMultipleCommentFlag = post.getCommentDuplicateFlag() == 1;
		boolean commentMultipleCommentModifyFlag = post.getCommentModifyFlag() == 1;
		boolean commentMultipleCommentRemoveFlag = post.getCommentRemoveFlag() == 1;

		String systemMessage = null;
		// The duplicate-comment flag counts only while the comment-use flag is on. Otherwise only
		// the edit and delete restrictions are reported.
		if (commentMultipleCommentUseFlag) {
			// Combined messages are checked before single ones, so the most specific message wins.
			if (!commentMultipleCommentFlag && !commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_edit_and_delete);
			else if (!commentMultipleCommentFlag && !commentMultipleCommentModifyFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_and_edit);
			else if (!commentMultipleCommentFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_and_delete);
			else if (!commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_edit_comment_and_delete);
			else if (!commentMultipleCommentFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments);
			else if (!commentMultipleCommentModifyFlag)
				systemMessage = getString(R.string.toast_msg_disable_edit_comment);
			else if (!commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_delete_comment);
		} else if (!commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag) {
			systemMessage = getString(R.string.toast_msg_disable_edit_comment_and_delete);
		} else if (!commentMultipleCommentModifyFlag) {
			systemMessage = getString(R.string.toast_msg_disable_edit_comment);
		} else if (!commentMultipleCommentRemoveFlag) {
			systemMessage = getString(R.string.toast_msg_disable_delete_comment);
		}
		return systemMessage;
	}

    /*********************** 모임 Block ***********************/
	// 모임 Block 여부 체크
	private void checkMoimBlock() {
		if (isDestroyed)
			return;

		MoimRepository.Companion.getInstance().getMoim(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, true,
				new MoimRepository.InviteInfoCallback() {
					@Override
					public void onMoimLoaded(boolean isSuccess, MoimInfo moimInfo, InviteInfo inviteInfo, int errorCode) {
						if (isDestroyed)
							return;

						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
						} else {
							if (isSuccess) {
								// A blocked group shows the dialog and stops here, skipping the
								// settings load and the reload below.
								if (moimInfo != null && moimInfo.isBlock()) {
									showMoimBlockedDialog();
									return;
								}

								if (errorCode == 0) {
									loadMoimSetting();
								}
							}

							// 가입하지 않은 모임이면 보기 옵션을 해제하고 게시물을 다시 불러온다.
							if (!MoimUtils.isJoined(moimIdx) && viewOptions != null) {
								viewOptions = null;
								loadPostDefault(true, true, postIdx, false);
							}
						}
					}
				});
	}
	
	class InputFilterMaxLength implements InputFilter {

		private final int maxLength;

		InputFilterMaxLength(int max) {
			maxLength = max;
		}
		
		/**
		 * Example: with maxLength 10, dest of length 8 and a replaced range of 2, keep = 10 - (8 -
		 * 2) = 4. A 6-char source is cut to its first 4 chars, a 3-char source passes whole, and a
		 * full field (keep <= 0) rejects the edit.
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// number of characters that may still be added
			int keep = maxLength - ( dest.length() - (dend - dstart) );
			
			// disallows edits beyond maxlength
			if( keep <= 0 )
			{
				showOverLimitToast();
			
				// empty string gets kept
				return "";

			} else if( keep >= end - start) {

				// Returning null tells the framework to accept the source unchanged, so no toast
				// here.
				return null;
				
			} else {

				// If the cut would end right after a high surrogate, it moves back one char so an
				// emoji is never split. If that leaves nothing, the whole edit is dropped.
				int targetEnd = start + keep;

				// Drop edit that would result in a surrogate pair being separated.
				if (Character.isHighSurrogate(source.charAt(targetEnd - 1)) && --targetEnd == start)
				{
					showOverLimitToast();
				
					// don't allow edit that would separate surrogate pairs
					return "";
				}

				// return the safe portion of the edited text
				showOverLimitToast();
			
				// The partial insert still shows the limit toast, because the input was truncated.
				return source.subSequence(start, targetEnd);
			}
		}
	}

	/*********************** 댓글 / 포스트 ***********************/
	// 댓글을 불러오는 함수
	private void loadComments(String direction) {
		if (commentPageInfo == null)
			return;

		// A "next" load with no next page is skipped before the loading view appears.
		if ("next".equals(direction) && !commentPageInfo.isHasNextPage())
			return;

		loadingView.setVisibility(View.VISIBLE);
		PostRepository.Companion.getInstance().loadComments(this, postIdx, moimIdx, direction, commentPageInfo, 25, viewOptions,
				new PostRepository.CommentsCallback() {
					@Override
					public void onCommentsLoaded(boolean isSuccess, List<? extends Comment> list, PageInfo pageInfo, int errorCode) {
						if (isDestroyed)
							return;
						loadingView.setVisibility(View.GONE);
						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
							return;
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
							return;
						}

						if (!isSuccess)
							return ;

						boolean forward = "next".equals(direction);
						if (errorCode == 0) {
							setItemAnimationEnabled(false);
							if (list != null && !list.isEmpty()) {
								// 생성일 순으로 정렬되도록 필요하면 순서를 뒤집는다.
								if (AppUtils.toTimeMillis(list.get(0).getCreated()) > AppUtils.toTimeMillis(list.get(list.size() - 1).getCreated()))
									Collections.reverse(list);

								// A "next" page holds older comments and goes above the existing
								// ones. The on-screen top of the first comment, minus the header
								// offset, is captured first so the view can be put back at the
								// same spot after the insert.
								if (forward) {
									int changeStartPosition = adapter.getCommentStartPosition();
									int scrollOffset = 0;
									if (layoutManager != null) {
										View visibleView = layoutManager.findViewByPosition(changeStartPosition);
										if (visibleView != null)
											scrollOffset = visibleView.getTop();
										scrollOffset -= adapter.getHeaderOffset(MoimPostDetailActivity.this);
									}
									comments.addAll(0, list);
									adapter.notifyItemRangeInserted(changeStartPosition, list.size());
									int indexOfLastComment = changeStartPosition + list.size();
									// The item just after the inserted block is refreshed as well,
									// as it borders the new range.
									adapter.notifyItemChanged(indexOfLastComment);

									if (layoutManager != null)
										layoutManager.scrollToPositionWithOffset(indexOfLastComment, scrollOffset);
								} else {
									// A "previous" page is appended after the current last
									// comment, and that last comment is refreshed.
									int indexOfLastComment = adapter.getLastCommentPosition();
									int changeStartPosition = adapter.getLastCommentPosition() + 1;
									comments.addAll(list);
									adapter.notifyItemRangeInserted(changeStartPosition, list.size());
									adapter.notifyItemChanged(indexOfLastComment);
								}

								// The cached post gets its own copy of the merged list, so later
								// edits to comments do not change it.
								Post data = PostRepository.Companion.getInstance().getPost(postIdx);
								if (data.getComments() != null)
									data.getComments().setCommentInfoList(new ArrayList<>(comments));
							}

							if (pageInfo != null) {
								if (forward) {
									commentPageInfo.setHasNextPage(pageInfo.isHasNextPage());
									adapter.setHasNextPage(commentPageInfo.isHasNextPage());
									// The cursor and total count change only for a non-negative
									// cursor. Otherwise the last good cursor is kept.
									if (pageInfo.getEndCursor() >= 0) {
										commentPageInfo.setEndCursor(pageInfo.getEndCursor());
										commentPageInfo.setTotalCount(pageInfo.getTotalCount());
										adapter.notifyItemChanged(adapter.getNextLoaderPosition());
									}
								} else {
									commentPageInfo.setHasPreviousPage(pageInfo.isHasPreviousPage());
									adapter.setHasPreviousPage(commentPageInfo.isHasPreviousPage());
									adapter.notifyItemChanged(adapter.getItemCount() - 1);
									if (pageInfo.getStartCursor() >= 0) {
										commentPageInfo.setStartCursor(pageInfo.getStartCursor());
										commentPageInfo.setTotalCount(pageInfo.getTotalCount());
										adapter.notifyItemChanged(adapter.getPreviousLoaderPosition());
									} else {
										Activity activity = MoimPostDetailActivity.this;
										AppUtils.showToastMessage(activity, activity.getString(R.string.empty_new_comments_toast), Toast.LENGTH_SHORT);
									}
								}
							}
						}
					}
				});
	}

	// 참가 항목의 joinIdx를 가져온다.
	private long findJoinIdx() {
		// Returns 0 when there are no items or none is of type 10. Otherwise it returns the
		// joinIdx of the first type-10 item.
		if ( postItems == null)
			return 0;

		for ( PostItem item : postItems) {
			if (item.getItemType() == 10) {
				return item.getJoinIdx();
			}
		}
		return 0;
	}
}

/*
 * Static helpers for the moim screens: permission and membership checks, display text for members
 * and notifications, styled spans for post bodies, and post-related dialogs and navigation.
 * Permission checks read cached MoimInfo, MoimMenu and Post objects from the MoimRepository and
 * PostRepository singletons and compare numeric auth levels, where a lower number grants more
 * rights and 900 serves as the fallback level. The span builders chain in a fixed order: mention
 * tokens become nicknames first, then URLs are found in that rewritten text, then keyword
 * highlighting is applied last. The asynchronous entry points, openMoim and requestMoveMenu, load
 * data through the repository before opening a screen or showing a dialog. The only shared mutable
 * state is the static alert used by showBlindAlert.
 */
package com.soldeno.lysn.moim.tools;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.customdialog.dialog.TextConfig;
import com.soldeno.lysn.customdialog.dialog.TypedConfig;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.domain.AlarmAlbumEtcInfo;
import com.soldeno.lysn.moim.domain.AlarmInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimClickableSpan;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.UrlUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance state; every member is static and reads its data from the repository singletons
 * when it is called, so results follow whatever those caches hold at that moment.
 */
public class MoimUtils
{
	/**
	 * The blind alert currently or most recently shown by showBlindAlert; showBlindAlert checks it
	 * so that a second alert is not stacked over one that is still showing.
	 */
	private static CustomAlertDialog dialog;

	/**
	 * A manager is allowed at once. Otherwise the user's auth level is compared with the menu's
	 * level for the given permission ("readAuth", "writeAuth" or "commentWriteAuth"). Access is
	 * granted when the menu level is numerically at least the user level, because smaller numbers
	 * mean more rights.
	 */
	public static boolean canUseMenu(Context cx, long moimIdx, long menuIdx, String permission)
	{
		String myUserIdx = UserInfoManager.inst().getMyUserIdx();
		if (isManagerUser(cx, moimIdx, UserInfoManager.inst().getMyUserIdx()))
		{
			return true;
		} else
		{
			int userAuth = 0;
			MoimUserProfile userInfo = MoimUtils.getMemberProfile(moimIdx, myUserIdx);
			if (userInfo != null)
			{
				userAuth = userInfo.getUserAuth();
			}
			// A missing profile (not a member, or dropped) or a stored level of 0 is treated as
			// 900, the least-privileged level used here.
			if (userAuth == 0)
			{
				userAuth = 900;
			}
			int menuAuth = getMenuAuthLevel(moimIdx, menuIdx, permission);
			// An unset menu level (0) also becomes 900. That makes the menu open to every level,
			// since 900 >= any userAuth reached here.
			if (menuAuth == 0) menuAuth = 900;
			// Example: a member at 700 and a menu writeAuth of 500 gives 500 >= 700, which is
			// false, so access is denied. If the menu level is 900, then 900 >= 700 and access is
			// allowed.
			return (menuAuth >= userAuth);
		}
	}

	/**
	 * Returns null when the menu is not in the repository cache. Callers must handle null rather
	 * than an empty name.
	 */
	public static String getMenuName(long moimIdx, long menuIdx)
	{
		MoimMenu moimMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);

		if (moimMenu == null) return null;
		return moimMenu.getMenuName();
	}

	/**
	 * True only when the moim's manager id equals useridx exactly. Any null argument, or a moim
	 * with no manager id, gives false. cx is only null-checked.
	 */
	public static boolean isManager(Context cx, MoimInfo moimInfo, String useridx)
	{
		if (cx == null || moimInfo == null || useridx == null) return false;

		String manager = moimInfo.getManager();
		if (manager == null) return false;
		else
		{
			return (manager.equals(useridx));
		}
	}

	/**
	 * Looks up the cached MoimInfo by index. isSubManagerOf returns false when that lookup finds
	 * nothing.
	 */
	public static boolean isSubManager(Context cx, long moimIdx, String useridx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		return isSubManagerOf(cx, moimInfo, useridx);
	}

	/**
	 * True when useridx is in the moim's sub-manager list. Null arguments or a missing list give
	 * false.
	 */
	public static boolean isSubManagerOf(Context cx, MoimInfo moimInfo, String useridx)
	{
		if (cx == null || moimInfo == null || useridx == null) return false;

		ArrayList<String> subManagers = null;
		if (moimInfo.getSubManagers() != null) subManagers = (ArrayList<String>) moimInfo.getSubManagers();
		if (subManagers == null) return false;
		else
		{
			return (subManagers.contains(useridx));
		}
	}

	/**
	 * Manager test by moim index. A moim missing from the cache gives false because isManager
	 * rejects a null MoimInfo.
	 */
	public static boolean isManagerUser(Context cx, long moimIdx, String useridx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		return MoimUtils.isManager(cx, moimInfo, useridx);
	}

	/**
	 * Writing is allowed when the moim-wide writeAuth is numerically at least the caller's level.
	 * Example: writeAuth 700 and getMyAuth 900 gives false; a manager at 100 gives true. A missing
	 * MoimInfo or missing options gives false.
	 */
	public static boolean canWriteInMoim(Context cx, long moimIdx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		return moimInfo != null && moimInfo.getOptions() != null && moimInfo.getOptions().getWriteAuth() >= getMyAuth(cx, moimIdx);
	}

	/**
	 * Parses a yyyyMMdd string and returns true when that day's midnight is strictly later than
	 * the cutoff from getTwoWeeksAgo. The cutoff is measured from the server clock in
	 * AppPreferences, not the device clock. A null or unparseable string gives false.
	 */
	public static boolean isWithinTwoWeeks(String dateString)
	{
		if (dateString == null) return false;
		Calendar cal = Calendar.getInstance();

		try
		{
			Date targetDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).parse(dateString);
			long current = AppPreferences.getServerTimeMillis();
			cal.setTimeInMillis(current);
			// The cutoff must be taken before cal is reused for the target date below.
			// getTwoWeeksAgo works on a clone, so cal still holds the server time at this point.
			Date twoWeeksAgo = getTwoWeeksAgo(cal);

			// Moves cal to the parsed day and clears the time fields so the comparison is at day
			// granularity.
			cal.setTime(targetDate);
			cal.set(Calendar.HOUR_OF_DAY, 00);
			cal.set(Calendar.MINUTE, 00);
			cal.set(Calendar.SECOND, 00);
			cal.set(Calendar.MILLISECOND, 000);
			Date targetTime = cal.getTime();

			// The comparison is strict, so a target exactly at the cutoff instant counts as
			// outside the window.
			if(targetTime.getTime() > twoWeeksAgo.getTime())
			{
				return true;
			}
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	// start of the day, 14 years before the given calendar
	private static Date getTwoWeeksAgo(Calendar cal)
	{
		Calendar calendar = (Calendar) cal.clone();
		calendar.add(Calendar.YEAR, -14);
		calendar.set(Calendar.HOUR_OF_DAY, 00);
		calendar.set(Calendar.MINUTE, 00);
		calendar.set(Calendar.SECOND, 00);
		calendar.set(Calendar.MILLISECOND, 000);
		return calendar.getTime();
	}

	/**
	 * False when the menu is not cached, so an unknown menu is never reported as unused. Only a
	 * cached menu whose useFlag is 0 gives true.
	 */
	public static boolean isMenuUnused(long moimIdx, long menuIdx)
	{
		MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);

		return menu != null && menu.getUseFlag() == 0;
	}

	/**
	 * After a join or membership request went through with a minor/protector state other than the
	 * user's, the consent dialogs the activity still shows are closed.
	 */
	public static void dismissConfidentialDialog(Context context, boolean flag)
	{
		// Does nothing unless flag is true and the context is a FragmentActivity. It then
		// dismisses every DialogFragment attached to the activity's support fragment manager.
		// dismissAllowingStateLoss lets this run even after the activity has saved its state.
		if (!flag || !(context instanceof androidx.fragment.app.FragmentActivity)) return;
		for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().getFragments())
		{
			if (fragment instanceof androidx.fragment.app.DialogFragment)
				((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
		}
	}

	/**
	 * Joined means the index is in the repository's joined-moim index list, or the cached MoimInfo
	 * has relationStatus "join". Either source alone is enough.
	 */
	public static boolean isJoined(long moimIdx)
	{
		List<Long> moimIdxList = MoimRepository.Companion.getInstance().getMoimIdxList();
		if (moimIdxList != null && MoimRepository.Companion.getInstance().getMoimIdxList().contains(moimIdx))
		{
			return true;
		}
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo != null && "join".equals(moimInfo.getRelationStatus()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Visible when joined (same two sources as isJoined), or when an unjoined moim's setting info
	 * has detailViewFlag 1. A moim missing from the cache, or one with no setting info, is not
	 * visible.
	 */
	public static boolean isVisibleMoim(long moimIdx)
	{
		List<Long> moimIdxList = MoimRepository.Companion.getInstance().getMoimIdxList();
		if (moimIdxList != null && moimIdxList.contains(moimIdx))
		{
			return true;
		}
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo == null) return false;
		else if ("join".equals(moimInfo.getRelationStatus()))
		{
			return true;
		}
		else
		{
			if (moimInfo.getSettingInfo() == null) return false;
			if (moimInfo.getSettingInfo().getDetailViewFlag() == 1) return true;
		}
		return false;
	}

	/**
	 * Checks only the cached drop list of the moim. A moim missing from the cache gives false, so
	 * an unknown moim never marks anyone as dropped.
	 */
	public static boolean isDropped(long moimIdx, String useridx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo != null && moimInfo.getDropUserList() != null && moimInfo.getDropUserList().contains(useridx)) return true;

		return false;
	}

	/**
	 * The checks run in order. Invalid arguments and blind comments are hidden first, then any
	 * non-secret comment is shown. A secret comment is shown only to the post writer, the comment
	 * writer, the manager or a sub-manager.
	 */
	public static boolean canViewComment(Context cx, long moimIdx, long postIdx, Comment comment)
	{
		if (cx == null || moimIdx <= 0 || postIdx <= 0 || comment == null) return false;
		if (comment.isBlindComment()) return false;
		if (!comment.isSecretComment()) return true;
		// A secret comment needs its post in the PostRepository cache. If the post is not cached,
		// the comment is hidden.
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null || post.getUserIdx() == null) return false;
		String commentWriter = comment.getUseridx();
		String me = UserInfoManager.inst().getMyUserIdx();
		if (post.getUseridx().equals(me) || commentWriter.equals(me)) return true;
		if (isManagerUser(cx, moimIdx, me)) return true;
		if (isSubManager(cx, moimIdx, me)) return true;
		return false;
	}

	/**
	 * Builds a selection list of menus the post may move to and shows it as a CustomDialog. The
	 * menu indexes come from the "writeAuth" list that requestMoveMenu has just loaded. It returns
	 * without showing anything when the post is not cached, the list is empty, or every menu is
	 * filtered out.
	 */
	private static void showWriteMenuSelect(final Activity activity, long moimIdx, long postIdx, final MenuMoveListener listener)
	{
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null) return;
		List<Long> menuIdxsWriteAuth = MoimRepository.Companion.getInstance().getMenuIdxs(moimIdx, "writeAuth");
		if (menuIdxsWriteAuth == null || menuIdxsWriteAuth.isEmpty()) return;

		List<TypedConfig> listDialogConfigs = new ArrayList<>();
		final long menuIdx = post.getMenuIdx();
		MoimMenu currentMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
		// The property of the post's current menu. When that menu is not cached this is -1, so no
		// listed menu can match and every item gets canMove false.
		final int menuProperty = currentMenu != null ? currentMenu.getMenuProperty() : -1;

		for(long menuIdxWriteAuth : menuIdxsWriteAuth)
		{
			final MoimMenu moimMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdxWriteAuth);
			if(moimMenu == null) continue;
			// Menus whose property is 0, 3 or 4 are left out of the list.
			if(moimMenu.getMenuProperty() == 0 ||
					moimMenu.getMenuProperty() == 4) continue;
			if(moimMenu.getMenuProperty() == 3) continue;
			boolean canMove = false;
			// canMove is true only for a menu with the same property as the current one and a
			// different index. It is passed as the third ItemConfig argument.
			if(menuProperty == moimMenu.getMenuProperty() && menuIdx != moimMenu.getMenuIdx()) canMove = true;
			String label = moimMenu.getMenuName();
			View.OnClickListener callback = new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The click handler checks the state again because the dialog can outlive the
					// activity.
					if (AppUtils.isActivityFinishing(activity)) return;
					// Picking a menu of another property shows an alert instead of reporting a
					// choice. Picking the current menu is ignored. Only a different menu with the
					// same property reaches onMenuSelected.
					if (menuProperty != moimMenu.getMenuProperty())
					{
						CustomAlertDialog alert = new CustomAlertDialog(activity);
						alert.setTitleMessageButtons(activity.getString(R.string.post_can_not_move_plz_select_same_property), null, null);
						alert.show();
						return;
					}
					if (menuIdx == moimMenu.getMenuIdx()) return;
					listener.onMenuSelected(moimMenu);
				}
			};
			// The label comes from the menu name. 20 is passed unchanged to ItemConfig.
			ItemConfig itemConfig = new ItemConfig(label, 20, canMove, callback);
			// The post's current menu is coloured clr_main and the others clr_bk, so the user can
			// see where the post is now.
			if(menuIdx == moimMenu.getMenuIdx())
			{
				itemConfig.setTextColor(R.color.clr_main);
			}
			else
				itemConfig.setTextColor(R.color.clr_bk);
			listDialogConfigs.add(itemConfig);
		}
		if(listDialogConfigs.isEmpty()) return;
		TextConfig titleConfig = new TextConfig(R.string.moim_select_menu);
		titleConfig.setGravity(Gravity.LEFT);
		// Tapping outside the dialog closes it.
		new CustomDialog.Builder(activity)
				.setHeader(titleConfig)
				.setCustomDialogItems(listDialogConfigs)
				.setOutSideAutoClose(true, null).build().show();
	}

	/**
	 * Reports loading, fetches the moim's menus for "writeAuth", then shows the selection dialog
	 * only if the fetch succeeded. On failure the listener only receives onLoadingChanged(false)
	 * and no dialog appears. listener may be null for the loading calls, but a non-null listener
	 * is needed once a menu is picked.
	 */
	public static void requestMoveMenu(final Activity activity, final long moimIdx, final long postIdx, final MenuMoveListener listener)
	{
		if(listener != null)
		{
			listener.onLoadingChanged(true);
		}
		MoimRepository.Companion.getInstance().getMenu(activity, moimIdx, "writeAuth", new MoimRepository.MoimResponseCallback() {
			@Override
			public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response)
			{
				// Once the activity is finishing or destroyed, nothing is reported back, not even
				// onLoadingChanged(false).
				if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

				if (listener != null)
				{
					listener.onLoadingChanged(false);
				}
				if (success)
				{
					showWriteMenuSelect(activity, moimIdx, postIdx, listener);
				}
			}
		});
	}

	/**
	 * True when the current user's origin auth is 700 or lower, judged by isAceAuth. Returns false
	 * when the user has no profile in the moim, including when dropped.
	 */
	public static boolean isBasicMember(long moimIdx)
	{
		MoimUserProfile moimUserInfo = getMemberProfile(moimIdx, UserInfoManager.inst().getMyUserIdx());
		if(moimUserInfo == null) return false;
		return isAceAuth(moimUserInfo.getOriginAuth());
	}

	/**
	 * Reads the per-moim translation map stored in AppPreferences. Translation is on only when the
	 * entry "IS_TRANSLATE_ON" parses as boolean true. A missing map, a null context or an index <=
	 * 0 gives false.
	 */
	public static boolean isTranslateOn(Context context, long moimIdx)
	{
		if(context == null || moimIdx <= 0)
			return false;

		if(AppPreferences.getInstance().getCommTranslateInfo(context, moimIdx) != null
			&& Boolean.parseBoolean(AppPreferences.getInstance().getCommTranslateInfo(context, moimIdx).get("IS_TRANSLATE_ON")))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the stored "SET_TRANSLATE_LANG" value only while translation is on for the moim (the
	 * same test as isTranslateOn). Otherwise it returns null.
	 */
	public static String getTranslateLang(Context context, long moimIdx)
	{
		if(context == null || moimIdx <= 0)
			return null;

		if(AppPreferences.getInstance().getCommTranslateInfo(context, moimIdx) != null
				&& Boolean.parseBoolean(AppPreferences.getInstance().getCommTranslateInfo(context, moimIdx).get("IS_TRANSLATE_ON")))
		{
			return AppPreferences.getInstance().getCommTranslateInfo(context, moimIdx).get("SET_TRANSLATE_LANG");
		}
		else
		{
			return null;
		}
	}

	/**
	 * The current user's level, by the same rules as getUserAuthLevel.
	 */
	public static int getMyAuth(Context cx, long moimIdx)
	{
		return getUserAuthLevel(cx, moimIdx, UserInfoManager.inst().getMyUserIdx());
	}

	/**
	 * A null context gives 900. The manager always gets 100, whatever the stored profile says. A
	 * user with no profile, including a dropped one, gets 900. Otherwise the stored userAuth is
	 * returned as is; a stored 0 is not remapped here as it is in canUseMenu.
	 */
	public static int getUserAuthLevel(Context cx, long moimIdx, String userIdx)
	{
		if (cx == null) return 900;
		if (isManagerUser(cx, moimIdx, userIdx)) return 100;

		int authLevel;
		MoimUserProfile userInfo = getMemberProfile(moimIdx, userIdx);
		if(userInfo == null) return 900;
		authLevel = userInfo.getUserAuth();

		return authLevel;
	}

	/**
	 * Returns the menu's level for the named permission. 900 is returned when the current user has
	 * no profile in the moim, when the menu or its auth block is not cached, or when the
	 * permission string is not one of the three handled names.
	 */
	public static int getMenuAuthLevel(long moimIdx, long menuIdx, String permission)
	{
		// The gate is the current user's own membership, not the menu. A non-member or dropped
		// user always gets 900, whatever the menu is set to.
		MoimUserProfile userInfo = getMemberProfile(moimIdx, UserInfoManager.inst().getMyUserIdx());
		if(userInfo == null) return 900;

		MoimMenu moimMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
		if (moimMenu != null && moimMenu.getMenuAuth() != null)
		{
			if ("readAuth".equals(permission))
			{
				return moimMenu.getMenuAuth().getReadAuth();
			} else if ("writeAuth".equals(permission))
			{
				return moimMenu.getMenuAuth().getWriteAuth();
			} else if ("commentWriteAuth".equals(permission))
			{
				return moimMenu.getMenuAuth().getCommentWriteAuth();
			}
		}
		return 900;
	}

	/**
	 * Dropped users get null even when their profile is still in the moim's data. Every lookup
	 * built on this therefore treats them as non-members.
	 */
	public static MoimUserProfile getMemberProfile(long moimIdx, String userIdx)
	{
		MoimInfo moimInfo = null;
		if (MoimUtils.isDropped(moimIdx, userIdx)) return null;

		moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);

		if(moimInfo != null)
			return moimInfo.getUserInfo(userIdx);
		else
			return null;
	}

	/**
	 * Builds a query-string fragment from the set profile fields. Each part starts with "&" and
	 * values are concatenated as they are. Null strings are skipped, and the two flags are
	 * included only when >= 0. Example: nickname "A", activeOpenFlag 1, everything else null or
	 * negative gives "&nickname=A&activeOpenFlag=1". A null profile gives "".
	 */
	public static String getProfileParams(MoimUserProfile profile)
	{
		String params = "";
		if(profile == null) return "";
		if(profile.getNickname() != null)
		{
			params = "&nickname=" + profile.getNickname();
		}
		if(profile.getProfileMessage() != null)
		{
			params = params + "&profileMessage=" + profile.getProfileMessage();
		}
		if(profile.getProfileImg() != null)
		{
			params = params + "&profileImg=" + profile.getProfileImg();
		}
		if(profile.getProfileThumbImg() != null)
		{
			params = params + "&profileThumbImg=" + profile.getProfileThumbImg();
		}
		if(profile.getProfileBgImg() != null)
		{
			params = params + "&profileBgImg=" + profile.getProfileBgImg();
		}
		if(profile.getActiveOpenFlag() >= 0)
		{
			params = params + "&activeOpenFlag=" + profile.getActiveOpenFlag();
		}
		if(profile.getAddFriendFlag() >= 0)
		{
			params = params + "&addFriendFlag=" + profile.getAddFriendFlag();
		}
		return params;
	}

	/**
	 * Returns "" when context or useridx is null. Returns the noname string for a dropped user, an
	 * uncached moim, an unknown member or a null nickname. Otherwise it returns the profile's
	 * getNickName(context) value.
	 */
	public static String getUserNickname(Context context, long moimIdx, String useridx)
	{
		if(context == null || useridx == null)
		{
			return "";
		}
		if(isDropped(moimIdx, useridx))
		{
			return (String) context.getText(R.string.noname);
		}
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo != null)
		{
			MoimUserProfile userInfo = moimInfo.getUserInfo(useridx);
			if( userInfo != null && userInfo.getNickName(context) != null)
			{
				return userInfo.getNickName(context);
			}
		}
		return (String) context.getText(R.string.noname);
	}

	/**
	 * Uses clr_bk_10 as the background colour for setUserImageWithBg.
	 */
	public static void setUserImage(Context cx, long moimIdx, String useridx, ImageView iv)
	{
		setUserImageWithBg(cx, moimIdx, useridx, iv, cx.getResources().getColor(R.color.clr_bk_10));
	}

	/**
	 * Nothing is loaded when the moim is not cached, so the ImageView keeps whatever it showed
	 * before. A dropped user gets the default profile image. Otherwise the moim profile is loaded
	 * with the given background colour, even when userInfo is null.
	 */
	public static void setUserImageWithBg(Context cx, long moimIdx, String useridx, ImageView iv, int bgcolor)
	{
		if (cx == null || iv == null) return;
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo != null)
		{
			MoimUserProfile userInfo = moimInfo.getUserInfo(useridx);
			if (MoimUtils.isDropped(moimIdx, useridx))
			{
				ProfileImageLoader.loadDefaultProfile(cx, iv);
				return;
			}
			ProfileImageLoader.loadMoimProfile(cx, userInfo, iv, bgcolor);
		}
	}

	/**
	 * Unlike setUserImageWithBg, this always loads something. An uncached moim or a dropped user
	 * gets the default image; otherwise the circular moim profile is loaded.
	 */
	public static void setUserImageOrDefault(Context cx, long moimIdx, String useridx, ImageView iv)
	{
		if (cx == null || iv == null) return;

		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo != null && !MoimUtils.isDropped(moimIdx, useridx))
		{
			MoimUserProfile userInfo = moimInfo.getUserInfo(useridx);
			ProfileImageLoader.loadMoimProfileCircle(cx, userInfo, iv);
		} else
		{
			ProfileImageLoader.loadDefaultProfile(cx, iv);
		}
	}

	/**
	 * Puts getUserNickname's result into the view, so dropped or unknown users show the noname
	 * string.
	 */
	public static void setUserNameText(Context cx, long moimIdx, String useridx, TextView tv)
	{
		if (cx == null || tv == null) return;
		tv.setText(getUserNickname(cx, moimIdx, useridx));
	}

	/**
	 * Returns the first match of patternStr whose span satisfies start < at <= end, meaning the
	 * cursor is inside the match or just after its last character but not before its first.
	 * Example: in "hi @[12] x" the token covers 3..8, so at = 4 through 8 returns "@[12]" and at =
	 * 3 returns null. The pattern is compiled on every call.
	 */
	public static String findMatchAt(String source, String patternStr, int at)
	{
		String mentionString = null;
		if(source == null || source.length() <= 0)
		{
			return null;
		}
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(source);

		while(matcher.find())
		{
			int start = matcher.start();
			int end = matcher.end();
			// The test is exclusive at the start and inclusive at the end, the reverse of
			// findMatchRange.
			if(start < at && at <= end)
			{
				mentionString = source.subSequence(start, end).toString();
				break;
			}
		}
		return mentionString;
	}

	/**
	 * Returns [start, end] of the first match with start <= at < end, or null when none matches or
	 * source is empty. Example: for the token at 3..8 in "hi @[12] x", at = 3 gives [3, 8] and at
	 * = 8 gives null.
	 */
	public static List<Integer> findMatchRange(String source, String patternStr, int at)
	{
		if(source == null || source.length() == 0)
			return null;

		List<Integer> range = null;
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(source);

		while(matcher.find())
		{
			int start = matcher.start();
			int end = matcher.end();
			if(start <= at && at < end)
			{
				range = new ArrayList<>();
				range.add(start);
				range.add(end);

				break;
			}
		}
		return range;
	}

	/**
	 * Decides which screen opens for a moim and reports the result through callback. A blocked
	 * moim shows the blind alert and reports onFailed(0) once it is dismissed. A joined moim opens
	 * MoimActivity with the optional action. An unjoined moim opens MoimActivity when moimType is
	 * 1, and MoimSlidingActivity otherwise. onOpened follows only the paths that start an
	 * activity.
	 */
	private static void openMoimInfo(MoimInfo moimInfo, String action, final MoimOpenCallback callback)
	{
		// With a null callback there is nothing to report to, so the method just returns. A null
		// moimInfo is reported as onFailed(-1).
		if(callback == null || moimInfo == null)
		{
			if (callback != null)
			{
				callback.onFailed(-1);
			}
			return;
		}

		final Context context = callback.getContext();
		if(context == null)
		{
			callback.onFailed(-1);
			return;
		}

		if(moimInfo.isBlock())
		{
			showBlindAlert(context, new DialogClickListener()
			{
				public void onClick(View v)
				{
					// The context is checked again inside the click because the alert can be
					// dismissed after the caller has gone. In that case no failure is reported.
					if(callback.getContext() == null)
					{
						return;
					}
					callback.onFailed(0);
				}
			});
			return;
		}

		long moimIdx = moimInfo.getMoimIdx();
		// Only the joined path passes action into the intent. The unjoined MoimActivity path drops
		// it.
		if(MoimUtils.isJoined(moimIdx))
		{
			Intent intent = new Intent(context, MoimActivity.class);
			intent.putExtra(MainActivity.NAME_MOIM_IDX, moimIdx);
			if(action != null)
			{
				intent.setAction(action);
			}
			context.startActivity(intent);
		}
		else
		{
			if(moimInfo.getSettingInfo() == null)
			{
				callback.onFailed(-1);
				return;
			}
			// moimType 1 moims open MoimActivity even for non-members. Other types open
			// MoimSlidingActivity with a one-element "moim_list".
			if (moimInfo.getSettingInfo().getMoimType() == 1)
			{
				Intent intent = new Intent(context, MoimActivity.class);
				intent.putExtra(MainActivity.NAME_MOIM_IDX, moimIdx);
				context.startActivity(intent);
			} else
			{
				ArrayList<Long> idxList = new ArrayList<>();
				idxList.add(moimIdx);
				Intent intent = new Intent(context, MoimSlidingActivity.class);
				intent.putExtra("moim_list", idxList);
				context.startActivity(intent);
			}
		}

		// Called right after startActivity, before the new screen has actually appeared.
		callback.onOpened();
	}

	/**
	 * A joined moim opens from the cached MoimInfo without a network call. Otherwise the moim is
	 * fetched for the current user, and error 0 leads to openMoimInfo while any other error goes
	 * to onFailed(error). A null callback or context makes the call a silent no-op.
	 */
	public static void openMoim(long moimIdx, final String action, final MoimOpenCallback callback)
	{
		if(callback == null)
		{
			return;
		}

		final Context context = callback.getContext();
		if(context == null)
		{
			return;
		}

		if (MoimUtils.isJoined(moimIdx))
		{
			MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
			openMoimInfo(moimInfo, action, callback);
		} else
		{
			MoimRepository.Companion.getInstance().getMoim(context, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, true,
					new MoimRepository.InviteInfoCallback()
					{
						@Override
						public void onResult(boolean success, MoimInfo moimInfo, InviteInfo inviteInfo, int error)
						{
							// If the caller's context is gone when the fetch returns, onFailed is
							// called with the fetch's error code, which can be 0, and no screen is
							// opened.
							if(callback.getContext() == null)
							{
								callback.onFailed(error);
								return;
							}

							if(error == 0)
							{
								openMoimInfo(moimInfo, action, callback);
							}
							else
							{
								callback.onFailed(error);
							}
						}
					});
		}
	}

	/**
	 * Levels 700 and below count as ace; smaller numbers are stronger. Example: 300, 500 and 700
	 * give true and 900 gives false.
	 */
	public static boolean isAceAuth(int auth)
	{
		return auth <= 700;
	}

	/**
	 * True only for levels 35 and below.
	 */
	public static boolean isStaffAuth(int auth)
	{
		return auth <= 35;
	}

	/**
	 * Colours every case-insensitive occurrence of keyword in sb with clr_main and returns the
	 * same builder, modified in place. LITERAL makes characters such as "." or "*" in the keyword
	 * match themselves rather than act as regex syntax. A null keyword leaves sb unchanged.
	 */
	public static SpannableStringBuilder highlightKeyword(Context cx, SpannableStringBuilder sb, String keyword)
	{
		if (keyword == null) return sb;
		Pattern pattern = Pattern.compile(keyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(sb.toString());
		while (matcher.find())
		{
			int start = matcher.start();
			int end = matcher.end();
			sb.setSpan(new ForegroundColorSpan(cx.getResources().getColor(R.color.clr_main)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	/**
	 * Builds mention and link spans without click handlers (onClick false), then highlights
	 * keyword on top of them.
	 */
	public static SpannableStringBuilder makeHighlightSpannable(Context cx, String body, long moimIdx, String keyword, TextClickListener listener)
	{
		return highlightKeyword(cx, makeLinkSpannable(cx, body, moimIdx, false, listener), keyword);
	}

	/**
	 * Converts mention tokens first, then finds URLs in the resulting text, so URL offsets refer
	 * to the text after nicknames were inserted. Each URL is underlined and coloured clr_main. A
	 * click span is added only when onClick is true. Null context or body gives an empty builder.
	 */
	public static SpannableStringBuilder makeLinkSpannable(Context cx, String body, long moimIdx, boolean onClick, TextClickListener listener)
	{
		if (cx == null || body == null) return new SpannableStringBuilder();

		SpannableStringBuilder spannableStringBuilder = makeMentionSpannable(cx, moimIdx, body, listener);
		String validatedText = spannableStringBuilder.toString();
		Matcher m = android.util.Patterns.WEB_URL.matcher(validatedText);
		while (m.find())
		{
			int start = m.start();
			int end = m.end();
			String targetString = m.group(0);
			// The URL reported to the listener comes from UrlUtils.extractUrl, which is given the
			// accepted scheme prefixes and the current match. The span still covers the raw match
			// range.
			final String url = UrlUtils.extractUrl(targetString,
					new String[]{"http://", "https://", "Http://", "Https://", "rtsp://", "Rtsp://"}, m, null);
			if (onClick)
			{
				spannableStringBuilder.setSpan(new MoimClickableSpan()
				{
					@Override
					public void onClick(View widget)
					{
						// A click is dropped when AppUtils.tryLockBusy returns false. The listener
						// is checked again at click time because it may be null here.
						if (!com.soldeno.lysn.AppUtils.tryLockBusy()) return;
						if (listener != null) listener.onLinkClick(url);
					}
				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spannableStringBuilder.setSpan(new UnderlineSpan(),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(cx.getResources().getColor(R.color.clr_main)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}

	/**
	 * Replaces each mention token of the form "@[digits]" or "@ [digits]" with the member's
	 * nickname and keeps a MentionSpan over it. A click span is added only when a listener is
	 * given. Unknown or dropped users become the noname string. Example: "hi @[12]" becomes "hi "
	 * followed by the nickname of member 12.
	 */
	public static SpannableStringBuilder makeMentionSpannable(Context cx, long moimIdx, String body, final TextClickListener listener)
	{
		if (cx == null || body == null) return new SpannableStringBuilder();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(body);
		String validatedText = spannableStringBuilder.toString();
		Pattern pattern = Pattern.compile("@ ?\\[[0-9]+\\]");
		Matcher matcher = pattern.matcher(validatedText);
		// find(0) restarts the search from the start on every pass because each replacement shifts
		// all later offsets. The loop ends when no raw token remains in the rebuilt text.
		while (matcher.find(0))
		{
			int start = matcher.start();
			int end = matcher.end();
			final String mentionbody = validatedText.substring(start, end);
			// Strips "@[", "@ [" and "]" so that only the digit run is left as the user index.
			final String userIdx = mentionbody.replace("@[", "").replace("@ [", "").replace("]", "");
			final String mentionName = getUserNickname(cx, moimIdx, userIdx);

			if (listener != null)
			{
				spannableStringBuilder.setSpan(new MoimClickableSpan()
				{
					@Override
					public void onClick(View widget)
					{
						if (!com.soldeno.lysn.AppUtils.tryLockBusy()) return;
						if (listener != null) listener.onMentionClick(userIdx);
					}
				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// The spans are attached to the token's range before the token text is replaced by the
			// nickname.
			spannableStringBuilder.setSpan(new MentionSpan(userIdx, mentionName, cx.getResources().getColor(R.color.clr_main)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.replace(start, end, mentionName);
			validatedText = spannableStringBuilder.toString();
			// The matcher is rebuilt on the new text; the old one would still scan the stale
			// string.
			matcher = pattern.matcher(validatedText);

		}
		return spannableStringBuilder;
	}

	/**
	 * Maps a level to a display string. Fan clubs (isAnimationMoim) distinguish 100/200, 300, 500,
	 * any other level up to 700, and the rest. Other moims only name 100 and 200 and call everyone
	 * else a member. Example: in a fan club, 300 gives the artist string, 650 gives ace and 800
	 * gives basic.
	 */
	public static String getAuthName(Context context, boolean isAnimationMoim, int userAuthLevel)
	{
		String authString = context.getString(R.string.moim_auth_member);
		// 100, 200, 300 and 500 are all at or below 700, so they must be tested before isAceAuth
		// or they would be labelled ace.
		if (isAnimationMoim)
		{
			if (userAuthLevel == 100 || userAuthLevel == 200)
			{
				authString = context.getString(R.string.moim_auth_manager_staff);
			}
			else if (userAuthLevel == 300)
			{
				authString = context.getString(R.string.membership_auth_artist);
			}
			else if (userAuthLevel == 500)
			{
				authString = context.getString(R.string.membership_auth_supporters);
			}
			else if (isAceAuth(userAuthLevel))
			{
				authString = context.getString(R.string.membership_auth_ace);
			}
			else
			{
				authString = context.getString(R.string.membership_auth_basic);
			}
		}
		else
		{
			if (userAuthLevel == 100)
			{
				authString = context.getString(R.string.moim_auth_manager_member);
			} else if (userAuthLevel == 200)
			{
				authString = context.getString(R.string.moim_auth_sub_manager_member);
			}
		}
		return authString;
	}

	/**
	 * Starts from getAuthName for the moim's fan-club flag. A grade-info entry keyed by the level,
	 * when present, overrides it with a localized name. A null context gives null. An index <= 0,
	 * a negative level or an uncached moim gives the plain member string.
	 */
	public static String getGradeName(Context cx, long moimIdx, int userAuthLevel)
	{
		if(cx == null) return null;
		String defaultString = cx.getString(R.string.moim_auth_member);
		if(moimIdx <= 0 || userAuthLevel < 0) return defaultString;

		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo == null)
		{
			return defaultString;
		}
		String authString = getAuthName(cx, moimInfo.isFanClub(), userAuthLevel);
		if(moimInfo.getGradeInfo() != null && !moimInfo.getGradeInfo().isEmpty() &&
			moimInfo.getGradeInfo().containsKey(userAuthLevel))
		{
			GradeInfoItem gradeInfo = moimInfo.getGradeInfo().get(userAuthLevel);
			if(gradeInfo != null && gradeInfo.getName() != null && !gradeInfo.getName().isEmpty())
			{
				// The name for the device language is tried first, then "en". A missing language
				// code is treated as "en". With neither name present, the getAuthName result
				// stays.
				String lang = AppUtils.getLanguageCode();
				if(lang == null) lang = "en";
				if(gradeInfo.getName().containsKey(lang))
				{
					authString = gradeInfo.getName().get(lang);
				}
				else if(gradeInfo.getName().containsKey("en"))
				{
					authString = gradeInfo.getName().get("en");
				}
			}
		}
		return authString;
	}

	/**
	 * Starts from the normal-moim alias, switches to the fan-club alias for fan clubs, and then
	 * lets a localized alias from the moim's language resources override either one. The same
	 * device-language-then-"en" fallback as getGradeName is used. A null context gives null.
	 */
	public static String getMoimAlias2(Context context, long moimIdx)
	{
		if(context == null)
			return null;

		String aliasString = context.getString(R.string.default_alias_normal_moim);
		if(moimIdx <= 0) return aliasString;

		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo == null) return aliasString;

		if(moimInfo.isFanClub())
		{
			aliasString = context.getString(R.string.default_alias_fan_club_moim);
		}

		if(moimInfo.getLangResource() != null && moimInfo.getLangResource().getMoimAlias() != null && !moimInfo.getLangResource().getMoimAlias().isEmpty())
		{
			String lang = AppUtils.getLanguageCode();
			if(lang == null) lang = "en"; // 기본은 영어
			if(moimInfo.getLangResource().getMoimAlias().containsKey(lang))
			{
				aliasString = moimInfo.getLangResource().getMoimAlias().get(lang);
			}
			else if(moimInfo.getLangResource().getMoimAlias().containsKey("en"))
				aliasString = moimInfo.getLangResource().getMoimAlias().get("en");
		}

		return aliasString;
	}

	/**
	 * Default badge colours depend on whether the level is at most 700. A grade-info entry for the
	 * level with a badge replaces the default. A null context, an index <= 0 or a negative level
	 * gives null, and an uncached moim gives the default.
	 */
	public static GradeInfoItem.GradeBadge getGradeBadge(Context cx, long moimIdx, int userAuthLevel)
	{
		if(cx == null || moimIdx <= 0 || userAuthLevel < 0) return null;
		GradeInfoItem.GradeBadge badge;
		if(userAuthLevel <= 700) badge = new GradeInfoItem.GradeBadge("000000", "ffffff");
		else badge = new GradeInfoItem.GradeBadge("ffffff", "4dffffff");
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo == null) return badge;
		if(moimInfo.getGradeInfo() != null && !moimInfo.getGradeInfo().isEmpty() &&
				moimInfo.getGradeInfo().containsKey(userAuthLevel))
		{
			GradeInfoItem gradeInfo = moimInfo.getGradeInfo().get(userAuthLevel);
			if(gradeInfo != null && gradeInfo.getGradeBadge() != null)
			{
				return gradeInfo.getGradeBadge();
			}
		}

		return badge;
	}

	/**
	 * Builds the display text for a stored alarm from its type code, inserting nicknames and the
	 * moim name looked up from the caches. A null context or alarm gives null. A null request user
	 * gives "". A type not handled in the switch leaves the message null.
	 */
	public static String getAlarmMessage(Context context, AlarmInfo alarmInfo)
	{
		String message = null;
		if( context == null ||
				alarmInfo == null)
		{
			return message;
		}
		if(alarmInfo.getRequestUserIdx() == null) return "";
		long moimIdx = alarmInfo.getMoimIdx();
		String requestUserIdx = alarmInfo.getRequestUserIdx();
		String objectUseridx = alarmInfo.getObjectUseridx();
		// Both nicknames go through getUserNickname, so a null, dropped or unknown object user
		// shows as "" or the noname string rather than failing.
		String requestUserNickname = MoimUtils.getUserNickname(context, moimIdx, requestUserIdx);
		String objectUserNickname = MoimUtils.getUserNickname(context, moimIdx, objectUseridx);
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		String moimName = "";
		if(moimInfo != null)
		{
			moimName = moimInfo.getName();
		}
		String settingType = "";
		// The type label is used only by case 21. moimType values other than 1, 2 and 3, or
		// missing setting info, leave it "".
		if(moimInfo != null && moimInfo.getSettingInfo() != null)
		{
			if(moimInfo.getSettingInfo().getMoimType() == 1)
			{
				settingType = context.getString(R.string.wibeetalk_moim_public);
			}
			else if(moimInfo.getSettingInfo().getMoimType() == 2)
			{
				settingType = context.getString(R.string.wibeetalk_moim_only_name_public);
			}
			else if(moimInfo.getSettingInfo().getMoimType() == 3)
			{
				settingType = context.getString(R.string.wibeetalk_moim_private);
			}
		}
		switch (alarmInfo.getAlarmType())
		{
			case 1:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_string), requestUserNickname);
				break;
			case 3:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_comment_string), requestUserNickname, objectUserNickname);
				break;
			case 4:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_my_post_comment_string), requestUserNickname);
				break;
			case 15:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_member_fire_string), moimName);
				break;
			case 14:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_manager_delegate_string), requestUserNickname);
				break;
			case 2:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_mention_string), requestUserNickname);
				break;
			case 5:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_comment_mention_string), requestUserNickname);
				break;
			case 8:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_modified_string), requestUserNickname);
				break;
			case 11:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_join_request_string), requestUserNickname);
				break;
			case 12:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_join), moimName);
				break;
			case 13:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_join_reject), moimName);
				break;
			case 22:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_member_count_limit_string), moimName);
				break;
			case 10:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_invite_string), requestUserNickname, moimName);
				break;
			case 20:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_name_changed_string), requestUserNickname, moimName);
				break;
			case 21:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_type_changed_string), requestUserNickname, moimName, settingType);
				break;
			case 7:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_redbell_string), requestUserNickname, objectUserNickname);
				break;
			case 27:
				message = context.getString(R.string.moim_post_or_comment_redbell_done);
				break;
			case 6:
				message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_notice_regist), requestUserNickname);
				break;
			case 28:
				message = String.format(context.getString(R.string.moim_calendar_uploaded), requestUserNickname);
				break;
			// Type 29 needs the album extra info; without it the message stays null. An empty
			// album name falls back to the show-all label.
			case 29:
			{
				AlarmAlbumEtcInfo etcInfo = alarmInfo.getAlbumEtc();
				if (etcInfo != null)
				{
					String albumName = etcInfo.getAlbumName();
					if(albumName == null || albumName.length() == 0)
					{
						albumName = context.getString(R.string.btn_moim_album_show_all);
					}
					message = String.format(context.getString(R.string.moim_album_push_message_image), requestUserNickname, albumName, etcInfo.getCount());
				}
				break;
			}
			// Unlike type 29, type 30 always produces a message: the album name starts as the
			// show-all label and is replaced only by a non-empty name from the extra info.
			case 30:
			{
				AlarmAlbumEtcInfo etcInfo = alarmInfo.getAlbumEtc();
				String albumName = context.getString(R.string.btn_moim_album_show_all);
				if(etcInfo != null)
				{
					albumName = etcInfo.getAlbumName();
					if(albumName == null || albumName.length() == 0)
					{
						albumName = context.getString(R.string.btn_moim_album_show_all);
					}
				}
				message = String.format(context.getString(R.string.moim_album_push_message_video), requestUserNickname, albumName);
				break;
			}

			// Without a member type in the extra info, the message without details is used
			// instead.
			case 35:
			{
				if(alarmInfo.getEtc() != null && alarmInfo.getEtc().getMemberType() != null)
				{
					message = String.format(context.getString(R.string.moim_user_auth_changed_noti_msg), moimName, alarmInfo.getEtc().getMemberType());
				}
				else
				{
					message = context.getString(R.string.moim_user_auth_changed_noti_msg_off_detail);
				}
				break;
			}
			case 33:
			{
				message = context.getString(R.string.event_noti_event_excepted);
				break;
			}
			case 31:
			{
				message = context.getString(R.string.dongwon_vote_completed_message);
				break;
			}
		}
		return message;
	}

	/**
	 * Builds a push body from the type and the server-supplied placeholder list. Detailed text is
	 * used when the moim push preview preference is on; otherwise a fixed summary is used. Returns
	 * null for a null context or a null or empty list. Returns "" for a type that the chosen
	 * branch does not handle.
	 */
	public static String getPushMessage(Context context, int alramType, List<String> placeholder)
	{
		String bodyMessage = null;
		if(context == null || placeholder == null || placeholder.isEmpty()) return bodyMessage;

		// From here on the result is never null, so a known type whose placeholders are missing or
		// null yields "".
		bodyMessage = "";
		if(AppPreferences.getInstance().isMoimPushPreviewEnabled(context))
		{
			// detailed preview
			switch(alramType)
			{
				// In the detailed branch, index 1 carries the acting user's name and higher
				// indexes carry further values. Each case checks the list size before reading an
				// index.
				case 1:
				{
					if(placeholder.size() > 1)
					{
						if(placeholder.get(1) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_string), placeholder.get(1));
						}
					}
					break;
				}
				case 3:
				{
					if(placeholder.size() > 2)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_comment_string), placeholder.get(1), placeholder.get(2));
						}
					}
					break;
				}
				case 4:
				{
					if(placeholder.size() > 1)
					{
						if(placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_my_post_comment_string), placeholder.get(1));
					}
					break;
				}
				case 15:
				{
					// Types 15, 12 and 22 read the moim name from index 0 instead of index 1.
					if(placeholder.size() > 0)
					{
						if(placeholder.get(0) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_member_fire_string), placeholder.get(0));
					}
					break;
				}
				case 14:
				{
					if(placeholder.size() > 1)
					{
						if(placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_manager_delegate_string), placeholder.get(1));
					}
					break;
				}
				case 2:
				{
					if(placeholder.size() > 1)
					{
						if(placeholder.get(1) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_mention_string), placeholder.get(1));
						}
					}
					break;
				}
				case 5:
				{
					if (placeholder.size() > 1)
					{
						if (placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_comment_mention_string), placeholder.get(1));
					}
					break;
				}
				case 8:
				{
					if (placeholder.size() > 1)
					{
						if (placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_modified_string), placeholder.get(1));
					}
					break;
				}
				case 11:
				{
					if (placeholder.size() > 1)
					{
						if (placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_join_request_string), placeholder.get(1));
					}
					break;
				}

				// This case reads index 0 without a size check; the non-empty test at the top is
				// what guarantees that index 0 exists.
				case 12:
				{
					if(placeholder.get(0) != null) bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_join), placeholder.get(0));
					break;
				}
				case 13:
				{
					if (placeholder.size() > 1)
					{
						if (placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_join_reject), placeholder.get(1));
					}
					break;
				}
				case 22:
				{
					if(placeholder.get(0) != null) bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_member_count_limit_string), placeholder.get(0));
					break;
				}
				case 10:
				{
					if(placeholder.size() > 2)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_invite_string), placeholder.get(1), placeholder.get(2));
						}
					}
					break;
				}
				case 20:
				{
					if(placeholder.size() > 2)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_name_changed_string), placeholder.get(1), placeholder.get(2));
						}
					}
					break;
				}
				case 21:
				{
					if(placeholder.size() > 3)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null && placeholder.get(3) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_moim_type_changed_string), placeholder.get(1), placeholder.get(2), placeholder.get(3));
						}
					}
					break;
				}
				case 6:
				{
					if (placeholder.size() > 1)
					{
						if (placeholder.get(1) != null)
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_notice_regist), placeholder.get(1));
					}
					break;
				}
				case 28:
				{
					if(placeholder.size() > 1)
					{
						if(placeholder.get(1) != null)
						{
							bodyMessage = String.format(context.getString(R.string.moim_calendar_uploaded), placeholder.get(1));
						}
					}
					break;
				}
				// Type 29 needs all three values; an empty album name (index 2) is replaced by the
				// show-all label.
				case 29:
				{
					// writer, album name, image count
					if(placeholder.size() > 3)
					{
						String argument = null;
						if(placeholder.get(1) != null && placeholder.get(2) != null && placeholder.get(3) != null)
						{
							argument = placeholder.get(2);
							if(argument.length() == 0)
							{
								argument = context.getString(R.string.btn_moim_album_show_all);
							}
							bodyMessage = String.format(context.getString(R.string.moim_album_push_message_image), placeholder.get(1),
									argument, placeholder.get(3));
						}
					}
					break;
				}
				case 30:
				{
					// writer, album name
					if(placeholder.size() > 2)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null)
						{
							String albumName = placeholder.get(2);
							if(albumName.length() == 0)
							{
								albumName = context.getString(R.string.btn_moim_album_show_all);
							}
							bodyMessage = String.format(context.getString(R.string.moim_album_push_message_video), placeholder.get(1),
									albumName);
						}
					}
					break;
				}
				case 7:
				{
					if(placeholder.size() > 2)
					{
						if(placeholder.get(1) != null && placeholder.get(2) != null)
						{
							bodyMessage = String.format(context.getString(R.string.wibeetalk_moim_noti_type_post_redbell_string), placeholder.get(1), placeholder.get(2));
						}
					}
					break;
				}
				case 27:
				{
					bodyMessage = context.getString(R.string.moim_post_or_comment_redbell_done);
					break;
				}
				// Type 35 uses the detailed text only when exactly two placeholders are present,
				// and passes index 0 and index 1 straight through.
				case 35:
				{
					if(placeholder.size() == 2)
					{
						bodyMessage = String.format(context.getString(R.string.moim_user_auth_changed_noti_msg), placeholder.get(0), placeholder.get(1));
					}
					else
					{
						bodyMessage = context.getString(R.string.moim_user_auth_changed_noti_msg_off_detail);
					}
					break;
				}
				case 33:
				{
					bodyMessage = context.getString(R.string.event_noti_event_excepted);
					break;
				}
				case 31:
				{
					bodyMessage = context.getString(R.string.dongwon_vote_completed_message);
					break;
				}
			}
		}
		else
		{
			// summary without details
			switch (alramType)
			{
				// The summary branch ignores placeholders and groups several types under one
				// string, for example 1 and 2, and 3 to 5.
				case 1:
				case 2:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_post_register);
					break;
				case 3:
				case 4:
				case 5:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_comment_register);
					break;
				case 15:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_drop_out);
					break;
				case 22:
				{
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_max_change);
					break;
				}
				case 10:
				{
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_invite);
					break;
				}
				case 8:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_post_modified);
					break;
				case 11:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_join_request);
					break;
				case 12:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_accept_moim);
					break;
				case 13:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_reject);
					break;

				case 6:
					bodyMessage = context.getString(R.string.wibeetalk_moim_noti_type_notice_regist_summary);
					break;
				case 28:
					bodyMessage = context.getString(R.string.moim_calendar_uploaded_hide_txt);
					break;
				// Type 32 has a string only in the summary branch; with previews on it yields "".
				case 32:
					bodyMessage = context.getString(R.string.star_chat_preview_disable);
					break;

				case 29:
				case 30:
					bodyMessage = context.getString(R.string.moim_alubm_push_message_private);
					break;

				case 7:
					bodyMessage = context.getString(R.string.wibeetalk_moim_notification_redbel_post_or_comment);
					break;
				case 27:
					bodyMessage = context.getString(R.string.moim_post_or_comment_redbell_done_summary);
					break;
				case 35:
					bodyMessage = context.getString(R.string.moim_user_auth_changed_noti_msg_off_detail);
					break;
				case 33:
				{
					bodyMessage = context.getString(R.string.event_noti_event_excepted);
					break;
				}
				case 31:
				{
					bodyMessage = context.getString(R.string.dongwon_vote_completed_message);
					break;
				}
			}
		}
		return bodyMessage;
	}

	/**
	 * Picks a preview line for a post. It uses the title if one is set, else the first text item
	 * (type 8) with a description, else a label for the type of the first item, else the announce
	 * title. Titles and text are run through makeLinkSpannable without click handlers, so mention
	 * tokens appear as nicknames.
	 */
	public static SpannableStringBuilder getPostTitleSpannable(Context context, long postIdx)
	{
		if (context == null) return new SpannableStringBuilder();

		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null) return new SpannableStringBuilder();
		long moimIdx = post.getMoimIdx();

		SpannableStringBuilder spannableStringBuilder = null;
		if (post.getTitle() != null && !post.getTitle().isEmpty())
		{
			spannableStringBuilder = MoimUtils.makeLinkSpannable(context, post.getTitle(), moimIdx, false, null);
		} else if (post.getPostItemList() != null && !post.getPostItemList().isEmpty())
		{
			// Scans every item for the first non-empty text item, not just the first item.
			for (PostItem postItem : post.getPostItemList())
			{
				if (postItem.getItemType() == 8 &&
						postItem.getDescription() != null && !postItem.getDescription().isEmpty())
				{
					spannableStringBuilder = MoimUtils.makeLinkSpannable(context, postItem.getDescription(), moimIdx, false, null);
					break;
				}
			}

			if (spannableStringBuilder == null)
			{
				if (post.getPostItemList() != null && post.getPostItemList().size() > 0)
				{
					if (post.getPostItemList().get(0) != null)
					{
						PostItem postItem = post.getPostItemList().get(0);
						switch (postItem.getItemType())
						{
							// The first item can only be type 8 here if its description is null or
							// empty, since the scan above would otherwise have used it.
							case 8:
								spannableStringBuilder = MoimUtils.makeLinkSpannable(context, postItem.getDescription(), moimIdx, false, null);
								break;
							case 1:
							case 2:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.wibeetalk_moim_post_notice_preview_photo));
								break;
							case 3:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.wibeetalk_moim_post_notice_preview_video));
								break;
							case 0:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.wibeetalk_moim_post_notice_preview_emoticon));
								break;
							case 4:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.wibeetalk_moim_post_notice_preview_file));
								break;
							case 6:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.wibeetalk_moim_post_notice_preview_location));
								break;
							case 7:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.moim_post_notice_preview_link));
								break;
							case 5:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.dongwon_vote_noti_new_long));
								break;
							case 9:
								spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.moim_post_notice_preview_calendar));
								break;
							default:
								break;
						}
					}
				}
			}
		}

		if (spannableStringBuilder == null)
		{
			// default is the announce title
			return new SpannableStringBuilder(context.getString(R.string.title_announce));
		} else return spannableStringBuilder;
	}

	/**
	 * Returns the cached member's status, or 0 when the moim or the member is not cached.
	 */
	public static int getUserStatus(long moimIdx, String useridx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if (moimInfo != null && moimInfo.getUserInfo(useridx) != null)
		{
			return moimInfo.getUserInfo(useridx).getStatus();
		} else return 0;
	}

	/**
	 * Shows a check list for changing a post's notice state and reports the chosen change through
	 * listener. Nothing is shown if the post is not cached or the user has not joined its moim.
	 * The items are notice, home notice and, in fan clubs only, free notice.
	 */
	public static void showNoticeSettingDialog(final Context context, final long postIdx, final NoticeSettingListener listener)
	{
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null) return;
		if (MoimUtils.isJoined(post.getMoimIdx()) == false) return;

		final CustomAlertDialog noticeListDialog = new CustomAlertDialog(context);
		ArrayList<DialogItem> menuList = new ArrayList<>();

		final DialogItem menuRegistNotice = new DialogItem(context.getString(R.string.wibeetalk_moim_post_detial_more_btn_regist_notice), null);
		final DialogItem menuRegistNoticeToHome = new DialogItem(context.getString(R.string.moim_post_registration_home_notice), null);
		final DialogItem menuRegistNotification = new DialogItem(context.getString(R.string.register_notification_free_notice), null);
		// Checking or unchecking notice clears home notice and enables it only while notice is
		// checked. It also clears free notice and disables it while notice is checked, so notice
		// and free notice cannot both be on.
		menuRegistNotice.setItemClickListener(new DialogItem.MenuItemClickListener()
		{
			public void onClick(View v)
			{
				menuRegistNoticeToHome.setChecked(false);
				menuRegistNoticeToHome.setEnabled(menuRegistNotice.isChecked());
				menuRegistNotification.setChecked(false);
				menuRegistNotification.setEnabled(!menuRegistNotice.isChecked());
			}
		});
		// This message is shown when the user taps the item while it is disabled.
		menuRegistNotice.setDisabledAlert(context.getString(R.string.duplicate_notice_and_notification_free_notice_alert));

		// Checking free notice clears notice and disables it while free notice is checked, and
		// clears home notice.
		menuRegistNotification.setItemClickListener(new DialogItem.MenuItemClickListener()
		{
			public void onClick(View v)
			{
				menuRegistNotice.setChecked(false);
				menuRegistNotice.setEnabled(!menuRegistNotification.isChecked());
				menuRegistNoticeToHome.setChecked(false);
			}
		});
		menuRegistNotification.setDisabledAlert(context.getString(R.string.duplicate_notice_and_notification_free_notice_alert));

		// notice checked option
		if(post.getPostType() == 2)
		{
			// The initial state mirrors the post's current type: 2 is a notice (home follows
			// homeNoticeFlag), 4 is a free notice, and anything else starts with nothing checked
			// and home notice disabled.
			menuRegistNotice.setChecked(true);
			menuRegistNotice.setEnabled(true);
			menuRegistNoticeToHome.setChecked(post.getHomeNoticeFlag() == 1);
			menuRegistNoticeToHome.setEnabled(true);
			menuRegistNotification.setChecked(false);
			menuRegistNotification.setEnabled(false);
		}
		// notification checked option
		else if(post.getPostType() == 4)
		{
			menuRegistNotice.setChecked(false);
			menuRegistNotice.setEnabled(false);
			menuRegistNoticeToHome.setChecked(false);
			menuRegistNoticeToHome.setEnabled(false);
			menuRegistNotification.setChecked(true);
			menuRegistNotification.setEnabled(true);
		}
		// normal post
		else
		{
			menuRegistNotice.setChecked(false);
			menuRegistNotice.setEnabled(true);
			menuRegistNoticeToHome.setChecked(false);
			menuRegistNoticeToHome.setEnabled(false);
			menuRegistNotification.setChecked(false);
			menuRegistNotification.setEnabled(true);
		}

		menuList.add(menuRegistNotice);
		menuList.add(menuRegistNoticeToHome);
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(post.getMoimIdx());
		// The free-notice item is added only for fan clubs, but its listeners and enabled state
		// are set for every moim.
		if (moimInfo != null && MoimRepository.Companion.getInstance().getMoimInfoById(post.getMoimIdx()).isFanClub())
		{
			menuList.add(menuRegistNotification);
		}

		noticeListDialog.setTitleText(context.getString(R.string.moim_notice_setting));

		noticeListDialog.setCheckItems(menuList, true, new DialogClickListener()
		{
			public void onClick(View v)
			{
				noticeListDialog.dismiss();
				// The dialog is dismissed first. Then the listener is skipped when the checked
				// state matches the post's current state: type 2 with the same home flag, type 4
				// still free, or type 1 with nothing checked.
				if (post.getPostType() == 2)
				{
					if (post.getHomeNoticeFlag() == 1)
					{
						if (menuRegistNotice.isChecked() && menuRegistNoticeToHome.isChecked()) return;
					} else
					{
						if (menuRegistNotice.isChecked() && menuRegistNoticeToHome.isChecked() == false) return;
					}
				} else if (post.getPostType() == 4)
				{
					if (menuRegistNotification.isChecked()) return;
				} else
				{
					if (post.getPostType() == 1)
					{
						if (menuRegistNotice.isChecked() == false &&
								menuRegistNoticeToHome.isChecked() == false &&
								menuRegistNotification.isChecked() == false) return;
					}
				}

				// notice plus home reports onBothNotice, notice alone reports onHomeNotice, and
				// free notice reports onFreeNotice. With nothing checked, a former free notice
				// reports onFanNotice and anything else reports onRegularSet.
				if (menuRegistNotice.isChecked())
				{
					if (menuRegistNoticeToHome.isChecked())
					{
						if (listener != null) listener.onBothNotice(postIdx);
					} else
					{
						if (listener != null) listener.onHomeNotice(postIdx);
					}
				} else if (menuRegistNotification.isChecked())
				{
					if (listener != null) listener.onFreeNotice(postIdx);
				} else
				{
					if (post.getPostType() == 4)
					{
						if (listener != null) listener.onFanNotice(postIdx);
					} else
					{
						if (listener != null) listener.onRegularSet(postIdx);
					}
				}
			}
		});
		noticeListDialog.show();
	}
	
	/**
	 * Shows an alert explaining the waiting period before rejoining at a paid grade. The message
	 * uses the grade names for levels 700 and 900 and the ban length. A sub-message gives the last
	 * paid-user leave date when it can be parsed.
	 */
	public static void showPaidUserBanDialog(final Context context, long moimIdx, final DialogClickListener listener)
	{
		final MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		final CustomAlertDialog dialog = new CustomAlertDialog(context);
		// 180 days is shown only when the moim is not cached; otherwise the moim's own banned-day
		// count is used.
		int availablePeriod = 180;
		if(moimInfo != null)
		{
			availablePeriod = moimInfo.getPaidUserBannedDays();
		}
		String message = String.format(context.getString(R.string.moim_unavailable_period_basic_to_ace),
				getGradeName(context, moimIdx, 700),
				getGradeName(context, moimIdx, 900),
				availablePeriod);
		String subMessage = null;
		if(moimInfo != null && moimInfo.getLatestPaidUserLeaveDate() != null)
		{
			try
			{
				Date leaveDate = AppUtils.getTimestampFormat().parse(moimInfo.getLatestPaidUserLeaveDate());
				Calendar cal = Calendar.getInstance();
				cal.setTime(leaveDate);
				// Calendar.MONTH is zero-based, hence the +1 for display. A ParseException leaves
				// subMessage null, so the dialog shows only the main message.
				subMessage = context.getString(R.string.moim_ace_to_basic_date, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DATE));
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		dialog.setMessageWithButton(message, subMessage, context.getString(R.string.ok), new DialogClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The OK handler dismisses this dialog before forwarding the click to the caller's
				// listener, if any.
				if(context == null)
				{
					return;
				}
				dialog.dismiss();
				if(listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		dialog.show();
	}

	/**
	 * The ban counts as over when the moim is not cached, is not a fan club, or has no paid-user
	 * leave date. Otherwise it is over only once the whole days elapsed by the server clock exceed
	 * the banned days.
	 */
	public static boolean isPaidBanExpired(long moimIdx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo == null) return true;
		if(moimInfo.isFanClub() == false) return true;
		if(moimInfo.getLatestPaidUserLeaveDate() == null || moimInfo.getLatestPaidUserLeaveDate().length() == 0) return true;
		long today = AppPreferences.getServerTimeMillis();
		// The division truncates, so only whole elapsed days count. Example: with 180 banned days,
		// 180.9 days elapsed gives 180, which is not > 180, so the ban still holds; 181 days ends
		// it.
		long passPeriodDay = (today - AppUtils.parseTimestampKst(moimInfo.getLatestPaidUserLeaveDate())) / 86400000L;
		if(passPeriodDay > moimInfo.getPaidUserBannedDays()) return true;
		else
		{
			return false;
		}
	}

	/**
	 * The same rule as isPaidBanExpired, but using the latest leave date and the rejoin-banned
	 * days.
	 */
	public static boolean isRejoinBanExpired(long moimIdx)
	{
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		if(moimInfo == null) return true;
		if(moimInfo.isFanClub() == false) return true;
		if(moimInfo.getLatestLeaveDate() == null || moimInfo.getLatestLeaveDate().length() == 0) return true;
		long today = AppPreferences.getServerTimeMillis();
		long passPeriodDay = (today - AppUtils.parseTimestampKst(moimInfo.getLatestLeaveDate())) / 86400000L;
		if(passPeriodDay > moimInfo.getRejoinBannedDays()) return true;
		else
		{
			return false;
		}
	}

	/**
	 * Passes useItemIndex -1, so no emoticon detail entry is considered.
	 */
	public static void showPostMenuDefault(final Context context, final long postIdx, final boolean canShowTranslatePost, final PostMenuListener listener)
	{
		showPostMenuDialog(context, postIdx, canShowTranslatePost, -1, listener);
	}

	/**
	 * The shortest form: no translation entry and no emoticon detail.
	 */
	public static void showPostMenu(final Context context, final long postIdx, final PostMenuListener listener)
	{
		showPostMenuDefault(context, postIdx, false, listener);
	}

	/**
	 * Builds the post's overflow menu from the caller's role and the post's contents, then shows
	 * it if any item was added. The order of the adds below fixes the menu order. useItemIndex
	 * names the post item whose emoticon may get a detail entry; -1 skips that check. Nothing is
	 * shown if the post is not cached or the moim is not joined.
	 */
	public static void showPostMenuDialog(final Context context, final long postIdx, final boolean canShowTranslatePost, final int useItemIndex, final PostMenuListener listener)
	{
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null) return;
		if (MoimUtils.isJoined(post.getMoimIdx()) == false) return;
		final CustomAlertDialog dialog = new CustomAlertDialog(context);

		ArrayList<DialogItem> menuItems = new ArrayList<>();

		String postRegisteredNoticeMenuString = context.getString(R.string.moim_notice_setting);
		// Dismisses this menu after opening the notice dialog; listener serves as that dialog's
		// NoticeSettingListener.
		DialogItem.MenuItemClickListener postRegisteredNoticeMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				MoimUtils.showNoticeSettingDialog(context, postIdx, listener);
				dialog.dismiss();
			}
		};

		DialogItem postRegisteredNoticeMenuItem = new DialogItem(postRegisteredNoticeMenuString, null, false, postRegisteredNoticeMenuClickListener);

		String postMessageCopyMenuString = context.getString(R.string.wibeetalk_moim_post_detial_more_btn_copy_description);
		DialogItem.MenuItemClickListener postMessageCopyMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				// Joins the descriptions of all text items (type 8), separated by blank lines. The
				// result is run through makeMentionSpannable without a listener, so the clipboard
				// gets nicknames instead of raw mention tokens.
				String resultMsg = "";
				if(post.getPostItemList() != null)
				{
					for(PostItem postItem : post.getPostItemList())
					{
						if(postItem.getItemType() == 8)
						{
							if(resultMsg.length() > 0)
							{
								resultMsg += "\n\n";
							}
							resultMsg += postItem.getDescription();
						}
					}
				}
				if(resultMsg == null || resultMsg.isEmpty()) return;
				SpannableStringBuilder spannableStringBuilder = makeMentionSpannable(context, post.getMoimIdx(), resultMsg, null);
				AppUtils.copyToClipboard(context, spannableStringBuilder.toString());
				com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.wibeetalk_moim_copy_in_clipboard), 0);
			}
		};
		DialogItem postMessageCopyMenuItem = new DialogItem(postMessageCopyMenuString, null, false, postMessageCopyMenuClickListener);

		String postSharedMenuString = context.getString(R.string.wibeetalk_moim_post_detial_more_btn_shared_post);
		DialogItem.MenuItemClickListener postSharedMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				if(listener != null)
				{
					listener.onShare(postIdx);
				}
			}
		};
		DialogItem postSharedMenuItem = new DialogItem(postSharedMenuString, null, false, postSharedMenuClickListener);

		String postTranslationSettingMenuString = context.getString(R.string.translate_translation_setting);
		DialogItem.MenuItemClickListener postTranslationSettingMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				if(listener != null)
				{
					listener.onTranslate();
				}
			}
		};
		DialogItem postTranslationSettingMenuItem = new DialogItem(postTranslationSettingMenuString, null, false, postTranslationSettingMenuClickListener);

		String postModifyMenuString = context.getString(R.string.wibeetalk_moim_post_detial_more_btn_edit_post);
		DialogItem.MenuItemClickListener postModifyMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				if(listener != null)
				{
					listener.onEditPost(postIdx);
				}
			}
		};
		DialogItem postModifyMenuItem = new DialogItem(postModifyMenuString, null, false, postModifyMenuClickListener);

		String postMoveMenuString = context.getString(R.string.moim_post_move_to_other_menu);
		DialogItem.MenuItemClickListener postMoveMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				if(listener != null)
				{
					listener.onMove(postIdx);
				}
			}
		};
		DialogItem postMoveMenuItem = new DialogItem(postMoveMenuString, null, false, postMoveMenuClickListener);

		String postDeleteMenuString = context.getString(R.string.wibeetalk_moim_post_detial_more_btn_delete_post);
		DialogItem.MenuItemClickListener postDeleteMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				dialog.dismiss();
				final CustomAlertDialog deletePostAlertDialog = new CustomAlertDialog(context);
				String messageString = context.getString(R.string.wibeetalk_moim_delete_post_alert);
				deletePostAlertDialog.setDualButtons(messageString, null, context.getString(R.string.cancel), context.getString(R.string.ok), new DialogButtonListener()
				{
					@Override
					public void onPositive()
					{
						deletePostAlertDialog.dismiss();
					}

					@Override
					public void onNegative()
					{
						deletePostAlertDialog.dismiss();
						if(listener != null)
							listener.onDelete(postIdx);
					}
				});
				deletePostAlertDialog.show();
			}
		};
		DialogItem postDeleteMenuItem = new DialogItem(postDeleteMenuString, null, false, postDeleteMenuClickListener);

		String postReportMenuString = context.getString(R.string.wibeetalk_moim_post_detial_more_btn_redbell_post);
		DialogItem.MenuItemClickListener postReportMenuClickListener = new DialogItem.MenuItemClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(context == null) return;
				if(dialog != null)
				{
					dialog.dismiss();
				}
				if(listener != null)
				{
					listener.onRedbell(postIdx);
				}
			}
		};
		DialogItem postReportMenuItem = new DialogItem(postReportMenuString, null, false, postReportMenuClickListener);
		long moimIdx = post.getMoimIdx();
		String postWriterIdx = post.getUseridx();
		// Both role checks and isMyPost compare against the current user; the copy check further
		// down tests the post writer's roles instead.
		boolean isManagerUser = MoimUtils.isManagerUser(context, moimIdx, UserInfoManager.inst().getMyUserIdx());
		boolean isSubManagerUser = MoimUtils.isSubManager(context, moimIdx, UserInfoManager.inst().getMyUserIdx());
		boolean isMyPost = postWriterIdx.equals(UserInfoManager.inst().getMyUserIdx());
		MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
		// 모임의 관리자 혹은 부관리자만 게시물 등록하기 메뉴 활성화
		if(isManagerUser || isSubManagerUser)
			menuItems.add(postRegisteredNoticeMenuItem);
		// emoticon detail
		if(useItemIndex >= 0 &&
			post.getPostItemList() != null &&
			post.getPostItemList().get(useItemIndex) != null)
		{
			// Only an emoticon item (type 0) with an emoticon set qualifies, and only while
			// AppUtils.emoticonInfoEnabled is on.
			PostItem postItem = post.getPostItemList().get(useItemIndex);
			if(postItem.getItemType() == 0 &&
				postItem.getEmoticon() != null && com.soldeno.lysn.AppUtils.emoticonInfoEnabled)
			{
				PackageItemInfo packageItemInfo = EmoticonManager.getInstance().findDefaultItem(context, postItem.getEmoticon());
				PackageItemInfo storePackageItemInfo = EmoticonManager.getInstance().loadItem(context, postItem.getEmoticon());
				String emoticonName = null;
				// The name comes from the store item. It is used when no default item exists, or
				// when the default item is neither a sticon resource name nor found by id.
				// Otherwise emoticonName stays null and no detail entry is added.
				if (packageItemInfo != null)
				{
					if (!EmoticonManager.getSticonResourceIds(context).containsKey(packageItemInfo.getItemName()) &&
							EmoticonManager.getInstance().findItemById(postItem.getEmoticon()) == null)
					{
						emoticonName = storePackageItemInfo.getItemName();
					}
				}
				else
				{
					emoticonName = storePackageItemInfo.getItemName();
				}
				if(emoticonName != null)
				{
					String emoticonDetailInfoMenuString = context.getString(R.string.emoticon_view_detail_information);
					final String finalEmoticonName = emoticonName;
					DialogItem.MenuItemClickListener emoticonDetailInfoMenuClickListener = new DialogItem.MenuItemClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(context == null) return;
							dialog.dismiss();
							if(dialog != null)
							{
								dialog.dismiss();
							}
							if (listener != null)
							{
								listener.onEmoticonDetail(postIdx, finalEmoticonName);
							}
						}
					};
					DialogItem emoticonDetailInfoMenuItem = new DialogItem(emoticonDetailInfoMenuString, null, false, emoticonDetailInfoMenuClickListener);
					menuItems.add(emoticonDetailInfoMenuItem);
				}
			}
		}
		// no copy menu for posts by managers or artists of a fan club
		if(moimInfo == null || !moimInfo.isFanClub() ||
				!isManagerUser(context, moimIdx, postWriterIdx) && !isSubManager(context, moimIdx, postWriterIdx) && getUserAuthLevel(context, moimIdx, postWriterIdx) != 300)
		{
			// Copy is offered only if the post has at least one text item, and the break adds the
			// entry once however many text items exist.
			if(post.getPostItemList() != null)
			{
				for(PostItem postItem : post.getPostItemList())
				{
					if(postItem.getItemType() == 8)
					{
						menuItems.add(postMessageCopyMenuItem);
						break;
					}
				}
			}
		}
		// Sharing is offered only in moims whose moimType is 1.
		if(moimInfo != null && moimInfo.getSettingInfo() != null && moimInfo.getSettingInfo().getMoimType() == 1)
			menuItems.add(postSharedMenuItem);
		if(canShowTranslatePost)
			menuItems.add(postTranslationSettingMenuItem);
		// 포스트 작성자인 경우 작성 메뉴 표시
		if(isMyPost) menuItems.add(postModifyMenuItem);

		// 관리자인 경우 이동 메뉴 표시
		if(isManagerUser) menuItems.add(postMoveMenuItem);

		// 포스트 작성자 혹은 관리자인 경우 삭제 메뉴 표시, 모든 수신자 대상으로 레드벨 표시
		if(isMyPost == false && isManagerUser == false && isSubManagerUser == false)
		{
			// Users who are neither the writer, the manager nor a sub-manager get report; everyone
			// else gets delete, so exactly one of the two is always added.
			menuItems.add(postReportMenuItem);
		}
		else
		{
			menuItems.add(postDeleteMenuItem);
		}

		// Because report or delete is always added, the list is never empty at this point.
		if(menuItems.size() > 0)
		{
			dialog.setMenuItems(menuItems);
			dialog.show();
		}
	}

	/**
	 * Shows the blind-moim alert, with email addresses in the message coloured clr_bk_30. If an
	 * earlier blind alert is still showing, it returns at once and listener is never called for
	 * this request. Clicking dismisses the alert and then forwards the click to listener.
	 */
	public static void showBlindAlert(final Context context, final DialogClickListener listener)
	{
		if(MoimUtils.dialog != null && MoimUtils.dialog.isShowing()) return;
		final String message = AppPreferences.getStringWithHelpEmail(context, R.string.blind_redbell_moim_alert);

		final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);

		// The message text comes from AppPreferences with the help email filled in; every
		// substring that matches EMAIL_ADDRESS gets the colour span.
		Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(message);
		while(matcher.find())
		{
			int start = matcher.start();
			int end = matcher.end();
			spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clr_bk_30)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Replaces the static reference, which the showing check above reads on the next call.
		MoimUtils.dialog = new CustomAlertDialog(context);
		MoimUtils.dialog.setStyledMessageWithListener(spannableStringBuilder, null, new DialogClickListener()
		{
			public void onClick(View v)
			{
				if(dialog != null) dialog.dismiss();
				if(listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		MoimUtils.dialog.show();
	}

	/**
	 * Collects the device account names that match EMAIL_ADDRESS. Returns null when the context is
	 * null or there are no accounts. The set can be empty when accounts exist but none is an
	 * email. The HashSet drops duplicate names.
	 */
	public static Set<String> getAccountEmails(Context context)
	{
		if(context == null || AccountManager.get(context) == null || AccountManager.get(context).getAccounts() == null
				|| AccountManager.get(context).getAccounts().length <= 0)
		{
			return null;
		}
		else
		{
			Set<String> emailSet = new HashSet<>();
			// AccountManager.get(context).getAccounts() is called again on each pass.
			for(int i = 0; i < AccountManager.get(context).getAccounts().length; i++)
			{
				String name = AccountManager.get(context).getAccounts()[i].name;
				if( name == null ||
						name.isEmpty() ||
						Patterns.EMAIL_ADDRESS.matcher(name).matches() == false)
				{
					continue;
				}
				emailSet.add(name);
			}
			return emailSet;
		}
	}

	/**
	 * Callback for openMoim. getContext is checked both before work starts and after asynchronous
	 * steps; returning null stops or fails the open. onFailed receives -1 for missing data, 0 for
	 * a blocked moim, or the repository's error code.
	 */
	public interface MoimOpenCallback
	{
		void onOpened();
		void onFailed(int errorCode);
		Context getContext();
	}

	/**
	 * Receives the outcome chosen in showNoticeSettingDialog. At most one method is called per
	 * confirmation, and none when the state is unchanged.
	 */
	public interface NoticeSettingListener
	{
		void onHomeNotice(long postIdx);
		void onFreeNotice(long postIdx);
		void onRegularSet(long postIdx);
		void onBothNotice(long postIdx);
		void onFanNotice(long postIdx);
	}

	/**
	 * Receives the actions chosen from the post menu. Since it extends NoticeSettingListener, the
	 * same object also handles the notice dialog opened from that menu.
	 */
	public interface PostMenuListener extends NoticeSettingListener
	{
		void onTranslate();
		void onRedbell(long postIdx);
		void onMove(long postIdx);
		void onEditPost(long postIdx);
		void onDelete(long postIdx);
		void onShare(long postIdx);
		void onEmoticonDetail(long postIdx, String emoticonName);
	}

	/**
	 * Receives clicks from the spans made by makeMentionSpannable (the user index as digits) and
	 * makeLinkSpannable (the URL returned by UrlUtils.extractUrl).
	 */
	public static interface TextClickListener
	{
		void onMentionClick(String useridx);
		void onLinkClick(String link);
	}

	/**
	 * onLoadingChanged(true) is sent before the menu fetch, and onLoadingChanged(false) after it only while the
	 * activity is alive.
	 */
	public interface MenuMoveListener
	{
		void onLoadingChanged(boolean showLoading);
		/**
		 * Called only for a menu with the same property as the post's current menu and a different
		 * index.
		 */
		void onMenuSelected(MoimMenu menu);
	}
}

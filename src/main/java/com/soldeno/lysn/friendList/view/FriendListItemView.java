/*
 * Renders one row of a friend list: an optional section header above either a shortcut row or a
 * user row. bindItem chooses the row form from the FriendFilter type. Types 6 and 4 become
 * shortcut rows that show a badge count and pass taps to onTagClick. Any other type with at least
 * one user id binds that user through bindUserInfo, whose separate list-mode argument picks a
 * checkbox, add, block or normal layout. bindTag fills the header from the filter's type and
 * count, and the last bound UserInfo is kept as the view tag for the next binding to compare
 * against.
 */
package com.soldeno.lysn.friendList.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.bumptech.glide.Glide;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class FriendListItemView extends LinearLayout {
    View layoutView;
    View profileUpdateView;
    View addView;
    View blockView;
    View selectView;
    ImageView profileImage;
    TextView nameView;
    TextView messageView;
    TextView recommendCountView;
    View arrowView;
    View tagLayout;
    TextView tagNameView;
    View tagTopDivider;

    public FriendListItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout, which is why the findViewById calls below can find them.
        inflater.inflate(R.layout.dontalk_friends_list_item, this, true);
        layoutView = findViewById(R.id.ll_dontalk_friend_list_item_layout);
        profileUpdateView = findViewById(R.id.view_dontalk_friends_list_item_profile_update);
        addView = findViewById(R.id.v_dontalk_friends_list_item_add);
        blockView = findViewById(R.id.tv_dontalk_friends_list_item_block);
        selectView = findViewById(R.id.v_dontalk_friends_list_item_select);
        profileImage = (ImageView) findViewById(R.id.iv_dontalk_friends_list_item_profile);
        nameView = (TextView) findViewById(R.id.tv_dontalk_friends_list_item_name);
        messageView = (TextView) findViewById(R.id.tv_dontalk_friends_list_item_message);
        recommendCountView = (TextView) findViewById(R.id.tv_dontalk_friends_list_item_recommend_count);
        arrowView = findViewById(R.id.view_dontalk_friends_list_item_arrow);

        tagLayout = findViewById(R.id.ll_dontalk_main_item_tag);
        // The header starts hidden, and only bindTag with a filter whose isShowAll is true makes
        // it visible.
        tagLayout.setVisibility(GONE);
        tagTopDivider = findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
        tagNameView = (TextView) findViewById(R.id.tv_dontalk_main_item_tag_name);
    }

    /**
     * Returns false for filter types 0, 6, 2, 3 and 4 and true for every other type. For example,
     * a type 8 user row gets a long-click listener in bindItem, but a type 0 row does not.
     */
    private boolean isLongClickable(FriendFilter filter) {
        if(filter.getType() == 0
                || filter.getType() == 6
                || filter.getType() == 2
                || filter.getType() == 3
                || filter.getType() == 4) {
            return false;
        }

        return true;
    }

    /**
     * Builds the shortcut row for filter type 6. The badge shows how many pending idxs
     * UserRepository holds, so three ids show "3", and a null or empty list hides the badge. Taps
     * pass through AppUtils.isClickAllowed before onTagClick receives the filter type.
     */
    private void bindOfficialFriend(FriendFilter filter, FriendListListener listener) {
        profileUpdateView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) nameView.getLayoutParams();
        // A width of 0 with weight 1 makes the name take all horizontal space the LinearLayout has
        // left, now that the message is gone.
        layoutParams.width = 0;
        layoutParams.weight = 1;
        nameView.setLayoutParams(layoutParams);
        ArrayList<String> pendingIdxs = UserRepository.Companion.getInstance().getPendingIdxs();
        arrowView.setVisibility(VISIBLE);
        if (pendingIdxs != null && pendingIdxs.size() > 0) {
            recommendCountView.setText(String.valueOf(pendingIdxs.size()));
            recommendCountView.setVisibility(VISIBLE);
        } else {
            recommendCountView.setVisibility(GONE);
        }
        nameView.setText(getContext().getString(R.string.talkafe_official_friend_text));
        messageView.setText("");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onTagClick(filter.getType());
                }
            }
        });
        // Clears a long-click listener that an earlier user-row binding of this same view may have
        // left.
        setOnLongClickListener(null);

        //프로필 이미지를 보여준다
        Context context = getContext();
        Glide.with(context)
                .load(R.drawable.ic_profile)
                .apply(ProfileImageLoader.createDefaultCircleTransform(context))
                .into(profileImage);
    }

    /**
     * Builds the shortcut row for filter type 4 in the same way as bindOfficialFriend. The badge
     * count here comes from the received friend-request list in AppPreferences, and the image is
     * ic_profile_01.
     */
    private void bindNewFriendRequest(FriendFilter filter, FriendListListener listener) {
        profileUpdateView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) nameView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1;
        nameView.setLayoutParams(layoutParams);
        arrowView.setVisibility(VISIBLE);
        ArrayList<String> receiveList = AppPreferences.getInstance().getFriendRequestReceive(getContext());
        if (receiveList != null && receiveList.size() > 0) {
            recommendCountView.setText(String.valueOf(receiveList.size()));
            recommendCountView.setVisibility(VISIBLE);
        } else {
            recommendCountView.setVisibility(GONE);
        }
        nameView.setText(getContext().getString(R.string.talkafe_new_friend_request_tab_description));
        messageView.setText("");

        final int type = filter.getType();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onTagClick(type);
                }
            }
        });
        setOnLongClickListener(null);

        //프로필 이미지를 보여준다
        Context context = getContext();
        Glide.with(context)
                .load(R.drawable.ic_profile_01)
                .apply(ProfileImageLoader.createDefaultCircleTransform(context))
                .into(profileImage);
    }

    /**
     * The type argument is the list mode that is passed to bindUserInfo, and it is separate from
     * filter.getType(), which chooses the row form. A null filter returns at once and leaves the
     * view showing whatever it last bound.
     */
    public void bindItem(FriendFilter filter, int type, String keyword, ArrayList<String> checkeds, ArrayList<String> disableds, FriendListListener listener) {
        if (filter == null) {
            return;
        }

        if (filter.getType() == 6) {
            bindOfficialFriend(filter, listener);
        } else if (filter.getType() == 4) {
            bindNewFriendRequest(filter, listener);
        } else {
            // User rows hide the badge and arrow that the shortcut forms show, and they bring the
            // message line back.
            recommendCountView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            if (filter.getUserIds() != null && filter.getUserIds().size() > 0) {
                // Only the first user id of the filter is bound. If the lookup returns null,
                // bindUserInfo returns at once, but the click listeners below are still installed.
                final UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(filter.getUserIds().get(0));
                // Filter type 0 is the row that bindTag heads with the my_profile string, so it
                // gets the larger isMy layout.
                boolean isMy = filter.getType() == 0;
                bindUserInfo(userInfo, isMy, type, keyword, checkeds, disableds, listener);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose user is in disableds ignore taps. Unlike the tag rows, this
                        // tap is not passed through AppUtils.isClickAllowed(). A null userInfo
                        // reaches the listener, which ignores it.
                        if (disableds != null && userInfo != null && disableds.contains(userInfo.useridx())) {
                            return;
                        }
                        if (listener != null) {
                            listener.onItemClick(userInfo);
                        }
                    }
                });

                // The value returned by onItemLongClick decides whether the long press is
                // consumed. With no listener the press is not consumed.
                if (isLongClickable(filter)) {
                    setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                return listener.onItemLongClick(userInfo);
                            }
                            return false;
                        }
                    });
                } else {
                    setOnLongClickListener(null);
                }
            } else {
                // A filter with no user ids leaves the row with no tap or long-press handling.
                setOnClickListener(null);
                setOnLongClickListener(null);
            }
        }
    }

    /**
     * Fills the section header. A null context returns before anything changes, and isShowAll
     * false hides the header. The first position (0) has no top divider.
     */
    public void bindTag(FriendFilter filter, int position) {
        Context context = getContext();
        if (context == null) return;

        if (filter.isShowAll() == false) {
            tagLayout.setVisibility(GONE);
            return;
        } else {
            tagLayout.setVisibility(VISIBLE);
        }

        if (position == 0) {
            tagTopDivider.setVisibility(GONE);
        } else {
            tagTopDivider.setVisibility(VISIBLE);
        }

        String tagName = null;
        String cnt = null;
        // A count of 0 or less leaves cnt null, so no number is shown. Counts up to 9999 are shown
        // as they are, and 12345 becomes "9999+".
        if (filter.getCount() > 0) {
            if (filter.getCount() > 9999) {
                cnt = "9999+";
            } else {
                cnt = String.valueOf(filter.getCount());
            }
        }

        SpannableStringBuilder spannableStringBuilder = null;

        // Types 1, 8, 3 and 5 add " <count>" after the label, while 0, 6, 101, 100 and 4 show only
        // the label. Any type not listed leaves both tagName and the span null.
        switch (filter.getType()) {
            case 0:
                tagName = context.getString(R.string.my_profile);
                break;
            case 1:
                tagName = context.getString(R.string.new_friend);
                if (cnt != null) {
                    tagName = tagName + String.format(" %s", cnt);
                }
                break;
            case 8://친구
                tagName = context.getString(R.string.friend2);
                if (cnt != null) {
                    tagName = tagName + String.format(" %s", cnt);
                }
                break;
            case 6:
                tagName = context.getString(R.string.dontalk_official_friend);
                break;
            case 101:
                tagName = context.getString(R.string.my_official_friend);
                break;
            case 100:
                tagName = context.getString(R.string.dontalk_recommend_official_friend);
                break;
            case 2:
                spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.friend2) + (cnt != null ? (String.format(" %s", cnt)) : ""));
                // Two placeholder characters go in front of the label, and the ImageSpan on range
                // 0 to 1 draws the bubble icon in place of the first one.
                spannableStringBuilder.insert(0, "\b\b");
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_bubble);
                // setAlpha takes values from 0 to 255, so 76 draws the icon at about 30% opacity.
                drawable.setAlpha(76);
                // ImageSpan sizes the drawable from its bounds, so the bounds are set here to 42
                // by 17 dp converted to pixels.
                drawable.setBounds(0, 0, AppUtils.dpToPx(context, 42), AppUtils.dpToPx(context, 17));
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3://새로운 친구 요청
                tagName = context.getString(R.string.talkafe_new_friend_request_tag_name);
                if (cnt != null) {
                    tagName = tagName + String.format(" %s", cnt);
                }
                break;
            case 4://보낸 친구 요청
                tagName = context.getString(R.string.watting_friends);
                break;
            case 5://즐겨찾기
                tagName = context.getString(R.string.favorite);
                if (cnt != null) {
                    tagName = tagName + String.format(" %s", cnt);
                }
                break;
        }

        // A plain tagName wins over the span. When neither is set, tagNameView keeps the text from
        // its previous binding.
        if (tagName != null) {
            tagNameView.setText(tagName);
        } else if (spannableStringBuilder != null) {
            tagNameView.setText(spannableStringBuilder);
        }
    }

    /**
     * Binds the user's name, enabled state, mode-specific controls, photo and update marker. A
     * null userInfo returns before anything changes.
     */
    void bindUserInfo(final UserInfo userInfo, final boolean isMy, final int type, final String keyword, final ArrayList<String> checkeds, final ArrayList<String> disableds, final FriendListListener listener) {
        if (userInfo == null) {
            return;
        }
        messageView.setTextColor(getContext().getResources().getColor(R.color.clr_bk_30));
        // Highlights every place in the name where the keyword matches, comparing characters with
        // AppUtils.matchesJamo rather than plain equality.
        if (keyword != null && !keyword.isEmpty()) {
            String textStr = userInfo.getUserName(getContext());
            String got1 = textStr.toLowerCase();
            String got2 = keyword.toLowerCase();
            SpannableStringBuilder str = new SpannableStringBuilder(textStr);

            // For example, name "Alice" with keyword "li" gives got1 "alice" and j2 = 5 - 2 + 1 =
            // 4. At j = 1 both 'l' and 'i' match, so characters 1 to 3 are colored. A keyword
            // longer than the name makes j2 zero or less, so nothing is highlighted.
            for (int j = 0, j2 = got1.length() - got2.length() + 1; j < j2; j++) {
                String ch = textStr.substring(j);
                ch = ch.toLowerCase();

                for (int k = 0; k < got2.length(); k++) {
                    // Characters are boxed to their UTF-16 code values for matchesJamo, with the
                    // keyword character first and the name character second.
                    Integer got2Chk = Integer.valueOf(got2.charAt(k));
                    Integer got1Chk = Integer.valueOf(ch.charAt(k));
                    if (com.soldeno.lysn.tools.AppUtils.matchesJamo(got2Chk, got1Chk)) {
                        if (k == got2.length() - 1) {
                            // The span is set only when the last keyword character matches, so a
                            // partial match gets no color. Its end j + k + 1 equals j plus the
                            // keyword length.
                            str.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.clr_main)), j, j + k + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        break;
                    }
                }
            }
            nameView.setText(str);
        } else {
            nameView.setText(userInfo.getUserName(getContext()));
        }

        //비활성화일때
        if (getTag() == null || !getTag().equals(userInfo)) {
            nameView.setTextColor(getResources().getColor(R.color.clr_bk));
            setEnabled(true);
        }
        if (disableds != null && disableds.contains(userInfo.useridx())) {
            nameView.setTextColor(getResources().getColor(R.color.clr_bk_30));
            setEnabled(false);
        }

        // The list mode chooses the trailing control: 3 checkbox, 1 add button, 2 block button, 0
        // profile message with size rules. Other values leave these child views as they were.
        switch (type) {
            case 3:
                messageView.setVisibility(GONE);
                selectView.setVisibility(VISIBLE);
                if (disableds != null && disableds.contains(userInfo.useridx())) {
                    // Membership in disableds takes priority over checkeds, so a user in both
                    // shows the disabled checkbox.
                    selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off_d);
                } else {
                    if (checkeds != null) {
                        if (checkeds.contains(userInfo.useridx())) {
                            selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_on);
                        } else {
                            selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off);
                        }
                    } else {
                        selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off);
                    }
                }
                break;
            case 1:
                messageView.setVisibility(GONE);
                // The add button stays hidden for a user idx that is already in getFriends2.
                if (UserRepository.Companion.getInstance().getFriends2().contains(userInfo.useridx())) {
                    addView.setVisibility(GONE);
                } else {
                    addView.setVisibility(VISIBLE);
                }
                addView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick(userInfo);
                        }
                    }
                });
                break;
            case 2:
                messageView.setVisibility(GONE);
                blockView.setVisibility(VISIBLE);
                blockView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBlockClick(userInfo);
                        }
                    }
                });
                break;
            case 0://노멀일때
                messageView.setVisibility(VISIBLE);
                messageView.setText(userInfo.getProfileMessage());
                // The local MATCH_PARENT holds the row height in pixels: 80 dp for the isMy row
                // and 60 dp otherwise. Width is the side of the square profile image.
                int MATCH_PARENT;
                int width;
                int nameSize;
                int fontStyle;
                if (isMy) {
                    MATCH_PARENT = AppUtils.dpToPx(getContext(), 80);
                    width = AppUtils.dpToPx(getContext(), 50);
                    nameSize = 16;
                    fontStyle = Typeface.BOLD;
                } else {
                    MATCH_PARENT = AppUtils.dpToPx(getContext(), 60);
                    width = AppUtils.dpToPx(getContext(), 40);
                    nameSize = 15;
                    fontStyle = Typeface.NORMAL;
                }

                // Height and size are changed on the existing params objects without calling
                // setLayoutParams.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutView.getLayoutParams();
                layoutParams.height = MATCH_PARENT;

                RelativeLayout.LayoutParams profileLayoutParams = (RelativeLayout.LayoutParams) profileImage.getLayoutParams();
                profileLayoutParams.width = width;
                profileLayoutParams.height = width;

                nameView.setTypeface(null, fontStyle);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);

                // The usable width is the screen height in landscape and the screen width
                // otherwise, minus 75 dp.
                int screeWidth = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? AppUtils.getScreenHeight(getContext()) : AppUtils.getScreenWidth(getContext());
                int padding = AppUtils.dpToPx(getContext(), 75);
                screeWidth -= padding;

                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
                // natural, unconstrained width.
                nameView.measure(0, 0);
                int nameLength = nameView.getMeasuredWidth();

                messageView.measure(0, 0);
                int messageLength = messageView.getMeasuredWidth();
                LayoutParams nameViewLayout = (LayoutParams) nameView.getLayoutParams();
                LayoutParams messageViewLayout = (LayoutParams) messageView.getLayoutParams();

                // A text whose width doubled reaches the usable width counts as long. With 1000 px
                // usable, a name of 600 and a message of 300 give the name weight 1 and the
                // message WRAP_CONTENT. A name of 300 and a message of 700 reverse this, and two
                // short texts both get weight 1.
                if (nameLength * 2 >= screeWidth) {
                    nameViewLayout.width = 0;
                    nameViewLayout.weight = 1;
                    if (messageLength * 2 >= screeWidth) {
                        messageViewLayout.width = 0;
                        messageViewLayout.weight = 1;
                    } else {
                        messageViewLayout.width = LayoutParams.WRAP_CONTENT;
                        messageViewLayout.weight = 0;
                    }
                } else {
                    messageViewLayout.width = 0;
                    messageViewLayout.weight = 1;
                    if (messageLength * 2 >= screeWidth) {
                        nameViewLayout.width = LayoutParams.WRAP_CONTENT;
                        nameViewLayout.weight = 0;
                    } else {
                        nameViewLayout.width = 0;
                        nameViewLayout.weight = 1;
                    }
                }
                break;
        }

        setPhoto(userInfo);

        // The stored tag is what the check before the switch compares against the next time this
        // view is bound.
        setTag(userInfo);

        // The update marker appears only in normal mode, for rows that are not isMy, when
        // getUpdatedNotiTime is greater than zero.
        if (type == 0 && !isMy) {
            if (userInfo.getUpdatedNotiTime() > 0) {
                profileUpdateView.setVisibility(VISIBLE);
            } else {
                profileUpdateView.setVisibility(GONE);
            }
        } else {
            profileUpdateView.setVisibility(GONE);
        }
    }

    /**
     * A null info loads the default profile image instead of looking one up by user idx.
     */
    public void setPhoto(UserInfo info) {
        if (info == null) {
            ProfileImageLoader.loadDefaultProfile(getContext(), profileImage);
            return;
        }
        ProfileImageLoader.loadProfileImage(getContext(), info.getUseridx(), profileImage);
    }

    /**
     * onTagClick receives the filter type of a shortcut row. The item callbacks can receive a null
     * UserInfo when the user lookup failed.
     */
    public interface FriendListListener {
        void onTagClick(int type);

        void onItemClick(UserInfo userInfo);

        boolean onItemLongClick(UserInfo userInfo);

        void onAddClick(UserInfo userInfo);

        void onBlockClick(UserInfo userInfo);
    }
}

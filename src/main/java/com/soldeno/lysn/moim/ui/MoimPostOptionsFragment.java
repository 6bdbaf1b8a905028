/*
 * Shows the settings screen for one moim post and writes the chosen settings back into a
 * PostOptions object when Done is tapped. The caller passes the moim id, post id and options
 * through setTarget, and optionally alarmLocked, before the view is created, because onCreateView
 * reads them at once. onCreateView binds the views and installs the click handlers. It then seeds
 * each toggle's selected state from the options, and refreshOptionViews recomputes row visibility
 * and the exclusion among the notice, free-notice and alarm-off toggles. Between those steps,
 * every choice lives only as View selection; options is changed only in doneClickListener, which
 * then pops the back stack.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostOptions;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimPostOptionsFragment extends Fragment {
    /**
     * The caller's object, which seeds the toggles and is written back in place by the Done
     * handler; when null, Done only closes the screen.
     */
    private PostOptions options;
    /**
     * Set false in onCreateView and true in onDestroyView; every click handler checks it, so a tap
     * that arrives after the view is torn down does nothing.
     */
    boolean destroyed;
    public static String TAG = "MoimPostOptionsFragment";
    /**
     * When true, refreshOptionViews hides the alarm-off row and clears its toggle, and the notice
     * toggle may change even while alarm-off is selected.
     */
    private boolean alarmLocked = false;
    /**
     * Stays zero until setTarget is called; canManage and the MoimInfo lookup both read it, so it
     * must be set before the view is created.
     */
    private long moimId = 0l;
    /**
     * A value above zero marks an existing post, and the secret and multiple comment handlers then
     * check the stored Post before they let a toggle change.
     */
    private long postId = 0l;

    /**
     * Takes effect at the next refreshOptionViews call, so set it before the view is created if it
     * should shape the first layout.
     */
    public void setAlarmLocked(boolean alarmLocked) {
        this.alarmLocked = alarmLocked;
    }

    /**
     * Stores the target as given, not a copy; call this before onCreateView, because initListeners
     * seeds toggles from options and canManage reads moimId.
     */
    public void setTarget(long moimId, long postId, PostOptions options) {
        this.moimId = moimId;
        this.postId = postId;
        this.options = options;
    }

    View backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_post_options_layout, container, false);
        // Setting a click listener, even a null one, makes the root clickable, so taps on empty
        // space are consumed and do not reach views behind this fragment.
        view.setOnClickListener(null);

        destroyed = false;

        // Order matters: views must be bound before the listeners reference them, and
        // initListeners sets the selections that refreshOptionViews then reads.
        bindViews(view);
        initListeners();
        refreshOptionViews();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    /**
     * Looks up every view the screen uses; the inner lookups start from their parent row, so each
     * parent must exist in the inflated layout.
     */
    private void bindViews(View view) {
        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(R.string.posting_option);

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        // Swaps the title bar's back icon for a close icon.
        View imageView = backButton.findViewById(R.id.view_view_dontalk_title_bar_back_icon);
        imageView.setBackgroundResource(R.drawable.tm_ic_com_close_01_n);

        noticeLayout = view.findViewById(R.id.ll_posting_option_about_notice);
        noticeButton = noticeLayout.findViewById(R.id.v_post_option_registration_notice_btn);

        homeNoticeLayout = noticeLayout.findViewById(R.id.ll_moim_post_registration_home_notice);
        homeNoticeButton = homeNoticeLayout.findViewById(R.id.v_post_option_registration_home_notice_btn);

        commentUseButton = view.findViewById(R.id.v_post_option_available_add_comment_btn);

        commentDetailLayout = view.findViewById(R.id.ll_comment_detail_options);

        secretCommentLayout = view.findViewById(R.id.ll_post_option_available_only_secret_comment);
        secretCommentButton = secretCommentLayout.findViewById(R.id.v_post_option_available_only_secret_comment_btn);

        multipleCommentLayout = view.findViewById(R.id.ll_post_option_available_multiple_comment);
        multipleCommentButton = multipleCommentLayout.findViewById(R.id.v_post_option_available_multiple_comment_btn);

        modifyCommentButton = view.findViewById(R.id.v_post_option_available_modify_comment);
        removeCommentButton = view.findViewById(R.id.v_post_option_available_remove_comment);

        freeNoticeLayout = view.findViewById(R.id.ll_post_option_user_notification_free_notice);
        freeNoticeButton = view.findViewById(R.id.v_post_option_notification_free_notice_btn);

        userAlarmOffLayout = view.findViewById(R.id.ll_post_option_user_alarm_off);
        userAlarmOffButton = view.findViewById(R.id.v_post_option_user_alarm_off_btn);

        emotionButton = view.findViewById(R.id.v_post_option_available_emotion);

        btnDone = view.findViewById(R.id.tv_post_option_done_btn);
    }

    /**
     * Installs one handler per toggle, then sets the first visibility of the manager-only rows and
     * seeds each toggle from options.
     */
    private void initListeners() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                if (getFragmentManager() == null)
                    return;
                // Leaves without touching options, so all toggle changes made here are discarded.
                getFragmentManager().popBackStack();
            }
        });

        noticeButton.setOnClickListener(new View.OnClickListener() {
            /* 공지등록 버튼 */
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // Notice and free notice exclude each other: while free notice is selected, this
                // tap only shows an alert.
                if (freeNoticeButton.isSelected()) {
                    String alertString = getString(R.string.duplicate_notice_and_notification_free_notice_alert);
                    AppUtils.showToastMessage(getContext(), alertString, 1);
                    return;
                }
                // A selected alarm-off blocks this toggle unless alarmLocked is true, in which
                // case the tap goes ahead.
                if (userAlarmOffButton.isSelected()) {
                    if (!alarmLocked) {
                        String str = getString(R.string.moim_option_not_enable_notice);
                        AppUtils.showToastMessage(getContext(), str, 1);
                        return;
                    }
                }
                v.setSelected(!v.isSelected());
                // The refresh shows or hides the home-notice row to match the new notice state.
                refreshOptionViews();
            }
        });

        homeNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                v.setSelected(!v.isSelected());
                refreshOptionViews();
            }
        });

        commentUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // Selecting this turns comments off; refreshOptionViews then hides the comment
                // detail rows and disables the secret and multiple rows.
                v.setSelected(!v.isSelected());
                refreshOptionViews();
            }
        });

        secretCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // refreshOptionViews keeps this row enabled only while comments are on, so the tap
                // is ignored while they are off.
                if (!secretCommentLayout.isEnabled())
                    return;
                // For an existing post whose stored secret flag is 0, the tap only shows the alert
                // and leaves the toggle as it is; if the repository has no such Post, the toggle
                // goes ahead.
                if (postId > 0l) {
                    Post post = PostRepository.Companion.getInstance().getPost(postId);
                    if (post != null && post.getCommentSecretFlag() == 0) {
                        String str = getString(R.string.moim_post_write_option_alert1);
                        AppUtils.showToastMessage(getActivity(), str, 1);
                        return;
                    }
                }
                // The alert shows only when switching on, and the row's selection is copied from
                // the button; no refresh follows, since no other row depends on this one.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    String str = getString(R.string.moim_post_write_option_alert1);
                    AppUtils.showToastMessage(getActivity(), str, 1);
                }
                secretCommentLayout.setSelected(secretCommentButton.isSelected());
            }
        });

        multipleCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                if (!multipleCommentLayout.isEnabled())
                    return;
                // Mirrors the secret-comment check, but here a stored duplicate flag of 1 blocks
                // the toggle.
                if (postId > 0l) {
                    Post post = PostRepository.Companion.getInstance().getPost(postId);
                    if (post != null && post.getCommentDuplicateFlag() == 1) {
                        String str = getString(R.string.moim_post_write_option_alert2);
                        AppUtils.showToastMessage(getActivity(), str, 1);
                        return;
                    }
                }
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    String str = getString(R.string.moim_post_write_option_alert2);
                    AppUtils.showToastMessage(getActivity(), str, 1);
                }
                multipleCommentLayout.setSelected(multipleCommentButton.isSelected());
            }
        });

        modifyCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // A plain toggle with no dependent rows, so no refresh is needed; the remove
                // handler below works the same way.
                v.setSelected(!v.isSelected());
            }
        });

        removeCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                v.setSelected(!v.isSelected());
            }
        });

        freeNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // The mirror of the notice check: while notice is selected, free notice cannot be
                // toggled.
                if (noticeButton.isSelected()) {
                    String alertString = getString(R.string.duplicate_notice_and_notification_free_notice_alert);
                    AppUtils.showToastMessage(getContext(), alertString, 1);
                    return;
                }
                v.setSelected(!v.isSelected());
                refreshOptionViews();
            }
        });

        userAlarmOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // In the fan-club manager path, refreshOptionViews forces alarm-off on while free
                // notice is selected, so the tap is refused here; a selected notice also blocks
                // it.
                if (freeNoticeButton.isSelected()) {
                    String str = getString(R.string.release_post_notification_after_notification_free_notice_release);
                    AppUtils.showToastMessage(getContext(), str, 1);
                    return;
                }
                if (noticeButton.isSelected()) {
                    String str = getString(R.string.moim_option_not_enable_post_alarm);
                    AppUtils.showToastMessage(getContext(), str, 1);
                    return;
                }
                v.setSelected(!v.isSelected());
                refreshOptionViews();
            }
        });

        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                if (destroyed)
                    return;
                // On Done, a selected button maps to emotionUseFlag 0; the toast shows only when
                // the button becomes selected.
                v.setSelected(!v.isSelected());
                if (v.isSelected()){
                    String str = getString(R.string.toast_msg_disable_emotion);
                    AppUtils.showToastMessage(getContext(), str, 1);
                }
            }
        });

        btnDone.setOnClickListener(doneClickListener);

        // Applies the manager-only row visibility once before options are read; refreshOptionViews
        // applies the same rule again afterwards.
        if (canManage()) {
            // admin
            noticeLayout.setVisibility(View.VISIBLE);
            freeNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
            freeNoticeLayout.setVisibility(View.GONE);
        }
        // The home-notice row starts hidden and cleared, and is shown only when options mark the
        // post as a notice, which is postType 2.
        homeNoticeLayout.setVisibility(View.GONE);
        homeNoticeButton.setSelected(false);
        if (options != null) {
            noticeButton.setSelected(options.getPostType() == 2);
            if (noticeButton.isSelected()) {
                homeNoticeLayout.setVisibility(View.VISIBLE);
                homeNoticeButton.setSelected(options.getHomeNoticeFlag() == 1);
            }
            freeNoticeButton.setSelected(options.getPostType() == 4);
            // Most flags map inverted: for example, commentUseFlag 0 selects commentUseButton, and
            // Done maps a selected button back to 0. The secret flag maps directly, with 1
            // selecting its row.
            commentUseButton.setSelected(options.getCommentUseFlag() == 0);
            secretCommentLayout.setSelected(options.getCommentSecretFlag() == 1);
            multipleCommentLayout.setSelected(options.getCommentDuplicateFlag() == 0);
            modifyCommentButton.setSelected(options.getCommentModifyFlag() == 0);
            removeCommentButton.setSelected(options.getCommentRemoveFlag() == 0);
            userAlarmOffButton.setSelected(options.getUserAlarmFlag() == 0);
            emotionButton.setSelected(options.getEmotionUseFlag() == 0);
        }
    }

    /**
     * True for a manager or sub-manager of moimId. The current user's index is checked on every
     * call, so a role change shows up at the next refresh or Done.
     */
    boolean canManage() {
        return MoimUtils.isManagerUser(getActivity(), moimId, UserInfoManager.inst().getMyUserIdx()) || MoimUtils.isSubManager(getActivity(), moimId, UserInfoManager.inst().getMyUserIdx());
    }

    /**
     * Recomputes row visibility and enabled states from the current selections. In the fan-club
     * manager case it also enforces exclusion among notice, free notice and alarm-off by clearing
     * or forcing selections and swapping background drawables.
     */
    void refreshOptionViews() {
        if (canManage()) {
            // admin
            noticeLayout.setVisibility(View.VISIBLE);
            if (noticeButton.isSelected()) {
                homeNoticeLayout.setVisibility(View.VISIBLE);
            } else {
                homeNoticeLayout.setVisibility(View.GONE);
            }
            freeNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            // user
            noticeLayout.setVisibility(View.GONE);
            homeNoticeLayout.setVisibility(View.GONE);
            freeNoticeLayout.setVisibility(View.GONE);
        }
        // A selected commentUseButton means comments are off, so the detail rows show only while
        // it is unselected.
        if (!commentUseButton.isSelected()) {
            // show
            commentDetailLayout.setVisibility(View.VISIBLE);
            secretCommentLayout.setEnabled(true);
            multipleCommentLayout.setEnabled(true);
        } else {
            // hide
            commentDetailLayout.setVisibility(View.GONE);
            secretCommentLayout.setEnabled(false);
            multipleCommentLayout.setEnabled(false);
        }
        // Both rows are hidden here and shown again only past the three guards below; a missing
        // MoimInfo, a moim that is not a fan club, or a non-manager leaves both hidden.
        freeNoticeLayout.setVisibility(View.GONE);
        userAlarmOffLayout.setVisibility(View.GONE);
        MoimInfo moim = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if (moim == null)
            return;
        if (!moim.isFanClub())
            return;
        if (!canManage())
            return;
        // With alarmLocked set, the alarm-off row is hidden and its selection cleared, so Done
        // then writes userAlarmFlag 1.
        if (alarmLocked) {
            userAlarmOffButton.setSelected(false);
            userAlarmOffLayout.setVisibility(View.GONE);
        } else {
            userAlarmOffLayout.setVisibility(View.VISIBLE);
        }
        freeNoticeLayout.setVisibility(View.VISIBLE);
        // Notice wins over free notice, which wins over alarm-off. With notice selected, the other
        // two are cleared and drawn with the off drawable. With free notice selected, notice is
        // cleared and alarm-off is forced on with the on drawable.
        if (noticeButton.isSelected()) {
            noticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            freeNoticeButton.setSelected(false);
            freeNoticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off_d);
            userAlarmOffButton.setSelected(false);
            userAlarmOffButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off_d);
        } else if (freeNoticeButton.isSelected()) {
            freeNoticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            noticeButton.setSelected(false);
            noticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off_d);
            userAlarmOffButton.setSelected(true);
            userAlarmOffButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_on_d);
        } else if (userAlarmOffButton.isSelected()) {
            userAlarmOffButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            noticeButton.setSelected(false);
            noticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off_d);
        } else {
            noticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            freeNoticeButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
            userAlarmOffButton.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
        }
    }

    /**
     * Filled by bindViews and still pointing at the old views after onDestroyView; the handlers
     * check destroyed before using them.
     */
    LinearLayout noticeLayout;
    View noticeButton;

    LinearLayout homeNoticeLayout;
    View homeNoticeButton;

    View commentUseButton;

    LinearLayout commentDetailLayout;

    LinearLayout secretCommentLayout;
    View secretCommentButton;

    LinearLayout multipleCommentLayout;
    View multipleCommentButton;

    View modifyCommentButton;
    View removeCommentButton;

    LinearLayout freeNoticeLayout;
    View freeNoticeButton;

    LinearLayout userAlarmOffLayout;
    View userAlarmOffButton;

    View emotionButton;

    View btnDone;
    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy())
                return;
            if (destroyed)
                return;
            // Also stops a tap that arrives after the fragment is detached, so options is left
            // untouched.
            if (isDetached())
                return;
            if (options == null) {
                // Nothing to write back, so Done only closes the screen.
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
                return;
            }
            // For a manager: notice selected gives postType 2 with homeNoticeFlag taken from the
            // home button, free notice alone gives 4, and neither gives 1. For a non-manager,
            // postType is 1 and homeNoticeFlag is 0.
            if (canManage()) {
                options.setPostType(noticeButton.isSelected() ? 2 : freeNoticeButton.isSelected() ? 4 : 1);
                if (noticeButton.isSelected()) {
                    options.setHomeNoticeFlag(homeNoticeButton.isSelected() ? 1 : 0);
                } else {
                    options.setHomeNoticeFlag(0);
                }
            } else {
                options.setPostType(1);
                options.setHomeNoticeFlag(0);
            }
            // A selected commentUseButton writes commentUseFlag 0. The secret and duplicate flags
            // are written only when comments stay on (flag 1); otherwise their earlier values in
            // options are kept.
            options.setCommentUseFlag(commentUseButton.isSelected() ? 0 : 1);
            if (options.getCommentUseFlag() == 1) {
                options.setCommentSecretFlag(secretCommentButton.isSelected() ? 1 : 0);
                options.setCommentDuplicateFlag(multipleCommentButton.isSelected() ? 0 : 1);
            }
            // The remaining flags use the inverted mapping: a selected button writes 0, an
            // unselected one writes 1.
            options.setCommentModifyFlag(modifyCommentButton.isSelected() ? 0 : 1);
            options.setCommentRemoveFlag(removeCommentButton.isSelected() ? 0 : 1);
            options.setUserAlarmFlag(userAlarmOffButton.isSelected() ? 0 : 1);
            options.setEmotionUseFlag(emotionButton.isSelected() ? 0 : 1);
            // options has already been updated by this point, so a null fragment manager keeps the
            // changes but leaves the screen open.
            if (getFragmentManager() == null)
                return;
            getFragmentManager().popBackStack();
        }
    };
}

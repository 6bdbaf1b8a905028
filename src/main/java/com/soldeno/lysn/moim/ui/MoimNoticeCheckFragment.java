/*
 * Shows a moim notice's readers and non-readers as two pages of a ViewPager, under a pair of tabs
 * with a sliding indicator bar. onCreateView builds the two MoimNoticeReaderView pages into
 * noticeViews and hands that Vector to the adapter. Each page reports its count to the matching
 * tab text and its profile taps to openProfile, which starts ProfileActivity. updateIndicator sets
 * the bar's width and base left margin. moveIndicator then shifts the bar with zero-length
 * animations measured from that margin as the pager scrolls. The destroyed flag, set in onDestroy
 * and cleared in onCreate, makes late listener and indicator calls do nothing.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.view.MoimNoticeReaderView;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.Vector;

public class MoimNoticeCheckFragment extends Fragment {

    /**
     * The adapter holds this same Vector, so its page count is this Vector's size: index 0 is the
     * read list and index 1 the unread list.
     */
    Vector<View> noticeViews = new Vector<>();

    /**
     * Set only by the two tab buttons; swiping between pages does not change it.
     */
    int currentPage = 0;
    TextView readLabel;
    TextView unreadLabel;
    private long moimIdx;
    private long noticeIdx;
    private TextView readCountText;
    private TextView unreadCountText;
    MoimNoticePagerAdapter pagerAdapter;
    TextView titleText;
    View backButton;
    private View readButton;
    private View unreadButton;
    private View indicator;
    private ViewPager viewPager;
    private boolean destroyed = false;
    /**
     * Pixel offset, relative to indicatorMarginLeft, at which the last indicator animation ended;
     * the next animation starts from here so the bar does not jump back.
     */
    private Integer lastIndicatorX = 0;
    /**
     * Left margin last written by updateIndicator; moveIndicator subtracts it because its
     * animation offsets are added on top of this margin.
     */
    private Integer indicatorMarginLeft = 0;

    public MoimNoticeCheckFragment() {
    }

    /**
     * Makes the indicator one tab wide and puts it at the current page's tab; for example a width
     * of 1080 with 2 pages on item 1 gives a width of 540 and a margin of 540. Any exception is
     * printed and swallowed.
     */
    public void updateIndicator() {
        if (destroyed) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if(viewPager.getAdapter() == null) {
            return;
        }
        try {
            int screenWidth = AppUtils.getScreenWidth(getActivity());
            // In landscape the screen height is used as the width.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = AppUtils.getScreenHeight(getActivity());
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // With no pages getCount() is 0 and this divides by zero; the exception lands in the
            // catch below and the layout is left unchanged.
            layoutParams.width = screenWidth / viewPager.getAdapter().getCount();
            int leftMargin;
            if (screenWidth == 0) {
                leftMargin = 0;
            } else {
                leftMargin = (screenWidth * viewPager.getCurrentItem()) / viewPager.getAdapter().getCount();
            }
            indicatorMarginLeft = layoutParams.leftMargin = leftMargin;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every scroll step and when scrolling settles: with width 1080 and 2 pages the tab
     * size is 540, and position 0 with offset 0.5 gives 270. After subtracting a base margin of 0,
     * the bar is moved from lastIndicatorX to 270.
     */
    public void moveIndicator(int position, float positionOffset) {
        if (destroyed) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if(viewPager.getAdapter() == null) {
            return;
        }
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = AppUtils.getScreenHeight(getActivity());
        }
        int itemSize = screenWidth / viewPager.getAdapter().getCount();
        int leftMargin;
        if (screenWidth == 0) {
            leftMargin = 0;
        } else {
            leftMargin = (int)(itemSize * (position + positionOffset));
        }
        // the animation offset is relative to the margin set in updateIndicator()
        leftMargin -= indicatorMarginLeft;
        // A TranslateAnimation only shifts where the view is drawn; zero duration with fillAfter
        // makes the move instant and keeps the bar there after it ends.
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, lastIndicatorX, Animation.ABSOLUTE, leftMargin, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(0);
        ta.setFillAfter(true);
        indicator.startAnimation(ta);
        lastIndicatorX = leftMargin;
    }

    public void openProfile(String userIdx) {
        if (userIdx == null) {
            return;
        }
        // A null fragment manager means the fragment is not attached, so no activity is started.
        if (getFragmentManager() != null) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            // ProfileType.MOIM is passed under "call_location" next to the user and moim indices.
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
            startActivity(intent);
        }
    }

    /**
     * The width source changes with orientation, so the tab width and base margin are worked out
     * again; lastIndicatorX is kept as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateIndicator();
        super.onConfigurationChanged(newConfig);
    }

    public MoimNoticeCheckFragment(long moimIdx, long noticeIdx) {
        this.moimIdx = moimIdx;
        this.noticeIdx = noticeIdx;
        // Kept in the arguments too, so a fragment that the system recreates through the empty
        // constructor (rotation, process restore) gets them back in onCreate.
        Bundle args = new Bundle();
        args.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        args.putLong(MainActivity.EXTRA_POST_IDX, noticeIdx);
        setArguments(args);
    }

    /**
     * Clears destroyed for this instance, then reloads the indices from the arguments; with no
     * arguments the fields keep their current values, which are 0 after the empty constructor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        destroyed = false;
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moimIdx = getArguments().getLong(MainActivity.EXTRA_MOIM_IDX);
            noticeIdx = getArguments().getLong(MainActivity.EXTRA_POST_IDX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moim_notice_check_member_list_layout, container, false);

        // setOnClickListener makes a view clickable even with a null listener, so taps on the root
        // are consumed instead of reaching views behind the fragment.
        view.setOnClickListener(null);

        titleText = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.wibeetalk_moim_post_notice_title));
        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed) {
                    return;
                }
                // A false result from AppUtils.tryLockBusy drops the click.
                if(AppUtils.tryLockBusy() == false) {
                    return;
                }
                if(getFragmentManager() == null) {
                    return;
                }
                // Returns to the previous entry on the back stack.
                getFragmentManager().popBackStack();
            }
        });
        readButton = view.findViewById(R.id.rl_moim_notice_check_member_list_btn_read);
        unreadButton = view.findViewById(R.id.rl_moim_notice_check_member_list_btn_unread);
        readLabel = (TextView) view.findViewById(R.id.tv_moim_notice_check_member_list_read);
        unreadLabel = (TextView) view.findViewById(R.id.tv_moim_notice_check_member_list_unread);
        readCountText = (TextView) view.findViewById(R.id.tv_moim_notice_check_member_list_read_count);
        unreadCountText = (TextView) view.findViewById(R.id.tv_moim_notice_check_member_list_unread_count);
        indicator = view.findViewById(R.id.indicator);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed) {
                    return;
                }
                if(AppUtils.tryLockBusy() == false) {
                    return;
                }
                if(viewPager == null) {
                    return;
                }
                viewPager.setCurrentItem(0);
                currentPage = 0;
            }
        });
        unreadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed) {
                    return;
                }
                if(AppUtils.tryLockBusy() == false) {
                    return;
                }
                if(viewPager == null) {
                    return;
                }
                viewPager.setCurrentItem(1);
                currentPage = 1;
            }
        });
        // A view made again for the same fragment (back from the back stack) starts from no pages,
        // so the old views, still in the old pager, are not added again.
        noticeViews.clear();
        // Page 0, built with mode 0; its count goes to readCountText.
        noticeViews.insertElementAt(new MoimNoticeReaderView(getContext(), noticeIdx, moimIdx, 0, new MoimNoticeReaderView.ReaderListener() {
            @Override
            public void onCountChanged(int count) {
                if (destroyed) {
                    return;
                }
                // For a fan-club moim the count is hidden; if the moim info is not found the count
                // is shown.
                MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                if (info != null && info.isFanClub()) {
                    readCountText.setVisibility(View.GONE);
                } else {
                    readCountText.setText(String.valueOf(count));
                    readCountText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProfileClicked(String userIdx) {
                if (destroyed) {
                    return;
                }

                openProfile(userIdx);
            }
        }), 0);
        // Page 1, built with mode 1; its count goes to unreadCountText.
        noticeViews.insertElementAt(new MoimNoticeReaderView(getContext(), noticeIdx, moimIdx, 1, new MoimNoticeReaderView.ReaderListener() {
            @Override
            public void onCountChanged(int count) {
                if (destroyed) {
                    return;
                }
                MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                if (info != null && info.isFanClub()) {
                    unreadCountText.setVisibility(View.GONE);
                } else {
                    unreadCountText.setText(String.valueOf(count));
                    unreadCountText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProfileClicked(String userIdx) {
                if (destroyed) {
                    return;
                }

                openProfile(userIdx);
            }
        }), 1);
        pagerAdapter = new MoimNoticePagerAdapter(getContext(), noticeViews, getFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.vp_moim_notice_check_member_select_pager);
        // With only two pages, a limit of 2 keeps both reader views attached, so swiping never
        // destroys and rebuilds them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (destroyed) {
                    return;
                }
                moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (destroyed) {
                    return;
                }
                // highlight the tab of the current page
                if (viewPager.getCurrentItem() == 0) {
                    readLabel.setTextColor(getResources().getColor(R.color.clr_bk));
                    readCountText.setTextColor(getResources().getColor(R.color.clr_bk_50));
                    unreadLabel.setTextColor(getResources().getColor(R.color.clr_bk_30));
                    unreadCountText.setTextColor(getResources().getColor(R.color.clr_bk_30));
                } else {
                    readLabel.setTextColor(getResources().getColor(R.color.clr_bk_30));
                    readCountText.setTextColor(getResources().getColor(R.color.clr_bk_30));
                    unreadLabel.setTextColor(getResources().getColor(R.color.clr_bk));
                    unreadCountText.setTextColor(getResources().getColor(R.color.clr_bk));
                }
                // Once scrolling stops, the bar snaps exactly onto the settled page's tab.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    moveIndicator(viewPager.getCurrentItem(), 0);
                }
            }
        });
        // Page 0 is shown without animation, so updateIndicator sets the base margin to 0 under
        // the read tab.
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        return view;
    }

    @Override
    public void onDestroy() {
        // Fragment-level flag only; destroying the view alone does not set it.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Serves prebuilt page views from the shared Vector instead of creating pages. Each page
     * object is the View itself, so isViewFromObject compares by identity.
     */
    public class MoimNoticePagerAdapter extends PagerAdapter {
        private Vector<View> views;
        private ViewPager viewPager;

        public MoimNoticePagerAdapter(Context context, Vector<View> views, FragmentManager fm) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The stored view at this position is added to the pager and returned as the page key;
            // destroyItem removes the same view again.
            View view = views.get(position);
            viewPager = (ViewPager) container;
            viewPager.addView(view);
            return view;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and re-add all pages instead of
         * keeping them in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

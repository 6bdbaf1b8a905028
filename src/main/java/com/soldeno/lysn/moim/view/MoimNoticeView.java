package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.repository.PostRepository;

import java.util.ArrayList;

/**
 * The notices on top of a moim's timeline, pinned ones first. A tapped notice opens; the list
 * button opens the moim's notice list; each notice's remove button unregisters that notice.
 */
public class MoimNoticeView extends LinearLayout {
    public interface NoticeCallback {
        void onNoticeClick(long moimIdx, long postIdx);

        default void onHide(long postIdx) {
        }

        default void onRefresh() {
        }
    }

    private final LinearLayout noticeList;
    private NoticeCallback callback;
    private long moimIdx;

    public MoimNoticeView(Context context) {
        this(context, null);
    }

    public MoimNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The timeline holders look the frame up by this id (TimelineAdapter) and hide it when there
        // are no notices: a frame inside this view, so that the hidden strip leaves no band.
        LinearLayout frame = new LinearLayout(context);
        frame.setId(com.tordanex.bubble.playm.R.id.ll_moim_notice_view_layout_frame);
        frame.setOrientation(VERTICAL);
        noticeList = new LinearLayout(context);
        noticeList.setOrientation(VERTICAL);
        // Opens the moim's notice list.
        Button listButton = new Button(context);
        listButton.setText(com.tordanex.bubble.playm.R.string.title_announce);
        listButton.setOnClickListener(v -> {
            if (callback != null) callback.onRefresh();
        });
        frame.addView(noticeList);
        frame.addView(listButton);
        addView(frame);
    }

    public void setIOnMoimNoticeViewCallback(NoticeCallback callback) {
        this.callback = callback;
    }

    public void bindNotices(long moimIdx, ArrayList<Long> noticeIdList, ArrayList<Long> pinnedIdList) {
        this.moimIdx = moimIdx;
        noticeList.removeAllViews();
        ArrayList<Long> ids = new ArrayList<>();
        if (pinnedIdList != null) ids.addAll(pinnedIdList);
        if (noticeIdList != null) {
            for (Long id : noticeIdList) if (!ids.contains(id)) ids.add(id);
        }
        for (final Long postIdx : ids) {
            Post post = PostRepository.Companion.getInstance().getPost(postIdx);
            TextView noticeText = new TextView(getContext());
            noticeText.setText(post != null ? post.getTitle() : String.valueOf(postIdx));
            noticeText.setOnClickListener(v -> {
                if (callback != null) callback.onNoticeClick(moimIdx, postIdx);
            });
            noticeList.addView(noticeText);
            Button hideButton = new Button(getContext());
            hideButton.setText(com.tordanex.bubble.playm.R.string.moim_notice_remove);
            hideButton.setOnClickListener(v -> {
                if (callback != null) callback.onHide(postIdx);
            });
            noticeList.addView(hideButton);
        }
    }
}

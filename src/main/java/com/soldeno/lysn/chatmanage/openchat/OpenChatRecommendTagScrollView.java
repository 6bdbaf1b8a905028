/*
 * Shows the recommended hashtags from ChatRepository as clickable chips, followed by a "more" item
 * and preceded by an icon. Clicking a chip passes its HashTagInfo to the registered
 * TagSelectionCallback. The icon, the "more" item and the empty view all call onMoreClick. The
 * constructor calls refreshTags once, and each later call rebuilds the row from the repository's
 * current list. While no callback is set, every click is ignored.
 */
package com.soldeno.lysn.chatmanage.openchat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.tagview.TagNameView;

import java.util.List;

public class OpenChatRecommendTagScrollView extends LinearLayout {

    /**
     * 콜백
     *
     */
    public interface TagSelectionCallback {
        /**
         * <h2>태그 클릭</h2>
         * 태그를 클릭할 때 호출됨.
         * @param tag 클릭된 태그
         */
        void onTagClick(HashTagInfo tag);

        /**
         * <h2>더 보기 클릭</h2>
         */
        void onMoreClick();
    }

    LinearLayout tagContentsFrame; // 태그 프레임 레이아웃, 태그와 더 보기 버튼이 들어간다.
    LinearLayout emptyView; // 프레임이 비어있을 때 보이는 뷰.
    /**
     * Stays null until setIOnOpenChatRecommendTagCallback is called, so every click path checks it
     * before calling it.
     */
    private TagSelectionCallback listener;

    public OpenChatRecommendTagScrollView(Context context) {
        this(context, null);
    }

    public OpenChatRecommendTagScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenChatRecommendTagScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the layout is inflated into this view before refreshTags uses the
        // looked-up frames.
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the returned view is this layout, so the lookups below
        // search its newly added children.
        View view = mInflater.inflate(R.layout.view_open_chat_recommend_tag_scroll_view, this, true);

        tagContentsFrame = view.findViewById(R.id.ll_tag_contents_frame);
        emptyView = view.findViewById(R.id.ll_tag_contents_emptyView);

        // With no tags the row is hidden, and tapping the empty view still leads to the "more"
        // action.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onMoreClick();
                }
            }
        });

        // Must follow both lookups, because refreshTags dereferences tagContentsFrame and
        // emptyView.
        refreshTags();
    }

    private void onTagClicked(HashTagInfo tag, View v){
        if(listener != null){
            listener.onTagClick(tag);
        }
    }

    private void onMoreClicked(View v){
        if(listener != null){
            listener.onMoreClick();
        }
    }

    /**
     * 태그 리프레시
     */
    public void refreshTags(){
        // Clears the previous chips, icon and "more" item so that repeated refreshes do not stack
        // duplicates.
        tagContentsFrame.removeAllViews();

        // Reads the current value once, so later changes to the repository list appear only when
        // refreshTags is called again; a null value is treated like an empty list.
        List<HashTagInfo> tagList = ChatRepository.Companion.getInstance().getHashTags().getValue();
        if(tagList != null){
            for (HashTagInfo info : tagList){
                View v = LayoutInflater.from(getContext()).inflate(R.layout.tag_view_item, null);
                TagNameView tv = v.findViewById(R.id.tv_name);
                tv.setMaxLength(20);
                tv.setText(info.getName());
                // Each lambda captures its own loop element, so each chip reports the tag it
                // shows.
                v.setOnClickListener(nv -> {
                    onTagClicked(info, nv);
                });
                v.findViewById(R.id.ll_tag_contents).setBackgroundResource(R.drawable.bg_gray_f5_corner_radius_16);
                tv.setTextColor(getContext().getResources().getColor(R.color.clr_bk_30));
                tagContentsFrame.addView(v);

            }
        }

        // The frame was just cleared, so this count covers only the tag chips; with 3 tags the
        // frame ends with 5 children: the icon at 0, the 3 chips, then the "more" item.
        if(tagContentsFrame.getChildCount() > 0) {
            // 뷰 젤 처음에 더보기 아이콘 뷰를 넣어준다.
            View icon = new View(getContext());
            icon.setBackgroundResource(R.drawable.btn_home);
            icon.setOnClickListener(this::onMoreClicked);
            // Converts to pixels a 32dp square with 5dp margins on each side.
            int frameWidth = AppUtils.dpToPx(getContext(), 32.0F);
            int frameSideMargin = AppUtils.dpToPx(getContext(), 5.0F);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(frameWidth, frameWidth);
            layoutParams.leftMargin = frameSideMargin;
            layoutParams.rightMargin = frameSideMargin;
            // Index 0 places the icon before the tag chips that were already added.
            tagContentsFrame.addView(icon, 0, layoutParams);


            // 더보기 텍스트와 > 아이콘도 붙인다.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.tag_view_item, null);
            TextView tv = v.findViewById(R.id.tv_name);
            tv.setTextColor(getContext().getResources().getColor(R.color.clr_bk_30));
            ((LayoutParams)tv.getLayoutParams()).leftMargin = AppUtils.dpToPx(getContext(), 6.0F);
            // Only the "more" item shows the accessory view and the white background, which sets
            // it apart from the gray tag chips.
            v.findViewById(R.id.v_accessory).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_tag_contents).setBackgroundResource(R.drawable.white_background);
            tv.setText(R.string.dontalk_friend_add_more);
            tv.setTypeface(null, Typeface.NORMAL);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onMoreClick();
                    }
                }
            });
            tagContentsFrame.addView(v);

            tagContentsFrame.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            // Exactly one of the frame and the empty view is visible after each refresh.
            tagContentsFrame.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }

    }

    /**
     * Replaces any earlier callback; passing null turns all click handling off.
     */
    public void setIOnOpenChatRecommendTagCallback(TagSelectionCallback listener){
        this.listener = listener;
    }
}

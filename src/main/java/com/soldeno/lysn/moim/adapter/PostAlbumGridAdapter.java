/*
 * Feeds a spanned grid of album posts followed by a single footer row. Positions below the post
 * count bind an image tile, and the last position binds a progress row whose visibility follows
 * showProgress. Each tile compares the user's group read level with the album's read level. If the
 * user's number is greater, the tile is drawn locked with a tag naming the needed level, and taps
 * go to onAlbumLocked; otherwise taps report the adapter position. In select mode, tiles show
 * their 1-based place in the selectable list, and getSpanSize gives a 31-position repeating
 * pattern of large and wide tiles.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.tools.SpannedGridLayoutManager;
import com.soldeno.lysn.moim.view.MoimAlbumImageView;

import java.util.ArrayList;

/*앨범 화면의 앨범 리스트에 표시될 앨범들과 앨범 레이아웃을 담당하는 Adapter*/
public class PostAlbumGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PostItem> posts; /*List of PostItems*/
    private ArrayList<MoimAlbumInfo> albumInfos; /*List of Albums*/
    private ArrayList<PostItem> selectablePosts; /*List of Grid Items that is meant to be selected*/

    private final int typePost = 0; /*Layout for List of post*/
    private final int typeFooter = 1; /*progress bar*/

    private static SpannedGridLayoutManager.SpanSize largeSpan = new SpannedGridLayoutManager.SpanSize(2, 2, false); /*Big Grid*/
    private static SpannedGridLayoutManager.SpanSize wideSpan = new SpannedGridLayoutManager.SpanSize(2, 1, false); /*Wide Grid*/
    private static SpannedGridLayoutManager.SpanSize singleSpan = new SpannedGridLayoutManager.SpanSize(1, 1, false); /*Single Grid*/
    private static SpannedGridLayoutManager.SpanSize fullSpan = new SpannedGridLayoutManager.SpanSize(3, 1, true); /*FooterView*/

    private PostAlbumGridListener listener = null;

    /**
     * Always one footer row, so the item count is the post count plus one, even when posts is
     * null.
     */
    private int footerCount = 1; //loading footer
    /**
     * 0 hides the selection numbers; 1 also passes select mode to each tile.
     */
    private int selectMode = 0;
    private boolean showProgress = false;

    public PostAlbumGridAdapter(ArrayList<PostItem> items) {
        this.posts = items;
    }

    public interface PostAlbumGridListener {
        void onAlbumLocked(int moimReadAuth, int albumReadAuth);
        void onAlbumTapped(int position);
        boolean isSelectMode();
    }

    @Override
    public int getItemCount() {
        // A null list still yields the footer, so an empty grid shows only the progress row.
        if (posts == null) {
            return footerCount;
        }
        return posts.size() + footerCount;
    }

    /*Update views when grid is scrolled. This is getting called for the view in the screen*/
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == typePost) {
            ((PostAlbumImageViewHolder) holder).bind(position);
        } else {
            ((ProgressViewHolder) holder).progressBar.setVisibility(
                    showProgress ? View.VISIBLE : View.GONE);
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        View progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.cp_progressbar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 posts, positions 0 to 4 are tiles and position 5 is the footer.
        return (position < getPostCount()) ? typePost : typeFooter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typePost) {
            // Tiles are built in code rather than inflated, and the view itself becomes the
            // holder's item view.
            MoimAlbumImageView imageView = new MoimAlbumImageView(parent.getContext());
            return new PostAlbumImageViewHolder(imageView);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.moim_album_progressbar_layout, parent,
                            false);
            return new ProgressViewHolder(v);
        }
    }

    public class PostAlbumImageViewHolder extends RecyclerView.ViewHolder {
        private MoimAlbumImageView imageView;
        public PostAlbumImageViewHolder(MoimAlbumImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }

        public void bind(int position) {
            PostItem post = posts.get(position);
            // An empty string from getSelectNo leaves the number hidden.
            String selectNo = getSelectNo(post);
            setSelectNo(selectMode, selectNo);

            boolean isLocked = isLocked(post);

            imageView.setLock(isLocked);
            int albumReadAuth = getReadAuth2(post);
            int moimReadAuth = getMoimReadAuth(itemView.getContext(), post);

            boolean isBigItem = false;

            // Item type 2 is always big. Type 1 is big only when its span sum exceeds 2: wide is
            // 2+1=3, so it is big; single is 1+1=2, so it is not.
            if (post.getItemType() == 2) {
                isBigItem = true;
            } else if (post.getItemType() == 1) {
                SpannedGridLayoutManager.SpanSize span = getSpanSize(position);
                if (span != null) {
                    isBigItem = span.getColumnSpan() + span.getRowSpan() > 2;
                }
            }

            boolean isSelectMode = selectMode == 1;

            // Lower numbers grant more access here. A user at 300 opens an album at 500, while a
            // user at 900 sees that album locked.
            if (moimReadAuth <= albumReadAuth) {
                imageView.bind(post, false, null, isBigItem, isSelectMode);
            } else {
                String readAuthTag;
                // Album levels of 800 or less are labelled with a member tag; higher levels use
                // the grade name.
                if (albumReadAuth <= 800) {
                    readAuthTag = MoimMenuAuth.getChargeAuthMemberTag(itemView.getContext(), post.getMoimIdx(), albumReadAuth);
                } else {
                    readAuthTag = MoimUtils.getGradeName(itemView.getContext(), post.getMoimIdx(), albumReadAuth);
                }
                imageView.bind(post, true, readAuthTag, isBigItem, isSelectMode);
            }

            // Repeats the auth comparison so a locked tile reports onAlbumLocked instead of
            // opening. The position is the holder's current adapter position at tap time.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }

                    if (moimReadAuth > albumReadAuth) {
                        listener.onAlbumLocked(moimReadAuth, albumReadAuth);
                    } else {
                        int currentPosition = getAdapterPosition();
                        // Ignores taps on a row that currently has no adapter position.
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onAlbumTapped(currentPosition);
                    }
                }
            });
        }

        public void setSelectNo(int selectMode, String selectNo) {
            // The number is hidden first, so a recycled tile drops its old number before either
            // check below returns.
            imageView.setVisibleSelectNo(false);
            if (selectMode == 0) {
                return;
            }

            if (selectNo == null || selectNo.length() == 0) {
                return;
            }

            imageView.setVisibleSelectNo(true);
            imageView.setSelectNo(selectNo);
        }
    }

    private boolean isLocked(PostItem post) {
        // Without album info nothing is locked, even when the menu is unused.
        if (albumInfos == null) {
            return false;
        }

        // An unused menu locks every post in it. Otherwise a matching album with a use flag of 0
        // locks the post, and a post with no matching album is not locked.
        boolean isHidden = MoimUtils.isMenuUnused(post.getMoimIdx(), post.getMenuIdx());
        long albumIdx = post.getAlbumIdx();
        for (MoimAlbumInfo a : albumInfos) {
            if (a.getAlbumIdx() == albumIdx) {
                return isHidden || a.getUseFlag() == 0;
            }
        }

        return isHidden;
    }

    private int getMoimReadAuth(Context context, PostItem post) {
        int authIdx = MoimUtils.getMyAuth(context, post.getMoimIdx());
        // An auth of 0 is compared as 900, the same fallback that getReadAuth2 uses.
        if (authIdx == 0) {
            authIdx = 900;
        }

        return authIdx;
    }

    private MoimAlbumInfo findAlbumInfo(long albumIdx) {
        if (albumInfos == null || albumInfos.size() == 0) {
            return null;
        }

        for (MoimAlbumInfo albumInfo : albumInfos) {
            if (albumInfo.getAlbumIdx() == albumIdx) {
                return albumInfo;
            }
        }

        return null;
    }

    public int getReadAuth2(PostItem post) {
        /*현재 모임보기 권한 */
        MoimAlbumInfo albumInfo = findAlbumInfo(post.getAlbumIdx());
        // A missing album or menu auth gives 900, so such a tile is locked only when the user's
        // level is above 900.
        if (albumInfo == null || albumInfo.getMenuAuth() == null) {
            return 900;
        }
        return albumInfo.getMenuAuth().getReadAuth();
    }

    public int getPostCount() {
        // Derived from getItemCount, so it is 0 when posts is null.
        return getItemCount() - footerCount;
    }

    public SpannedGridLayoutManager.SpanSize getSpanSize(int position) {
        // The footer spans the full row in every mode.
        if (position == getPostCount()) {
            /*Footer*/
            return fullSpan;
        }

        boolean isSelectMode = (listener != null && listener.isSelectMode());
        // Outside select mode, every tile is a single cell.
        if (!isSelectMode) {
            return singleSpan;
        }

        // The pattern repeats every 31 positions: 0 and 20 are large, 10 and 14 are wide, and the
        // rest are single. For example, position 51 gives 51 % 31 = 20, so it is large.
        switch (position % 31) {
            case 0:
            case 20:
                return largeSpan;
            case 10:
            case 14:
                return wideSpan;
            default:
                return singleSpan;
        }
    }

    public void removePosts(ArrayList<PostItem> removedPosts) {
        // Removes every entry equal to one given and sends no change notice to the grid.
        posts.removeAll(removedPosts);
    }

    private String getSelectNo(PostItem post) {
        if (selectablePosts != null && selectablePosts.contains(post)) {
            // The number is the 1-based index of the first equal entry, so the third selectable
            // post shows 3.
            return String.valueOf(selectablePosts.indexOf(post) + 1);
        }

        return "";
    }

    public void setAlbumInfos(ArrayList<MoimAlbumInfo> albuminfo) {
        albumInfos = albuminfo;
    }
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setListener(PostAlbumGridListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectablePosts(ArrayList<PostItem> selectablePosts) {
        this.selectablePosts = selectablePosts;
    }
}

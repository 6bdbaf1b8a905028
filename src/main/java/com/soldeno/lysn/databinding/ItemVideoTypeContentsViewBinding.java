package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.v3.audio.PostViewState;

/**
 * Views of one video row, plus three variables: the PostViewState item, its index and the shared
 * ContentsViewModel.
 */
public abstract class ItemVideoTypeContentsViewBinding extends ViewDataBinding {

    // UI Widgets
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnailView;
    public final ImageView playIcon;
    public final View dividerView;
    public final TextView titleText;
    // variables
    protected PostViewState mVideoItem;

    /**
     * Boxed Integer, so it stays null until setIndex is called.
     */
    protected Integer mIndex;

    protected ContentsViewModel mContentsViewModel;

    /**
     * All view fields are final. The order of arguments must match the one used by the subclass
     * constructor.
     */
    protected ItemVideoTypeContentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    
        , ConstraintLayout rootLayout
        , ImageView thumbnailView
        , ImageView playIcon
        , View dividerView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.rootLayout = rootLayout;
                this.thumbnailView = thumbnailView;
                this.playIcon = playIcon;
                this.dividerView = dividerView;
                this.titleText = titleText;
    }

    /**
     * Sets the value and invalidates the binding.
     * @param VideoItem the value to be bound to your views.
     */
    public abstract void setVideoItem(PostViewState VideoItem);

    public PostViewState getVideoItem() {
        return mVideoItem;
    }
    /**
     * Sets the value and invalidates the binding.
     * @param Index the value to be bound to your views.
     */
    public abstract void setIndex(Integer Index);

    public Integer getIndex() {
        return mIndex;
    }
    /**
     * Sets the value and invalidates the binding.
     * @param ContentsViewModel the value to be bound to your views.
     */
    public abstract void setContentsViewModel(ContentsViewModel ContentsViewModel);

    public ContentsViewModel getContentsViewModel() {
        return mContentsViewModel;
    }

    /**
     * Uses the default DataBindingComponent. root may be null when attachToRoot is false.
     */
    public static ItemVideoTypeContentsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemVideoTypeContentsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because this layout id maps to an ItemVideoTypeContentsViewBinding.
        return (ItemVideoTypeContentsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_type_contents_view, root, attachToRoot, component);
    }

}

/*
 * Holds typed references to the views of a chat layout: two RecyclerViews, a progress bar, an
 * attach button, three LinearLayout panels, an overlay frame, several root and content layouts,
 * and nested bindings for the toolbar, its container and the input bar. It also holds the
 * BaseChattingViewModel bound to them. A concrete subclass passes every view into the protected
 * constructor, which stores each one in a final public field, and implements setViewModel.
 * getViewModel returns whatever model was last stored.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.chatmanage.openchat.bubble.BaseChattingViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.UnClickableConstraintLayout;

public abstract class ChatRoomBinding extends ViewDataBinding {
    public final RecyclerView messageList;
    public final CustomProgressBar progressBar;
    public final ImageView attachButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LinearLayout footerPanel;
    public final FrameLayout overlayLayout;
    public final ArtistBubbleHeaderBinding toolbarBinding;
    public final OpenChatBubbleBinding inputBar;
    public final WebpBackgroundBinding toolbarContainerBinding;
    public final ConstraintLayout rootLayout;
    public final UnClickableConstraintLayout contentLayout;
    public final RecyclerView replyList;
    public final LinearLayoutThatDetectsSoftKeyboard keyboardLayout;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    protected BaseChattingViewModel mViewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * views in exactly this order. Swapping two views of the same type, such as the two
     * RecyclerViews or the three LinearLayouts, still compiles but wires the wrong view.
     */
    protected ChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , UnClickableConstraintLayout contentLayout
            , RecyclerView messageList
            , CustomProgressBar progressBar
            , FrameLayout overlayLayout
            , ImageView attachButton
            , LinearLayoutThatDetectsSoftKeyboard keyboardLayout
            , OpenChatBubbleBinding inputBar
            , RecyclerView replyList
            , LinearLayout leftPanel
            , LinearLayout rightPanel
            , LinearLayout footerPanel
            , ArtistBubbleHeaderBinding toolbarBinding
            , WebpBackgroundBinding toolbarContainerBinding
    ) {
        // _localFieldCount tells the base class how many observable slots to reserve for this
        // layout's bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageList = messageList;
        this.progressBar = progressBar;
        this.overlayLayout = overlayLayout;
        this.attachButton = attachButton;
        this.keyboardLayout = keyboardLayout;
        this.inputBar = inputBar;
        this.replyList = replyList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerPanel = footerPanel;
        this.toolbarBinding = toolbarBinding;
        this.toolbarContainerBinding = toolbarContainerBinding;
    }
    public abstract void setViewModel(BaseChattingViewModel ViewModel);

    public BaseChattingViewModel getViewModel() {
        return mViewModel;
    }

}

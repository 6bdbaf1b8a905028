/*
 * Binds a LivePlayViewModel to the live player screen's views. Each LiveData the view model
 * exposes is watched in its own observer slot, and a change there sets one bit in a shared dirty
 * mask. executeBindings later takes and clears that mask under the object lock, re-reads only the
 * LiveData whose bits are set, and pushes text, visibility, enabled, selected and image states
 * onto the views. Data also flows back: seven click listeners carry source ids into onViewClicked,
 * which calls the matching view model action, and edits in messageInput are copied into the view
 * model's message. Until a view model is set, values fall back to null, false or zero, and clicks
 * and edits are dropped.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldeno.lysn.live.tool.LiveViewHelper;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.player.LivePlayViewModel;
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.ViewUtils;
import com.skyfishjy.library.RippleBackground;

/**
 * Extends LivePlayerControlBinding, whose constructor receives the views referenced by name below
 * (badgeText, messageInput, touchLayer and others) and which holds the playerViewModel field. It
 * implements the click callback so the listeners built in the constructor can report back here.
 */
public class LivePlayerBinding extends LivePlayerControlBinding implements ViewClickListener.ViewClickCallback {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that are found by id rather than by
     * binding tag. Slots 24 to 32 all come from here, after the tagged views in slots 0 to 23.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.play_frame, 24);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.pending_frame, 25);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.guideline1, 26);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.chat_frame, 27);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.guideline4, 28);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.guideline2, 29);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.guideline3, 30);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.hit_frame, 31);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.connect_and_wait_frame, 32);
    }

    /**
     * Inverse binding for messageInput's text: every text change copies the whole current string
     * into viewModel.message. When there is no view model, or it has no message LiveData, the edit
     * is dropped. If slot 7 is observing that LiveData, the write sets bit 0x80 and leads to a
     * rebind that sets the field's text again.
     */
    private androidx.databinding.InverseBindingListener messageInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.message.setValue(...)
            String viewModelInputText = TextViewBindingAdapter.getTextString(messageInput);
            // viewModel.message
            MutableLiveData<java.lang.String> viewModelMessage = null;
            // viewModel
            com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;
            // viewModel != null, then viewModel.message != null
            boolean viewModelMessageJavaLangObjectNull = false;

            viewModelMessageJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMessageJavaLangObjectNull) {

                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {

                    viewModelMessage.setValue(viewModelInputText);
                }
            }
        }
    };
    /**
     * Bits 0 to 22 each stand for one observed LiveData slot (slot n is 1 << n), bit 23 (0x800000)
     * for a new view model and bit 24 (0x1000000) for a full rebind. Every mask in executeBindings
     * except the listener block's contains bits 23 and 24. Reads and writes are always inside
     * synchronized(this). The all-ones start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1; its visibility follows isFoldedControlVisible (GONE when false or missing).
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Slot 10; it is shown and hidden together with mboundView11 by isUnfoldButtonVisible.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Slot 11; its text is getLikeCountText and its visibility follows isUnfoldButtonVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Slot 15; its enabled state follows isSendEnabled, and a click reports id 3, which calls
     * onSendMessage.
     */
    @NonNull
    private final android.view.View mboundView15;
    /**
     * Slot 17; its visibility follows isLikeButtonVisible, and a click reports id 4, which calls
     * onClickAddAttach.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * Slot 18; it is made INVISIBLE rather than GONE when isControlVisible is false, so it keeps
     * its layout space.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    /**
     * Slot 2; it has no state bindings, and a click reports id 1, which calls onPlayerViewClick.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Slot 20; it is visible exactly when getCanChat is not true, and a click reports id 5, which
     * calls onNickNameClick.
     */
    @NonNull
    private final android.view.View mboundView20;
    /**
     * Slot 21; its visibility follows isMessageEmpty, and a click reports id 6, which calls
     * onMenuClick.
     */
    @NonNull
    private final android.view.View mboundView21;
    /**
     * Slot 22; its visibility comes from isChatVisible and its image active state from
     * isChatHidden, and a click reports id 7, which calls onHideChatClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView22;
    /**
     * Slot 23; its visibility follows getShowLoading.
     */
    @NonNull
    private final com.soldeno.lysn.tools.CustomProgressBar mboundView23;
    /**
     * Slot 7; it is shown and hidden together with titleText by isLiveEntered.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Slot 8; it is shown and hidden together with mboundView9 by isCountVisible.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Slot 9; its text is getViewerCountText and its visibility follows isCountVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Listeners are created once in the constructor and attached only on a full rebind. The number
     * in each field name does not match the source id it reports: mCallback26, for example,
     * carries id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * Collects 33 views from the inflated layout (tagged slots 0 to 23 plus the id-mapped slots 24
     * to 32) and hands the array to the private constructor.
     */
    public LivePlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private LivePlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the count of LiveData observer slots, matching localFieldId 0 to 22 in
        // onFieldChange and updateLiveDataRegistration. The cast views are the ones the base class
        // keeps as named fields.
        super(bindingComponent, root, 23
                , (android.widget.TextView) bindings[12]
                , (android.widget.FrameLayout) bindings[27]
                , (RippleBackground) bindings[14]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.constraintlayout.widget.Guideline) bindings[30]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
                , (android.widget.FrameLayout) bindings[3]
                , (RippleBackground) bindings[4]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.TextView) bindings[13]
        );
        // The tags mapBindings used to locate bound views are cleared, so no view keeps a binding
        // tag once it is found.
        this.badgeText.setTag(null);
        this.rippleBackground.setTag(null);
        this.thumbnailView.setTag(null);
        this.controlBar.setTag(null);
        this.titleText.setTag(null);
        this.messageInput.setTag(null);
        this.touchLayer.setTag(null);
        this.loadingRipple.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (CustomProgressBar) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.timeText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback26 = new ViewClickListener(this, 6);
        mCallback30 = new ViewClickListener(this, 4);
        mCallback28 = new ViewClickListener(this, 7);
        mCallback27 = new ViewClickListener(this, 5);
        mCallback32 = new ViewClickListener(this, 2);
        mCallback31 = new ViewClickListener(this, 1);
        mCallback29 = new ViewClickListener(this, 3);
        // Sets bit 24, so the first executeBindings attaches listeners and the text watcher and
        // fills every view.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 24 alone rather than OR-ing it in. Because every update mask
     * contains bit 24, the next pass still refreshes all views and re-registers all observers.
     * requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings takes and clears the mask. No
     * included bindings need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 23 makes the next pass fetch every LiveData from the new model and move each observer
     * slot onto it, or drop the observers when the model is null. notifyPropertyChanged uses the
     * same id that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable com.soldeno.lysn.live.player.LivePlayViewModel ViewModel) {
        this.playerViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot the LiveData was
     * registered under in executeBindings, and LiveData observers report fieldId 0. Each handler
     * only sets that slot's bit and returns true so a rebind follows. Any other fieldId, or an
     * unknown slot, returns false and changes nothing. Handler names do not follow slots: slot 6
     * is getStarUserName, slot 15 getViewerCountText and slot 16 isManagerMode.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onLiveData1Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onLiveData2Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onLiveData3Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onLiveData4Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onLiveData5Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeMessageLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onLiveData7Changed((MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onLiveData8Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onLiveData9Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onLiveData10Changed((LiveData<Boolean>) object, fieldId);
            case 11:
                return onLiveData11Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onLiveData12Changed((LiveData<Boolean>) object, fieldId);
            case 13:
                return onLiveData13Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onLiveData14Changed((androidx.lifecycle.LiveData<com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority>) object, fieldId);
            case 15:
                return onLiveData16Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16:
                return onChangeIsPlayingLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17:
                return onLiveData17Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18:
                return onLiveData18Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19:
                return onLiveData19Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20:
                return onLiveData20Changed((LiveData<String>) object, fieldId);
            case 21:
                return onLiveData21Changed((LiveData<Boolean>) object, fieldId);
            case 22:
                return onLiveData22Changed((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is isChatEnabled, and its bit is 0x1. Example: when the value turns true, 0x1 is set,
     * and the next pass re-reads only slot 0 and updates controlBar's selected state.
     */
    private boolean onLiveData0Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is getHasLiveState, and its bit is 0x2; it decides timeText's visibility.
     */
    private boolean onLiveData1Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is getNoLikeAuthority, and its bit is 0x4; it decides rippleBackground's visibility.
     */
    private boolean onLiveData2Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is isUnfoldButtonVisible, and its bit is 0x8; it affects mboundView10 and
     * mboundView11.
     */
    private boolean onLiveData3Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is isPending, and its bit is 0x10; it decides loadingRipple's visibility.
     */
    private boolean onLiveData4Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is isLiveEntered, and its bit is 0x20; it affects titleText and mboundView7.
     */
    private boolean onLiveData5Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is getStarUserName, and its bit is 0x40; it supplies badgeText's text.
     */
    private boolean onChangeMessageLive(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is getMessage, and its bit is 0x80. This is the same LiveData the messageInput text
     * watcher writes into.
     */
    private boolean onLiveData7Changed(MutableLiveData<java.lang.String> message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is isControlVisible, and its bit is 0x100; it affects mboundView18.
     */
    private boolean onLiveData8Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is isLikeButtonVisible, and its bit is 0x200; it affects mboundView17.
     */
    private boolean onLiveData9Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is isCountVisible, and its bit is 0x400; it affects mboundView8 and mboundView9.
     */
    private boolean onLiveData10Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is isFoldedControlVisible, and its bit is 0x800; it affects mboundView1.
     */
    private boolean onLiveData11Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is isChatVisible, and its bit is 0x1000; it decides mboundView22's visibility.
     */
    private boolean onLiveData12Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is getCanChat, and its bit is 0x2000; it switches between messageInput and
     * mboundView20.
     */
    private boolean onLiveData13Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is getLiveItemAuthority, and its bit is 0x4000; it feeds
     * LiveViewHelper.bindLikeButton for thumbnailView.
     */
    private boolean onLiveData14Changed(LiveData<com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is getViewerCountText, and its bit is 0x8000; it supplies mboundView9's text.
     */
    private boolean onLiveData16Changed(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is isManagerMode, and its bit is 0x10000; it decides badgeText's visibility and
     * enabled state.
     */
    private boolean onChangeIsPlayingLive(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is isMessageEmpty, and its bit is 0x20000; it decides mboundView21's visibility.
     */
    private boolean onLiveData17Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 is getLikeCountText, and its bit is 0x40000; it supplies mboundView11's text.
     */
    private boolean onLiveData18Changed(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 is getShowLoading, and its bit is 0x80000; it decides mboundView23's visibility.
     */
    private boolean onLiveData19Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 is getLiveTime, and its bit is 0x100000; it supplies the text of both titleText and
     * timeText.
     */
    private boolean onLiveData20Changed(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 is isSendEnabled, and its bit is 0x200000; it decides mboundView15's enabled state.
     */
    private boolean onLiveData21Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 is isChatHidden, and its bit is 0x400000; it decides mboundView22's image active
     * state.
     */
    private boolean onLiveData22Changed(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block tests its own mask, for example 0x1800040, which is bit 6 (star user name) plus
     * bits 23 and 24. A single LiveData change therefore recomputes one value, while a new view
     * model or a full rebind recomputes them all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        LivePlayViewModel viewModel = playerViewModel;
        // These defaults only reach a view when their block ran: every setter below is guarded by
        // the same mask as the block that computes its value.
        boolean optionSelected = false;
        int secondTitleVisibility = 0;
        int rippleVisibility = 0;
        int infoVisibility = 0;
        int frameRippleVisibility = 0;
        int titleVisibility = 0;
        String label = null;
        String message = null;
        int controlLayoutVisibility = 0;
        int actionButtonVisibility = 0;
        int statusVisibility = 0;
        int overlayVisibility = 0;
        int iconButtonVisibility = 0;
        int messageInputVisibility = 0;
        int inputCoverVisibility = 0;
        ResponseLiveItemAuthority authority = null;
        String statusText = null;
        boolean labelVisible = false;
        int labelVisibility = 0;
        int menuButtonVisibility = 0;
        int messageMaxLength = 0;
        String infoText = null;
        int loadingVisibility = 0;
        String title = null;
        boolean submitEnabled = false;
        boolean iconButtonActive = false;

        // The high bits added below only record which branch a conditional binding took.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // Every block follows this pattern: fetch the LiveData, or null when there is no view
            // model, move observer slot n onto it (null unregisters), then read its current value.
            // safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x1800001L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isChatEnabled() : null;
                updateLiveDataRegistration(0, data);
                optionSelected = safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                // Visibility pattern: true gives VISIBLE, and false or a missing value gives GONE.
                // Example: with no view model, timeText becomes GONE.
                LiveData<Boolean> data = viewModel != null ? viewModel.getHasLiveState() : null;
                updateLiveDataRegistration(1, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800002L) != 0) {
                    dirtyFlags |= visible ? 274877906944L : 137438953472L;
                }
                secondTitleVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getNoLikeAuthority() : null;
                updateLiveDataRegistration(2, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800004L) != 0) {
                    dirtyFlags |= visible ? 1073741824L : 536870912L;
                }
                rippleVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                // One value drives two views, mboundView10 and mboundView11.
                LiveData<Boolean> data = viewModel != null ? viewModel.isUnfoldButtonVisible() : null;
                updateLiveDataRegistration(3, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800008L) != 0) {
                    dirtyFlags |= visible ? 67108864L : 33554432L;
                }
                infoVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                // Drives loadingRipple, not mboundView23, which follows getShowLoading.
                LiveData<Boolean> data = viewModel != null ? viewModel.isPending() : null;
                updateLiveDataRegistration(4, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800010L) != 0) {
                    dirtyFlags |= visible ? 1099511627776L : 549755813888L;
                }
                frameRippleVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                // The same visibility is applied to titleText and mboundView7.
                LiveData<Boolean> data = viewModel != null ? viewModel.isLiveEntered() : null;
                updateLiveDataRegistration(5, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800020L) != 0) {
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                titleVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getStarUserName() : null;
                updateLiveDataRegistration(6, data);
                label = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                // The value read here is written back into messageInput below, after setMaxLength.
                MutableLiveData<String> data = viewModel != null ? viewModel.getMessage() : null;
                updateLiveDataRegistration(7, data);
                message = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isControlVisible() : null;
                updateLiveDataRegistration(8, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800100L) != 0) {
                    dirtyFlags |= visible ? 17592186044416L : 8796093022208L;
                }
                // False or a missing value gives INVISIBLE, not GONE, so mboundView18 keeps its
                // layout space.
                controlLayoutVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isLikeButtonVisible() : null;
                updateLiveDataRegistration(9, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800200L) != 0) {
                    dirtyFlags |= visible ? 4503599627370496L : 2251799813685248L;
                }
                actionButtonVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isCountVisible() : null;
                updateLiveDataRegistration(10, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800400L) != 0) {
                    dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                }
                statusVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                // Drives mboundView1's visibility.
                LiveData<Boolean> data = viewModel != null ? viewModel.isFoldedControlVisible() : null;
                updateLiveDataRegistration(11, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1800800L) != 0) {
                    dirtyFlags |= visible ? 18014398509481984L : 9007199254740992L;
                }
                overlayVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isChatVisible() : null;
                updateLiveDataRegistration(12, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1801000L) != 0) {
                    dirtyFlags |= visible ? 281474976710656L : 140737488355328L;
                }
                iconButtonVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                // One value, two opposite visibilities: true shows messageInput and hides
                // mboundView20; false or null does the reverse, so exactly one of the two is
                // shown.
                LiveData<Boolean> data = viewModel != null ? viewModel.getCanChat() : null;
                updateLiveDataRegistration(13, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1802000L) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x100000000L | 1125899906842624L;
                    } else {
                        dirtyFlags |= 0x80000000L | 562949953421312L;
                    }
                }
                messageInputVisibility = visible ? View.VISIBLE : View.GONE;
                inputCoverVisibility = visible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                // authority may be null here and is passed to LiveViewHelper.bindLikeButton as it
                // is.
                LiveData<ResponseLiveItemAuthority> data = viewModel != null ? viewModel.getLiveItemAuthority() : null;
                updateLiveDataRegistration(14, data);
                authority = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getViewerCountText() : null;
                updateLiveDataRegistration(15, data);
                statusText = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                // Kept both as a boolean and as a visibility, because badgeText receives both an
                // enabled state and a visibility from it.
                LiveData<Boolean> data = viewModel != null ? viewModel.isManagerMode() : null;
                updateLiveDataRegistration(16, data);
                labelVisible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1810000L) != 0) {
                    dirtyFlags |= labelVisible ? 17179869184L : 8589934592L;
                }
                labelVisibility = labelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                // True shows mboundView21, and false or missing hides it.
                LiveData<Boolean> data = viewModel != null ? viewModel.isMessageEmpty() : null;
                updateLiveDataRegistration(17, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1820000L) != 0) {
                    dirtyFlags |= visible ? 70368744177664L : 35184372088832L;
                }
                menuButtonVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // The view model sets no length limit. With a null view model, 0 is passed to
            // setMaxLength.
            if ((dirtyFlags & 0x1800000L) != 0 && viewModel != null) {
                messageMaxLength = Integer.MAX_VALUE;
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getLikeCountText() : null;
                updateLiveDataRegistration(18, data);
                infoText = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getShowLoading() : null;
                updateLiveDataRegistration(19, data);
                boolean visible = safeUnbox(data != null ? data.getValue() : null);
                if ((dirtyFlags & 0x1880000L) != 0) {
                    dirtyFlags |= visible ? 268435456L : 134217728L;
                }
                loadingVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                // One string goes to both titleText and timeText.
                LiveData<String> data = viewModel != null ? viewModel.getLiveTime() : null;
                updateLiveDataRegistration(20, data);
                title = data != null ? data.getValue() : null;
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                // Only the enabled state of mboundView15 depends on this value.
                LiveData<Boolean> data = viewModel != null ? viewModel.isSendEnabled() : null;
                updateLiveDataRegistration(21, data);
                submitEnabled = safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00000L) != 0) {
                // Sets mboundView22's image state; its visibility comes separately from
                // isChatVisible.
                LiveData<Boolean> data = viewModel != null ? viewModel.isChatHidden() : null;
                updateLiveDataRegistration(22, data);
                iconButtonActive = safeUnbox(data != null ? data.getValue() : null);
            }
        }
        // Application phase: each view update runs under the same mask as the computation that
        // produced its value.
        if ((dirtyFlags & 0x1800040L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, label);
        }
        // Both the visibility and the enabled state of badgeText come from isManagerMode.
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.badgeText.setVisibility(labelVisibility);
            ViewUtils.setEnabledState(this.badgeText, labelVisible);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            this.rippleBackground.setVisibility(rippleVisibility);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            LiveViewHelper.bindLikeButton(this.thumbnailView, authority);
        }
        // Runs only on a full rebind (bit 24), so listeners and the text watcher are attached once
        // rather than on every change. controlBar's click listener is set to null.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.controlBar.setOnClickListener(null);
            // Only the after-change hook is given: every edit runs
            // messageInputandroidTextAttrChanged, which pushes the text into viewModel.message.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageInputandroidTextAttrChanged);
            this.touchLayer.setOnClickListener(mCallback32);
            this.mboundView15.setOnClickListener(mCallback29);
            this.mboundView17.setOnClickListener(mCallback30);
            this.mboundView2.setOnClickListener(mCallback31);
            this.mboundView20.setOnClickListener(mCallback27);
            this.mboundView21.setOnClickListener(mCallback26);
            this.mboundView22.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            ViewUtils.setSelectedState(this.controlBar, optionSelected);
        }
        // Both views show liveTime, but their visibility comes from different LiveData:
        // isLiveEntered for titleText and getHasLiveState for timeText.
        if ((dirtyFlags & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeText, title);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            this.mboundView7.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1800000L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.messageInput, messageMaxLength);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, message);
        }
        // Applies the paired visibilities computed from getCanChat, keeping exactly one of
        // messageInput and mboundView20 visible.
        if ((dirtyFlags & 0x1802000L) != 0) {
            this.messageInput.setVisibility(messageInputVisibility);
            this.mboundView20.setVisibility(inputCoverVisibility);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            this.loadingRipple.setVisibility(frameRippleVisibility);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            this.mboundView1.setVisibility(overlayVisibility);
        }
        // mboundView10 and mboundView11 always share a visibility.
        if ((dirtyFlags & 0x1800008L) != 0) {
            this.mboundView10.setVisibility(infoVisibility);
            this.mboundView11.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, infoText);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            ViewUtils.setEnabledState(this.mboundView15, submitEnabled);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            this.mboundView17.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            this.mboundView18.setVisibility(controlLayoutVisibility);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            this.mboundView21.setVisibility(menuButtonVisibility);
        }
        // Visibility and image active state of mboundView22 come from different slots (12 and 22)
        // and can change independently.
        if ((dirtyFlags & 0x1801000L) != 0) {
            this.mboundView22.setVisibility(iconButtonVisibility);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            ViewUtils.setImageActive(this.mboundView22, iconButtonActive);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            this.mboundView23.setVisibility(loadingVisibility);
        }
        // mboundView8 and mboundView9 share a visibility, and mboundView9's text is set just
        // below.
        if ((dirtyFlags & 0x1800400L) != 0) {
            this.mboundView8.setVisibility(statusVisibility);
            this.mboundView9.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, statusText);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.timeText.setVisibility(secondTitleVisibility);
        }
    }

    /**
     * Dispatches a click by the source id given to each listener in the constructor. Each case
     * reads playerViewModel into a local once and does nothing when no view model is set.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Id 6 comes from mboundView21.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onMenuClick();
                }
                break;
            }
            // Id 4 comes from mboundView17.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAddAttach();
                }
                break;
            }
            // Id 7 comes from mboundView22.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onHideChatClick();
                }
                break;
            }
            // Id 5 comes from mboundView20, the view shown while getCanChat is not true.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNickNameClick();
                }
                break;
            }
            // Id 2 comes from touchLayer and leads to the same action as id 1.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayerViewClick();
                }
                break;
            }
            // Id 1 comes from mboundView2.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayerViewClick();
                }
                break;
            }
            // Id 3 comes from mboundView15, whose enabled state follows isSendEnabled.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldeno.lysn.live.player.LivePlayViewModel viewModel = playerViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSendMessage();
                }
                break;
            }
        }
    }

    /**
     * Accepts only variable id 15, the view model. Any other id returns false and leaves the
     * binding unchanged. A non-null value of another type makes the cast throw ClassCastException,
     * while null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((com.soldeno.lysn.live.player.LivePlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

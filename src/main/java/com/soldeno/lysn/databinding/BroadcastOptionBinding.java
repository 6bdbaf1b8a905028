/*
 * Binds a layout's views to a BroadcastViewModel: sixteen LiveData values from the model show or
 * hide panels, set enabled or selected state on buttons and fill texts, and twelve click listeners
 * call back into the model. Each observed value owns one bit of mDirtyFlags. A LiveData change, a
 * new broadcaster or invalidateAll sets bits and asks for a rebind. executeBindings later clears
 * the flags, rereads only the sections whose bits are set and pushes the results into the views.
 * Clicks bypass that path: each listener is built with a number matching a case in onViewClicked,
 * which calls the model that is set at click time.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.broadcaster.BroadcastViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.ViewUtils;
import com.soldeno.lysn.live.tool.LiveViewHelper;

/**
 * Works with fields inherited from BroadcasterBinding (logoImage, buttonBar, likeFrame,
 * subtitleText, titleText, actionText and broadcaster) alongside the views it keeps itself, and
 * serves as the callback target of every ViewClickListener it creates.
 */
public class BroadcastOptionBinding extends BroadcasterBinding implements ViewClickListener.ViewClickCallback {

    /**
     * No included layouts, so mapBindings has nothing to resolve beyond this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids that mapBindings looks up directly, each given a fixed slot from 25 to 33 of
     * its result array; with slots 0 to 24 this fills all 34 entries, so adding an id here needs a
     * free slot and a larger count in the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.broadcast_frame, 25);
        sViewsWithIds.put(R.id.guideline1, 26);
        sViewsWithIds.put(R.id.chat_frame, 27);
        sViewsWithIds.put(R.id.guideline4, 28);
        sViewsWithIds.put(R.id.guideline2, 29);
        sViewsWithIds.put(R.id.guideline3, 30);
        sViewsWithIds.put(R.id.hit_frame, 31);
        sViewsWithIds.put(R.id.init_option_frame, 32);
        sViewsWithIds.put(R.id.prepare_desc, 33);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 10; shown while isRecording is true and GONE otherwise.
     */
    @NonNull
    private final LinearLayout broadcastPanel;
    /**
     * Slot 12; ViewUtils.setEnabledState gets the isRunning value from observer slot 10, and its
     * click runs case 5 (notifyReady).
     */
    @NonNull
    private final View cameraButton;
    @NonNull
    private final View chatButton;
    @NonNull
    private final CustomProgressBar progressBar;
    @NonNull
    private final View closeButton;
    /**
     * Slot 14; VISIBLE or INVISIBLE by isRunning (observer slot 10), and its click runs case 7
     * (refreshStatus).
     */
    @NonNull
    private final View endButton;
    /**
     * Slot 19; takes no state from the model, only the listener for case 11 (finishLive).
     */
    @NonNull
    private final View hitButton;
    @NonNull
    private final View micButton;
    @NonNull
    private final View overlayView;
    /**
     * Slot 22; visible only while isLikeEnabled is true, and given a null click listener on each
     * full rebind.
     */
    @NonNull
    private final ConstraintLayout optionLayout;
    @NonNull
    private final View settingsButton;
    @NonNull
    private final View shareButton;
    @NonNull
    private final View soundButton;
    /**
     * Slot 20; set INVISIBLE rather than GONE when isLive is false, so it keeps its space in the
     * layout.
     */
    @NonNull
    private final TextView startButton;
    // variables
    @Nullable
    private final View.OnClickListener micClickListener;
    /**
     * The twelve listeners are built once in the constructor and attached only on a full rebind;
     * executeBindings decides which view gets which, e.g. cameraClickListener (case 7) goes to
     * endButton.
     */
    @Nullable
    private final View.OnClickListener cameraClickListener;
    @Nullable
    private final View.OnClickListener closeViewClickListener;
    @Nullable
    private final View.OnClickListener settingsClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener soundClickListener;
    @Nullable
    private final View.OnClickListener micToggleClickListener;
    @Nullable
    private final View.OnClickListener startClickListener;
    @Nullable
    private final View.OnClickListener chatClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener endClickListener;
    /**
     * Slots 5 to 8: titleLayout follows isMuted, titleText2 shows the subtitle, and thumbnailImage
     * and descText share the isPreparing visibility while descText also shows the status message.
     */
    private final LinearLayout titleLayout;
    private final TextView titleText2;
    private final ImageView thumbnailImage;
    private final TextView descText;
    // Bits 0x1..0x8000 mark the observed LiveData fields, 0x10000 the broadcaster, 0x20000 a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 34-entry array from the views it finds; the private
     * constructor then casts each slot, so a layout whose view types differ fails there with a
     * ClassCastException.
     */
    public BroadcastOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * The 16 passed up is the number of LiveData observer slots, matching localFieldId 0 to 15 in
     * onFieldChange; the other arguments hand views, including slots 25 to 33, to the superclass
     * constructor.
     */
    private BroadcastOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.constraintlayout.widget.Guideline) bindings[30]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23])
        ;
        // Clearing each tag removes the marker mapBindings matched, so these views keep no binding
        // data in their tags.
        this.logoImage.setTag(null);
        this.buttonBar.setTag(null);
        this.likeFrame.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (android.view.View) bindings[1];
        this.overlayView.setTag(null);
        this.broadcastPanel = (android.widget.LinearLayout) bindings[10];
        this.broadcastPanel.setTag(null);
        this.micButton = (android.view.View) bindings[11];
        this.micButton.setTag(null);
        this.cameraButton = (android.view.View) bindings[12];
        this.cameraButton.setTag(null);
        this.shareButton = (android.view.View) bindings[13];
        this.shareButton.setTag(null);
        this.endButton = (android.view.View) bindings[14];
        this.endButton.setTag(null);
        this.settingsButton = (android.view.View) bindings[16];
        this.settingsButton.setTag(null);
        this.soundButton = (android.view.View) bindings[17];
        this.soundButton.setTag(null);
        this.chatButton = (android.view.View) bindings[18];
        this.chatButton.setTag(null);
        this.hitButton = (android.view.View) bindings[19];
        this.hitButton.setTag(null);
        this.closeButton = (android.view.View) bindings[2];
        this.closeButton.setTag(null);
        this.startButton = (android.widget.TextView) bindings[20];
        this.startButton.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[21];
        this.progressBar.setTag(null);
        this.optionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.optionLayout.setTag(null);
        this.titleLayout = (android.widget.LinearLayout) bindings[5];
        this.titleLayout.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[6];
        this.titleText2.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[7];
        this.thumbnailImage.setTag(null);
        this.descText = (android.widget.TextView) bindings[8];
        this.descText.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on root so it can later be looked up from that view.
        setRootTag(root);
        // Each listener gets this binding as callback and the number of its case in onViewClicked;
        // the numbers 1 to 12 are each used once.
        this.micClickListener = new ViewClickListener(this, 11);
        this.cameraClickListener = new ViewClickListener(this, 7);
        this.closeViewClickListener = new ViewClickListener(this, 2);
        this.settingsClickListener = new ViewClickListener(this, 8);
        this.backClickListener = new ViewClickListener(this, 3);
        this.closeClickListener = new ViewClickListener(this, 1);
        this.soundClickListener = new ViewClickListener(this, 9);
        this.micToggleClickListener = new ViewClickListener(this, 4);
        this.startClickListener = new ViewClickListener(this, 12);
        this.chatClickListener = new ViewClickListener(this, 10);
        this.shareClickListener = new ViewClickListener(this, 6);
        this.endClickListener = new ViewClickListener(this, 5);
        // Starts with the full-rebind bit set, so the first executeBindings reads every LiveData,
        // registers all sixteen observers and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped; nothing is lost because 0x20000 is
     * part of every mask in executeBindings, e.g. the isMuted section tests 0x30008.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        // Only schedules the work; executeBindings runs on a later pending-bindings pass, not
        // inside this call.
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // Slots as registered in executeBindings: 0 isLiveOn, 1 isRecording, 2 isScreenShared, 3
        // isMuted, 4 isCameraOn, 5 isSoundOn, 6 isRunning, 7 getLiveTitle, 8 getSubtitle, 9
        // isPreparing, 10 isRunning, 11 getStatusMessage, 12 isNetworkGood, 13 isLikeEnabled, 14
        // getStatusText, 15 isLive.
        switch (localFieldId) {
            case 0:
                return onChangeIsOnAir((LiveData<Boolean>) object, i);
            case 1:
                return onChangeIsRecording((LiveData<Boolean>) object, i);
            case 2:
                return onChangeIsPaused((LiveData<Boolean>) object, i);
            case 3:
                return onChangeIsMuted((LiveData<Boolean>) object, i);
            case 4:
                return onChangeIsCameraOn((LiveData<Boolean>) object, i);
            case 5:
                return onChangeIsSpeaker((LiveData<Boolean>) object, i);
            case 6:
                return onChangeIsHost((LiveData<Boolean>) object, i);
            case 7:
                return onChangeTitle((LiveData<String>) object, i);
            case 8:
                return onChangeSubtitle((LiveData<String>) object, i);
            case 9:
                return onChangeIsLoading((LiveData<Boolean>) object, i);
            case 10:
                return onChangeIsAdmin((LiveData<Boolean>) object, i);
            case 11:
                return onChangeNotice((LiveData<String>) object, i);
            case 12:
                return onChangeIsOwner((LiveData<Boolean>) object, i);
            case 13:
                return onChangeIsReady((LiveData<Boolean>) object, i);
            case 14:
                return onChangeDesc((LiveData<String>) object, i);
            case 15:
                return onChangeIsVisible((LiveData<Boolean>) object, i);
        }
        // An unknown slot returns false, so no bit is set and no rebind is requested.
        return false;
    }

    private boolean onChangeIsOnAir(LiveData<Boolean> data, int i) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched, the same rule every handler below follows.
        if (i == 0) {
            synchronized (this) {
                // Bit 0x1 reruns only the isLiveOn section, which drives buttonBar through
                // setSlideVisibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 rereads isRecording and shows or hides broadcastPanel.
     */
    private boolean onChangeIsRecording(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 rereads isScreenShared, whose value goes to setFadeVisibility for logoImage.
     */
    private boolean onChangeIsPaused(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 rereads isMuted, which sets titleLayout's visibility.
     */
    private boolean onChangeIsMuted(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 rereads isCameraOn, which sets overlayView's visibility.
     */
    private boolean onChangeIsCameraOn(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 rereads isSoundOn, which sets the enabled state of shareButton and soundButton.
     */
    private boolean onChangeIsSpeaker(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 rereads isRunning for subtitleText's visibility; the same LiveData also sits in
     * slot 10, so one change sets both 0x40 and 0x400.
     */
    private boolean onChangeIsHost(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 rereads getLiveTitle() into titleText.
     */
    private boolean onChangeTitle(LiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 rereads getSubtitle() into titleText2.
     */
    private boolean onChangeSubtitle(LiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 rereads isPreparing, which shows or hides thumbnailImage and descText together.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 rereads isRunning for the enabled state of micButton, cameraButton and
     * settingsButton, chatButton's selected state and endButton's visibility.
     */
    private boolean onChangeIsAdmin(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 rereads getStatusMessage() into descText's text.
     */
    private boolean onChangeNotice(LiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 rereads isNetworkGood, which shows or hides progressBar.
     */
    private boolean onChangeIsOwner(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 rereads isLikeEnabled, which shows or hides optionLayout.
     */
    private boolean onChangeIsReady(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 rereads getStatusText() into subtitleText's text.
     */
    private boolean onChangeDesc(LiveData<String> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 rereads isLive, which sets startButton to VISIBLE or INVISIBLE.
     */
    private boolean onChangeIsVisible(LiveData<Boolean> data, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 is in every section mask of executeBindings, so a new model makes all sixteen
     * LiveData be fetched again and their observers re-registered; with null, each slot is
     * registered with null, booleans fall back to false and texts to null.
     */
    @Override
    public void setBroadcaster(@Nullable com.soldeno.lysn.live.broadcaster.BroadcastViewModel Broadcaster) {
        this.broadcaster = Broadcaster;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Property id 15 is the same id setVariable accepts for this model.
        notifyPropertyChanged(15);
        // The click listeners are left alone because 0x20000 is not set; they read
        // this.broadcaster at click time, so they already reach the new model.
        super.requestRebind();
    }

    /**
     * Works in two phases: it reads each dirty section from the model into locals, registering or
     * replacing that slot's observer, then writes the locals to the views under the same masks. A
     * view is touched only when its own bit, 0x10000 or 0x20000 is set, so a lone isMuted change
     * (0x8) updates titleLayout and nothing else.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both phases work with the same model reference.
        BroadcastViewModel broadcaster = this.broadcaster;

        // Defaults for skipped sections and a null model; a skipped section's views are not
        // written either, so these values reach only views whose masks matched.
        boolean isOnAirGetValue = false;
        int loadingFlag = 0;
        boolean isPausedGetValue = false;
        boolean isSpeakerGetValue = false;
        boolean isAdminGetValue = false;
        String labelValue = null;
        String titleValue = null;
        String subtitleValue = null;
        String noticeValue = null;
        String descValue = null;
        int mutedVisibility = 0;
        int cameraOnVisibility = 0;
        int hostVisibility = 0;
        int loadingVisibility = 0;
        int adminVisibility = 0;
        int ownerVisibility = 0;
        int readyVisibility = 0;
        int visibleVisibility = 0;
        // 0x3ffff covers bits 0x1 through 0x20000: the sixteen slots plus the model and
        // full-rebind bits.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each section tests its own bit plus 0x30000, e.g. 0x30001 for slot 0, so a new model
            // or a full rebind rereads it too.
            if ((dirtyFlags & 0x30001L) != 0) {

                LiveData<Boolean> isOnAirLiveData;
                if (broadcaster != null) {
                    isOnAirLiveData = broadcaster.isLiveOn();
                } else {
                    isOnAirLiveData = null;
                }
                // Registers slot 0 on the current LiveData, replacing the old registration when
                // the model changed; null drops it. Updates arrive only while a lifecycle owner is
                // set on this binding.
                updateLiveDataRegistration(0, isOnAirLiveData);
                // safeUnbox turns a null LiveData or a null value into false instead of throwing.
                isOnAirGetValue = ViewDataBinding.safeUnbox(isOnAirLiveData != null ? isOnAirLiveData.getValue() : null);
            }
            // getTitleText() is read directly, not observed, so actionText refreshes only when the
            // model is set or everything is invalidated, never when that text changes inside the
            // model.
            if ((dirtyFlags & 0x30000L) != 0) {

                if (broadcaster != null) {
                    labelValue = broadcaster.getTitleText();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                LiveData<Boolean> liveData;
                if (broadcaster != null) {
                    liveData = broadcaster.isRecording();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                boolean getValue = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 0x30002L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // true gives VISIBLE and false or null gives GONE, so broadcastPanel gives up its
                // space while recording is off.
                loadingFlag = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                LiveData<Boolean> isPausedLiveData;
                if (broadcaster != null) {
                    // Slot 2 is registered on isScreenShared(), despite the paused naming of its
                    // locals.
                    isPausedLiveData = broadcaster.isScreenShared();
                } else {
                    isPausedLiveData = null;
                }
                updateLiveDataRegistration(2, isPausedLiveData);
                isPausedGetValue = ViewDataBinding.safeUnbox(isPausedLiveData != null ? isPausedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                LiveData<Boolean> isMutedLiveData;
                if (broadcaster != null) {
                    isMutedLiveData = broadcaster.isMuted();
                } else {
                    isMutedLiveData = null;
                }
                updateLiveDataRegistration(3, isMutedLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isMutedLiveData != null ? isMutedLiveData.getValue() : null);
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                mutedVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                LiveData<Boolean> isCameraOnLiveData;
                if (broadcaster != null) {
                    isCameraOnLiveData = broadcaster.isCameraOn();
                } else {
                    isCameraOnLiveData = null;
                }
                updateLiveDataRegistration(4, isCameraOnLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isCameraOnLiveData != null ? isCameraOnLiveData.getValue() : null);
                if ((dirtyFlags & 0x30010L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                cameraOnVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                LiveData<Boolean> isSpeakerLiveData;
                if (broadcaster != null) {
                    isSpeakerLiveData = broadcaster.isSoundOn();
                } else {
                    isSpeakerLiveData = null;
                }
                updateLiveDataRegistration(5, isSpeakerLiveData);
                isSpeakerGetValue = ViewDataBinding.safeUnbox(isSpeakerLiveData != null ? isSpeakerLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                LiveData<Boolean> isHostLiveData;
                if (broadcaster != null) {
                    isHostLiveData = broadcaster.isRunning();
                } else {
                    isHostLiveData = null;
                }
                updateLiveDataRegistration(6, isHostLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isHostLiveData != null ? isHostLiveData.getValue() : null);
                if ((dirtyFlags & 0x30040L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                hostVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                LiveData<String> titleLiveData;
                if (broadcaster != null) {
                    titleLiveData = broadcaster.getLiveTitle();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(7, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                LiveData<String> subtitleLiveData;
                if (broadcaster != null) {
                    subtitleLiveData = broadcaster.getSubtitle();
                } else {
                    subtitleLiveData = null;
                }
                updateLiveDataRegistration(8, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleValue = subtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                LiveData<Boolean> isLoadingLiveData;
                if (broadcaster != null) {
                    isLoadingLiveData = broadcaster.isPreparing();
                } else {
                    isLoadingLiveData = null;
                }
                updateLiveDataRegistration(9, isLoadingLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? isLoadingLiveData.getValue() : null);
                if ((dirtyFlags & 0x30200L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                loadingVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                LiveData<Boolean> isAdminLiveData;
                if (broadcaster != null) {
                    // Same isRunning() LiveData as slot 6; when it turns true one pass makes
                    // subtitleText VISIBLE, enables micButton, cameraButton and settingsButton,
                    // selects chatButton and shows endButton.
                    isAdminLiveData = broadcaster.isRunning();
                } else {
                    isAdminLiveData = null;
                }
                updateLiveDataRegistration(10, isAdminLiveData);
                isAdminGetValue = ViewDataBinding.safeUnbox(isAdminLiveData != null ? isAdminLiveData.getValue() : null);
                if ((dirtyFlags & 0x30400L) != 0) {
                    if (isAdminGetValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // INVISIBLE rather than GONE, so endButton keeps its place in the layout while
                // hidden.
                adminVisibility = (isAdminGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                LiveData<String> noticeLiveData;
                if (broadcaster != null) {
                    noticeLiveData = broadcaster.getStatusMessage();
                } else {
                    noticeLiveData = null;
                }
                updateLiveDataRegistration(11, noticeLiveData);
                if (noticeLiveData != null) {
                    noticeValue = noticeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                LiveData<Boolean> isOwnerLiveData;
                if (broadcaster != null) {
                    // Slot 12 is registered on isNetworkGood(); true shows progressBar.
                    isOwnerLiveData = broadcaster.isNetworkGood();
                } else {
                    isOwnerLiveData = null;
                }
                updateLiveDataRegistration(12, isOwnerLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isOwnerLiveData != null ? isOwnerLiveData.getValue() : null);
                if ((dirtyFlags & 0x31000L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                ownerVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                LiveData<Boolean> isReadyLiveData;
                if (broadcaster != null) {
                    // Slot 13 is registered on isLikeEnabled(); true shows optionLayout.
                    isReadyLiveData = broadcaster.isLikeEnabled();
                } else {
                    isReadyLiveData = null;
                }
                updateLiveDataRegistration(13, isReadyLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isReadyLiveData != null ? isReadyLiveData.getValue() : null);
                if ((dirtyFlags & 0x32000L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                readyVisibility = (getValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                LiveData<String> descLiveData;
                if (broadcaster != null) {
                    // Slot 14 is registered on getStatusText(); its value becomes subtitleText's
                    // text, while slot 7's title goes to titleText.
                    descLiveData = broadcaster.getStatusText();
                } else {
                    descLiveData = null;
                }
                updateLiveDataRegistration(14, descLiveData);
                if (descLiveData != null) {
                    descValue = descLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                LiveData<Boolean> isVisibleLiveData;
                if (broadcaster != null) {
                    isVisibleLiveData = broadcaster.isLive();
                } else {
                    isVisibleLiveData = null;
                }
                updateLiveDataRegistration(15, isVisibleLiveData);
                boolean getValue = ViewDataBinding.safeUnbox(isVisibleLiveData != null ? isVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x38000L) != 0) {
                    if (getValue) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // INVISIBLE rather than GONE, as with endButton, so startButton keeps its space.
                visibleVisibility = (getValue) ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Listeners are attached only on a full rebind, never on a model or value change, since
        // each one looks up this.broadcaster when clicked; buttonBar and optionLayout get null,
        // which removes any listener they had.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.logoImage.setOnClickListener(backClickListener);
            this.buttonBar.setOnClickListener(null);
            this.likeFrame.setOnClickListener(closeViewClickListener);
            this.micButton.setOnClickListener(micToggleClickListener);
            // cameraButton is wired to endClickListener, so a tap runs case 5 (notifyReady);
            // endButton below gets cameraClickListener, case 7 (refreshStatus).
            this.cameraButton.setOnClickListener(endClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.endButton.setOnClickListener(cameraClickListener);
            this.settingsButton.setOnClickListener(settingsClickListener);
            this.soundButton.setOnClickListener(soundClickListener);
            this.chatButton.setOnClickListener(chatClickListener);
            // hitButton gets micClickListener, case 11 (finishLive); micButton above gets case 4,
            // which also calls finishLive.
            this.hitButton.setOnClickListener(micClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.startButton.setOnClickListener(startClickListener);
            this.optionLayout.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            // The value read from isScreenShared drives logoImage through
            // LiveViewHelper.setFadeVisibility.
            LiveViewHelper.setFadeVisibility(this.logoImage, isPausedGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            LiveViewHelper.setSlideVisibility(this.buttonBar, isOnAirGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // subtitleText takes its text from slot 14 and its visibility from slot 6, so two
            // separate values control it.
            TextViewBindingAdapter.setText(this.subtitleText, descValue);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            this.subtitleText.setVisibility(hostVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            this.overlayView.setVisibility(cameraOnVisibility);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            this.broadcastPanel.setVisibility(loadingFlag);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            // A single isRunning value (slot 10) sets the enabled state of three buttons and
            // chatButton's selected state, so all four change together.
            ViewUtils.setEnabledState(this.micButton, isAdminGetValue);
            ViewUtils.setEnabledState(this.cameraButton, isAdminGetValue);
            this.endButton.setVisibility(adminVisibility);
            ViewUtils.setEnabledState(this.settingsButton, isAdminGetValue);
            ViewUtils.setSelectedState(this.chatButton, isAdminGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            ViewUtils.setEnabledState(this.shareButton, isSpeakerGetValue);
            ViewUtils.setEnabledState(this.soundButton, isSpeakerGetValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            this.startButton.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            this.progressBar.setVisibility(ownerVisibility);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            this.optionLayout.setVisibility(readyVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            this.titleLayout.setVisibility(mutedVisibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            TextViewBindingAdapter.setText(this.titleText2, subtitleValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // Both views share slot 9's visibility and are written together here.
            this.thumbnailImage.setVisibility(loadingVisibility);
            this.descText.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // descText's text comes from slot 11 but its visibility from slot 9, so its text can
            // change while it is hidden.
            TextViewBindingAdapter.setText(this.descText, noticeValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // Written only on 0x10000 or 0x20000, the same bits under which labelValue was read.
        if ((dirtyFlags & 0x30000L) != 0) {

            TextViewBindingAdapter.setText(this.actionText, labelValue);
        }
    }

    /**
     * Dispatches a click by the number its listener was built with; each case reads
     * this.broadcaster and does nothing when it is null, so taps before setBroadcaster are
     * ignored. Several numbers reach one method: 1 and 2 clearSession, 4 and 11 finishLive, 5 and
     * 8 notifyReady, 6 and 9 cancelBroadcast, 7 and 10 refreshStatus; 3 calls startBroadcast and
     * 12 resetState.
     */
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same reference.
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    // Case 1 is closeButton's listener.
                    broadcaster.clearSession();
                }
                break;
            }
            case 2: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    // Case 2 is likeFrame's listener.
                    broadcaster.clearSession();
                }
                break;
            }
            case 3: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    // Case 3 is logoImage's listener (backClickListener).
                    broadcaster.startBroadcast();
                }
                break;
            }
            case 4: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.finishLive();
                }
                break;
            }
            case 5: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.notifyReady();
                }
                break;
            }
            case 6: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.cancelBroadcast();
                }
                break;
            }
            case 7: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.refreshStatus();
                }
                break;
            }
            case 8: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.notifyReady();
                }
                break;
            }
            case 9: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.cancelBroadcast();
                }
                break;
            }
            case 10: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.refreshStatus();
                }
                break;
            }
            case 11: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    broadcaster.finishLive();
                }
                break;
            }
            case 12: {
                BroadcastViewModel broadcaster = this.broadcaster;
                boolean hasBroadcaster = (broadcaster != null);
                if (hasBroadcaster) {
                    // Case 12 is startButton's listener.
                    broadcaster.resetState();
                }
                break;
            }
        }
    }

    /**
     * True while any bit is set, including before the first executeBindings, since the flags start
     * at -1 and the constructor then sets 0x20000.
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
     * Only variable id 15 is accepted and goes through setBroadcaster; any other id returns false,
     * so the caller can tell the value was not applied, and a value of another type fails the cast
     * with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setBroadcaster((com.soldeno.lysn.live.broadcaster.BroadcastViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

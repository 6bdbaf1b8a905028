/*
 * Keeps a report layout in step with a BroadcastReportViewModel. Seventeen LiveData values from
 * the view model fill eight text views. They also set the visibility of seven LinearLayout blocks,
 * the progress bar, reportTitle, reportReason and a tinted frame. A tap on the close text view
 * calls the view model's reload(). setReport and onFieldChange each set bits in mDirtyFlags, which
 * leads to a rebind. executeBindings then takes and clears those bits under the lock on this,
 * re-reads only the LiveData whose own, view-model or full-rebind bit is set, and writes to just
 * the matching views.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

/**
 * Implements ViewClickCallback so it can hand itself to the ViewClickListener built in the
 * constructor, and onViewClicked is where that callback lands.
 */
public class BroadcastReportBinding extends ReportLayoutBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, each paired with its index in the
     * objects array; the static block fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Assigned once in the constructor and attached to mCloseTextView only on a full-rebind pass
     * (bit 0x40000).
     */
    private final View.OnClickListener mClickListener;
    private final LinearLayout mBlockLayoutA;
    private final LinearLayout mBlockLayoutB;
    private final LinearLayout mBlockLayoutC;
    private final LinearLayout mBlockLayoutD;
    private final LinearLayout mBlockLayoutE;
    private final LinearLayout mBlockLayoutF;
    private final LinearLayout mBlockLayoutG;
    private final FrameLayout mFrameLayout;
    private final ConstraintLayout mRootLayout;
    private final CustomProgressBar mProgressBar;
    private final TextView mCloseTextView;
    // One bit per observed LiveData plus the view model and the initial bind
    private long mDirtyFlags = -1L;

    public BroadcastReportBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 22 slots (indices 0-21), one per view, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each onLiveDataNChanged handler ORs in 1<<N, here 1<<14 = 16384, and returns true only for
     * fieldId 0, the id under which a LiveData change is reported. Any other fieldId leaves the
     * flags alone and returns false, so no rebind is requested.
     */
    private boolean onLiveData14Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData6Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData7Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData15Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData16Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData0Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData4Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData13Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData12Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData5Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData9Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData2Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData3Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData11Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData1Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData10Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveData8Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Every mask in executeBindings includes 0x40000
            // (262144), so the next pass refreshes all views and also reattaches the click
            // listener, which keys on this bit alone.
            mDirtyFlags = 0x40000;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case
        // N must stay paired both with the LiveData registered under N and with bit 1<<N. Ids
        // outside 0-16 return false.
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((LiveData<String>) object, fieldId);
            case 1:
                return onLiveData1Changed((LiveData<Boolean>) object, fieldId);
            case 2:
                return onLiveData2Changed((LiveData<Boolean>) object, fieldId);
            case 3:
                return onLiveData3Changed((LiveData<String>) object, fieldId);
            case 4:
                return onLiveData4Changed((LiveData<Boolean>) object, fieldId);
            case 5:
                return onLiveData5Changed((LiveData<String>) object, fieldId);
            case 6:
                return onLiveData6Changed((LiveData<Boolean>) object, fieldId);
            case 7:
                return onLiveData7Changed((LiveData<String>) object, fieldId);
            case 8:
                return onLiveData8Changed((LiveData<Boolean>) object, fieldId);
            case 9:
                return onLiveData9Changed((LiveData<String>) object, fieldId);
            case 10:
                return onLiveData10Changed((LiveData<String>) object, fieldId);
            case 11:
                return onLiveData11Changed((LiveData<Boolean>) object, fieldId);
            case 12:
                return onLiveData12Changed((LiveData<Boolean>) object, fieldId);
            case 13:
                return onLiveData13Changed((LiveData<String>) object, fieldId);
            case 14:
                return onLiveData14Changed((LiveData<Boolean>) object, fieldId);
            case 15:
                return onLiveData15Changed((LiveData<Boolean>) object, fieldId);
            case 16:
                return onLiveData16Changed((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setReport(BroadcastReportViewModel newReport) {
        // The view model is stored before the bit is set, so the rebind reads the new one. Bit
        // 0x20000 (131072) is part of every LiveData mask, so all seventeen LiveData are fetched
        // again and re-registered, and each slot's old registration is replaced.
        this.report = newReport;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000;
        }
        // 15 is this binding's variable id for report, the same id setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int fieldId, View view) {
        // The id and view arguments are ignored. With no view model set the tap does nothing;
        // otherwise it asks the view model to reload.
        BroadcastReportViewModel viewModel = this.report;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.reload();
        }
    }

    @Override
    protected void executeBindings() {
        // These defaults only reach a view under the same mask that computes them, so a skipped
        // block never overwrites a view with GONE or null.
        long dirtyFlags = 0;
        String likesFree = null;
        String airingTime = null;
        String likesPay = null;
        String likesTotal = null;
        int likesPayVisible = android.view.View.GONE;
        int avgViewersVisible = android.view.View.GONE;
        int viewersVisible = android.view.View.GONE;
        int progressVisible = android.view.View.GONE;
        int totalVisible = android.view.View.GONE;
        int talkFinishedVisible = android.view.View.GONE;
        int talkUnFinishedVisible = android.view.View.GONE;
        int airingTimeVisible = android.view.View.GONE;
        String liveStartDate = null;
        String streamingTime = null;
        int frameLayoutVisible = android.view.View.GONE;
        String avgViewers = null;
        int frameLayoutBackgroundColor = 0;
        String viewersCount = null;
        int likesFreeVisible = android.view.View.GONE;
        // Copying and zeroing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setReport runs meanwhile. When
        // it is null, every slot is registered with null, texts become null and each visibility
        // takes its false case.
        BroadcastReportViewModel reportViewModel = report;
        // 524287 is bits 0-18, so this holds whenever any LiveData, the view model or the
        // full-rebind bit is dirty.
        if ((dirtyFlags & 524287) != 0) {
            // Each mask is 393216 (0x60000, the view-model and full-rebind bits) plus the slot's
            // own bit, here 393216 + 1 for slot 0. For example, a new airing time sets only bit
            // value 1, so only this block and the reportStatus write below run.
            if ((dirtyFlags & 393217) != 0) {
                LiveData<String> airingTimeLiveData = reportViewModel != null ? reportViewModel.getAiringTime() : null;
                // Registering under slot 0 observes this LiveData and replaces whatever was
                // registered there before, so its later changes come back through onFieldChange
                // case 0.
                updateLiveDataRegistration(0, airingTimeLiveData);
                if (airingTimeLiveData != null) {
                    airingTime = airingTimeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 393218) != 0) {
                LiveData<Boolean> totalVisibleLiveData = reportViewModel != null ? reportViewModel.getTotalVisible() : null;
                updateLiveDataRegistration(1, totalVisibleLiveData);
                // safeUnbox turns a null value, from a missing LiveData or one not yet set, into
                // false, so the block stays GONE.
                boolean totalVisibleBits = ViewDataBinding.safeUnbox(totalVisibleLiveData != null ? totalVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 393218) != 0) {
                    dirtyFlags |= totalVisibleBits ? 0x4000000 : 0x2000000;
                }
                totalVisible = totalVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 393220) != 0) {
                LiveData<Boolean> likesFreeVisibleLiveData = reportViewModel != null ? reportViewModel.getLikesFreeVisible() : null;
                updateLiveDataRegistration(2, likesFreeVisibleLiveData);
                boolean likesFreeVisibleBits = ViewDataBinding.safeUnbox(likesFreeVisibleLiveData != null ? likesFreeVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 393220) != 0) {
                    dirtyFlags |= likesFreeVisibleBits ? 0x10000000000L : 0x8000000000L;
                }
                likesFreeVisible = likesFreeVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 393224) != 0) {
                LiveData<String> likesPayLiveData = reportViewModel != null ? reportViewModel.getLikesPay() : null;
                updateLiveDataRegistration(3, likesPayLiveData);
                if (likesPayLiveData != null) {
                    likesPay = likesPayLiveData.getValue();
                }
            }
            if ((dirtyFlags & 393232) != 0) {
                LiveData<Boolean> airingTimeVisibleLiveData = reportViewModel != null ? reportViewModel.getAiringTimeVisible() : null;
                updateLiveDataRegistration(4, airingTimeVisibleLiveData);
                boolean airingTimeVisibleBits = ViewDataBinding.safeUnbox(airingTimeVisibleLiveData != null ? airingTimeVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 393232) != 0) {
                    dirtyFlags |= airingTimeVisibleBits ? 0x4000000000L : 0x2000000000L;
                }
                airingTimeVisible = airingTimeVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 393248) != 0) {
                LiveData<String> likesTotalLiveData = reportViewModel != null ? reportViewModel.getLikesTotal() : null;
                updateLiveDataRegistration(5, likesTotalLiveData);
                if (likesTotalLiveData != null) {
                    likesTotal = likesTotalLiveData.getValue();
                }
            }
            if ((dirtyFlags & 393280) != 0) {
                LiveData<Boolean> talkFinishedLiveData = reportViewModel != null ? reportViewModel.getTalkFinished() : null;
                updateLiveDataRegistration(6, talkFinishedLiveData);
                boolean talkFinishedBits = ViewDataBinding.safeUnbox(talkFinishedLiveData != null ? talkFinishedLiveData.getValue() : null);
                if ((dirtyFlags & 393280) != 0) {
                    dirtyFlags |= talkFinishedBits ? 0x10000000 : 0x8000000;
                    dirtyFlags |= talkFinishedBits ? 0x400000000L : 0x200000000L;
                }
                // True hides reportTitle and shows mBlockLayoutD and reportReason. False or null
                // does the reverse, so exactly one of the two groups is visible.
                talkFinishedVisible = talkFinishedBits ? View.GONE : View.VISIBLE;
                talkUnFinishedVisible = talkFinishedBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 393344) != 0) {
                LiveData<String> liveStartDateLiveData = reportViewModel != null ? reportViewModel.getLiveStartDate() : null;
                updateLiveDataRegistration(7, liveStartDateLiveData);
                if (liveStartDateLiveData != null) {
                    liveStartDate = liveStartDateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 393472) != 0) {
                LiveData<Boolean> viewersVisibleLiveData = reportViewModel != null ? reportViewModel.getViewersVisible() : null;
                updateLiveDataRegistration(8, viewersVisibleLiveData);
                boolean viewersVisibleBits = ViewDataBinding.safeUnbox(viewersVisibleLiveData != null ? viewersVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 393472) != 0) {
                    dirtyFlags |= viewersVisibleBits ? 0x1000000000L : 0x800000000L;
                }
                viewersVisible = viewersVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 393728) != 0) {
                LiveData<String> likesFreeLiveData = reportViewModel != null ? reportViewModel.getLikesFree() : null;
                updateLiveDataRegistration(9, likesFreeLiveData);
                if (likesFreeLiveData != null) {
                    likesFree = likesFreeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 394240) != 0) {
                LiveData<String> viewersCountLiveData = reportViewModel != null ? reportViewModel.getViewersCount() : null;
                updateLiveDataRegistration(10, viewersCountLiveData);
                if (viewersCountLiveData != null) {
                    viewersCount = viewersCountLiveData.getValue();
                }
            }
            if ((dirtyFlags & 395264) != 0) {
                LiveData<Boolean> likesPayVisibleLiveData = reportViewModel != null ? reportViewModel.getLikesPayVisible() : null;
                updateLiveDataRegistration(11, likesPayVisibleLiveData);
                boolean likesPayVisibleBits = ViewDataBinding.safeUnbox(likesPayVisibleLiveData != null ? likesPayVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 395264) != 0) {
                    dirtyFlags |= likesPayVisibleBits ? 0x40000000 : 0x20000000;
                }
                likesPayVisible = likesPayVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 397312) != 0) {
                LiveData<Boolean> avgViewersVisibleLiveData = reportViewModel != null ? reportViewModel.getAvgViewersVisible() : null;
                updateLiveDataRegistration(12, avgViewersVisibleLiveData);
                boolean avgViewersVisibleBits = ViewDataBinding.safeUnbox(avgViewersVisibleLiveData != null ? avgViewersVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 397312) != 0) {
                    dirtyFlags |= avgViewersVisibleBits ? 0x100000000L : 0x80000000L;
                }
                avgViewersVisible = avgViewersVisibleBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 401408) != 0) {
                LiveData<String> avgViewersLiveData = reportViewModel != null ? reportViewModel.getAvgViewers() : null;
                updateLiveDataRegistration(13, avgViewersLiveData);
                if (avgViewersLiveData != null) {
                    avgViewers = avgViewersLiveData.getValue();
                }
            }
            if ((dirtyFlags & 409600) != 0) {
                LiveData<Boolean> dataLiveData = reportViewModel != null ? reportViewModel.getNoData() : null;
                updateLiveDataRegistration(14, dataLiveData);
                boolean noDataBits = ViewDataBinding.safeUnbox(dataLiveData != null ? dataLiveData.getValue() : null);
                if ((dirtyFlags & 409600) != 0) {
                    dirtyFlags |= noDataBits ? 0x100000 : 0x80000;
                    dirtyFlags |= noDataBits ? 0x400000 : 0x200000;
                }
                // True leaves the frame INVISIBLE on a transparent background, still taking its
                // space in the layout. False or null shows it over R.color.clr_bk_80.
                frameLayoutVisible = noDataBits ? View.INVISIBLE : View.VISIBLE;
                int noDataBackgroundColor = noDataBits ? android.R.color.transparent : R.color.clr_bk_80;
                // The colour resource is resolved through the frame's context here, so the write
                // below only has to wrap the int in a drawable.
                frameLayoutBackgroundColor = ViewDataBinding.getColorFromResource(mFrameLayout, noDataBackgroundColor);
            }
            if ((dirtyFlags & 425984) != 0) {
                LiveData<Boolean> loadingLiveData = reportViewModel != null ? reportViewModel.getLoading() : null;
                updateLiveDataRegistration(15, loadingLiveData);
                boolean loadingBits = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if ((dirtyFlags & 425984) != 0) {
                    dirtyFlags |= loadingBits ? 0x1000000 : 0x800000;
                }
                progressVisible = loadingBits ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 458752) != 0) {
                LiveData<String> streamingTimeLiveData = reportViewModel != null ? reportViewModel.getStreamingTime() : null;
                updateLiveDataRegistration(16, streamingTimeLiveData);
                if (streamingTimeLiveData != null) {
                    streamingTime = streamingTimeLiveData.getValue();
                }
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is touched
        // only when that value was recomputed in this pass.
        if ((dirtyFlags & 393344) != 0) {
            TextViewBindingAdapter.setText(this.reportTitle, liveStartDate);
        }
        // reportTitle takes its text from slot 7 and its visibility from slot 6, so a change to
        // either one updates only that half.
        if ((dirtyFlags & 393280) != 0) {
            this.reportTitle.setVisibility(talkFinishedVisible);
            this.mBlockLayoutD.setVisibility(talkUnFinishedVisible);
            this.reportReason.setVisibility(talkUnFinishedVisible);
        }
        if ((dirtyFlags & 409600) != 0) {
            ViewBindingAdapter.setBackground(this.mFrameLayout, Converters.convertColorToDrawable(frameLayoutBackgroundColor));
            this.mFrameLayout.setVisibility(frameLayoutVisible);
        }
        if ((dirtyFlags & 393218) != 0) {
            this.mBlockLayoutA.setVisibility(totalVisible);
        }
        if ((dirtyFlags & 395264) != 0) {
            this.mBlockLayoutB.setVisibility(likesPayVisible);
        }
        if ((dirtyFlags & 393220) != 0) {
            this.mBlockLayoutC.setVisibility(likesFreeVisible);
        }
        // 262144 is the full-rebind bit alone, so the listener is set on the first pass and after
        // invalidateAll, not on ordinary value changes.
        if ((dirtyFlags & 262144) != 0) {
            this.mCloseTextView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 425984) != 0) {
            this.mProgressBar.setVisibility(progressVisible);
        }
        if ((dirtyFlags & 393472) != 0) {
            this.mBlockLayoutE.setVisibility(viewersVisible);
        }
        if ((dirtyFlags & 397312) != 0) {
            this.mBlockLayoutF.setVisibility(avgViewersVisible);
        }
        if ((dirtyFlags & 393232) != 0) {
            this.mBlockLayoutG.setVisibility(airingTimeVisible);
        }
        if ((dirtyFlags & 393217) != 0) {
            TextViewBindingAdapter.setText(this.reportStatus, airingTime);
        }
        if ((dirtyFlags & 401408) != 0) {
            TextViewBindingAdapter.setText(this.reportTarget, avgViewers);
        }
        if ((dirtyFlags & 393248) != 0) {
            TextViewBindingAdapter.setText(this.reportContent, likesTotal);
        }
        if ((dirtyFlags & 393224) != 0) {
            TextViewBindingAdapter.setText(this.reportReply, likesPay);
        }
        if ((dirtyFlags & 393728) != 0) {
            TextViewBindingAdapter.setText(this.reportAction, likesFree);
        }
        if ((dirtyFlags & 394240) != 0) {
            TextViewBindingAdapter.setText(this.reportNote, viewersCount);
        }
        if ((dirtyFlags & 458752) != 0) {
            TextViewBindingAdapter.setText(this.reportDate, streamingTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 start value; there are no child bindings to
        // ask.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private BroadcastReportBinding(DataBindingComponent bindingComponent,
                                   View view,
                                   Object[] objects) {
        // 17 is the number of observable slots, one per LiveData id 0-16. The objects indices
        // follow the layout's binding slots, and 20 and 21 are the id-only views listed in
        // sViewsWithIds.
        super(bindingComponent, view, 17
                , (TextView) objects[3]
                , (Guideline) objects[20]
                , (TextView) objects[2]
                , (TextView) objects[21]
                , (TextView) objects[10]
                , (TextView) objects[8]
                , (TextView) objects[12]
                , (TextView) objects[14]
                , (TextView) objects[16]
                , (TextView) objects[6]
                , (TextView) objects[4]
        );
        // Clears the slot tags that mapBindings used to find each view.
        this.reportTitle.setTag(null);
        this.mRootLayout = (ConstraintLayout) objects[0];
        this.mRootLayout.setTag(null);
        this.mFrameLayout = (FrameLayout) objects[1];
        this.mFrameLayout.setTag(null);
        this.mBlockLayoutA = (LinearLayout) objects[11];
        this.mBlockLayoutA.setTag(null);
        this.mBlockLayoutB = (LinearLayout) objects[13];
        this.mBlockLayoutB.setTag(null);
        this.mBlockLayoutC = (LinearLayout) objects[15];
        this.mBlockLayoutC.setTag(null);
        this.mBlockLayoutD = (LinearLayout) objects[17];
        this.mBlockLayoutD.setTag(null);
        this.mCloseTextView = (TextView) objects[18];
        this.mCloseTextView.setTag(null);
        this.mProgressBar = (CustomProgressBar) objects[19];
        this.mProgressBar.setTag(null);
        this.mBlockLayoutE = (LinearLayout) objects[5];
        this.mBlockLayoutE.setTag(null);
        this.mBlockLayoutF = (LinearLayout) objects[7];
        this.mBlockLayoutF.setTag(null);
        this.mBlockLayoutG = (LinearLayout) objects[9];
        this.mBlockLayoutG.setTag(null);
        this.reportReason.setTag(null);
        this.reportStatus.setTag(null);
        this.reportTarget.setTag(null);
        this.reportContent.setTag(null);
        this.reportReply.setTag(null);
        this.reportAction.setTag(null);
        this.reportNote.setTag(null);
        this.reportDate.setTag(null);
        // Links the root view to this binding so the binding can be looked up from it.
        setRootTag(view);
        // Must exist before invalidateAll, because the first pass attaches it to mCloseTextView.
        this.mClickListener = new ViewClickListener(this, 1);
        // Swaps the all-ones start value for just the full-rebind bit and requests the first bind.
        invalidateAll();
    }

    static {
        // Only these two views are found by id; every other slot is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.report_bottom_description, 21);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted, and it goes through setReport so the dirty bit and rebind
        // follow. Any other id returns false. A value for 15 that is not a
        // BroadcastReportViewModel fails the cast.
        if (15 == variableId) {
            setReport((BroadcastReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

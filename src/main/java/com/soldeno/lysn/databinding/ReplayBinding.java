/*
 * Concrete replay-screen binding that keeps eleven LiveData values of a ReplayViewModel observed
 * and pushes them into the views. One long, mDirtyFlags, records what changed: bits 1 to 1024
 * belong to the eleven observed slots, 2048 marks a new view model and 4096 marks invalidateAll.
 * The onChange handlers set a slot's bit when its LiveData reports a change, setViewModel and
 * invalidateAll set the high bits, and executeBindings takes and clears the flags, re-reads and
 * re-registers each LiveData whose mask matches, then updates only the views tied to those masks.
 * The methods read and write mDirtyFlags inside synchronized (this).
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.tool.LiveViewHelper;
import com.soldeno.lysn.live.replay.ReplayViewModel;
import com.soldeno.lysn.tools.MaxHeightRecyclerView;

public class ReplayBinding extends ReplayBaseBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null; //멤버변수
    /**
     * Maps layout ids to bindings-array indexes 8 to 16 for views that have no binding expression;
     * indexes 0 to 7 go to the views whose tags the private constructor clears.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray(); //멤버변수

    /**
     * Starts at -1 so every bit reads as pending; the constructor's invalidateAll replaces it with
     * 4096 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root view taken from index 0; in this class it is held only so its tag can be cleared.
     */
    private final CoordinatorLayout rootLayout;

    // 레이아웃 id와 바인딩 배열 인덱스 매핑
    static {
        // Each index here must match the cast the private constructor applies to that slot, for
        // example 11 is read as the artist TextView and 16 as the MaxHeightRecyclerView.
        SPARSE_VIEW_IDS.put(R.id.player_root, 8);
        SPARSE_VIEW_IDS.put(R.id.surface_view, 9);
        SPARSE_VIEW_IDS.put(R.id.top_title_layout, 10);
        SPARSE_VIEW_IDS.put(R.id.artist_name, 11);
        SPARSE_VIEW_IDS.put(R.id.quality_button, 12);
        SPARSE_VIEW_IDS.put(R.id.close, 13);
        SPARSE_VIEW_IDS.put(R.id.sheetBackground, 14);
        SPARSE_VIEW_IDS.put(R.id.quality_sheet, 15);
        SPARSE_VIEW_IDS.put(R.id.quality_option_list, 16);
    }

    /**
     * Maps 17 slots, indexes 0 to 16, which covers the highest index in SPARSE_VIEW_IDS, and
     * passes the resulting array to the private constructor.
     */
    public ReplayBinding(DataBindingComponent parent, View root)
    {
        this(parent,root , ViewDataBinding.mapBindings(parent,root,17, INCLUDES,SPARSE_VIEW_IDS));

    }
    /**
     * Slot 5 holds the loading LiveData; bit 32 is caught by the 6176 mask that sets the progress
     * bar's visibility. Like every handler here it returns true only for fieldId 0, the id
     * LiveData changes arrive with, and a true result tells ViewDataBinding to schedule a rebind.
     */
    private boolean onChangeProgressVisible(MutableLiveData<Boolean> isLoading , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 32L;
            }
            return true;
        }

        return false;

    }
    /**
     * Slot 3 holds the duration-text LiveData; bit 8 is caught by the 6152 mask that writes
     * timeText.
     */
    private boolean onChangeTime(MutableLiveData<String> time , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 8L;
            }
            return true;

        }
        return false;

    }
    /**
     * Slot 6 holds the isLoaded LiveData; bit 64 is caught by the 0x1840 mask that sets
     * bottomControls' visibility.
     */
    private boolean onChangeControlsVisible(MutableLiveData<Boolean> visible , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 64L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 10 holds the isPlaying LiveData; bit 1024 lies inside the 0x1E00 mask, so a play-state
     * change first re-reads hasError and only reaches the icon when that value is false.
     */
    private boolean onChangePlayingState(MutableLiveData<Boolean> isPlaying , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1024L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 9 holds the hasError LiveData; bit 512 also falls in 0x1E00 and decides between the
     * retry icon and the play-state icon.
     */
    private boolean onChangeQualityVisible(MutableLiveData<Boolean> visible , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 512L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 0 holds the position-text LiveData; bit 1 is caught by the 6145 mask that writes
     * titleText.
     */
    private boolean onChangeTitle(MutableLiveData<String> title , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1L;
            }
            return true;

        }
        return false;

    }
    /**
     * Slot 7 holds the isPlayable LiveData; bit 128 is caught by the 0x1880 mask that sets
     * titleText's visibility.
     */
    private boolean onChangeRetryIcon(MutableLiveData<Boolean> replayIcon , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |=128L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 1 holds the duration-seconds LiveData; bit 2 is caught by the 6146 mask that sets the
     * seek bar's max.
     */
    private boolean onChangeMax(MutableLiveData<Integer> max , int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 2L;
            }
            return true;

        }
        return false;

    }
    /**
     * Slot 2 holds the position-seconds LiveData; bit 4 is caught by the 6148 mask that sets the
     * seek bar's progress.
     */
    private boolean onChangeProgress(MutableLiveData<Integer> progress , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 4L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 4 holds the buffered-seconds LiveData; bit 16 is caught by the 6160 mask that sets the
     * secondary progress.
     */
    private boolean onChangeSecondaryProgress(MutableLiveData<Integer> progress , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |=16L;

            }
            return true;

        }
        return false;

    }
    /**
     * Slot 8 holds the controlsVisible LiveData; bit 256 is caught by the 0x1900 mask that feeds
     * the play button and sheet container.
     */
    private boolean onChangeIconTint(MutableLiveData<Boolean> tint , int fieldId)
    {

        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 256L;

            }
            return true;

        }
        return false;

    }

    /**
     * Assigns rather than ORs: 4096 is part of every mask in executeBindings, so the next pass
     * runs every block and any other pending bit would add nothing.
     */
    @Override//기존메서드 오버라이딩
    public void invalidateAll() {
        //dirty flag초기화
        synchronized (this)
        {
            mDirtyFlags = 4096L;

        }
        //화면을 새롭게 그림
        requestRebind();

    }

    /**
     * Routes a change from an observed slot to its handler. The casts are unchecked, so these
     * cases must stay in step with the updateLiveDataRegistration slots in executeBindings, slot 0
     * position text through slot 10 isPlaying; any other index returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object viewModel, int fieldId) {

        switch (index)
        {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) viewModel, fieldId);

            case 1 :
                return onChangeMax((MutableLiveData<Integer>) viewModel, fieldId);

            case 2 :
                return onChangeProgress((MutableLiveData<Integer>) viewModel, fieldId);

            case 3 :
                return onChangeTime((MutableLiveData<String>) viewModel, fieldId);

            case 4:
                return onChangeSecondaryProgress((MutableLiveData<Integer>) viewModel, fieldId);
            case 5:
                return onChangeProgressVisible((MutableLiveData<Boolean>) viewModel, fieldId);

            case 6:
                return onChangeControlsVisible((MutableLiveData<Boolean>) viewModel, fieldId);

            case 7:
                return onChangeRetryIcon((MutableLiveData<Boolean>) viewModel, fieldId);
            case 8:
                return onChangeIconTint((MutableLiveData<Boolean>) viewModel, fieldId);

            case 9:
                return onChangeQualityVisible((MutableLiveData<Boolean>) viewModel, fieldId);

            case 10:
                return onChangePlayingState((MutableLiveData<Boolean>) viewModel, fieldId);

            default: return false;



        }

    }

    /**
     * Bit 2048 is in every mask, so the next pass moves all registrations to the new model's
     * LiveData, and a null model unregisters them and leaves the views at their defaults. The id
     * 15 sent to notifyPropertyChanged is the one setVariable accepts.
     */
    @Override
    public void setViewModel(ReplayViewModel replayViewModel) {

        this.viewModel = replayViewModel;
        //multi thread로 동작 될수 있기 때문에
        synchronized(this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        // Local copy of the flags; the branch bits ORed into it below stay in this method and
        // never reach mDirtyFlags.
        long viewModelDataLong;
        // Defaults used when the model or a LiveData is null: 0 for numbers and false for flags,
        // which safeUnbox also yields for null values.
        int indicatorMax = 0;
        int indicatorProgress = 0;
        int indicatorSecondaryProgress = 0;
        int progressVisibility = 0;
        int bottomControlsVisibility = 0;
        int titleVisibility = 0;
        boolean controlsVisibleGetValue = false;
        boolean isErrorGetValue = false;
        boolean isPlayingGetValue = false;
        Drawable      pauseIcon = null;
        // Copying and clearing in one locked step means a change reported while this pass runs
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this)
        {
            viewModelDataLong = this.mDirtyFlags;
            //mDirtyFlags를 thread에 의해 변경될수 있기 때문에
            this.mDirtyFlags = 0L;

        }
        String currentPositionTextdata = null;
        String durationTextedata= null;
        ReplayViewModel replayViewModel = this.viewModel;
        // 0x1FFF covers bits 1 through 4096; if none is set, no LiveData is read or re-registered
        // in this pass.
        if ((0x1FFFL & viewModelDataLong) != 0L)
        {
            // 6145 = 4096 + 2048 + 1, so a full refresh, a new model or a slot 0 change re-reads
            // the position text; each later block follows the same pattern with its own slot bit.
            if ((viewModelDataLong & 6145L) != 0L)
            {
                LiveData<String> titleString = null;
                if (replayViewModel != null) {
                    titleString = replayViewModel.getPositionTextLiveData();
                }
                // Registering even a null LiveData replaces what slot 0 observed before, so the
                // previous model's LiveData stops triggering this binding.
                this.updateLiveDataRegistration(0,titleString);
                //Live data ->title데이터를 넘겨 받음
                if (titleString != null)
                {
                    currentPositionTextdata = titleString.getValue();

                }

            }
            if ((viewModelDataLong & 6146L) != 0)
            {
                LiveData<Integer> indicatorLiveData = null;
                if (replayViewModel != null)
                {
                    indicatorLiveData = replayViewModel.getDurationSecondsLiveData();

                }
                updateLiveDataRegistration(1, indicatorLiveData);

                if (indicatorLiveData != null)
                {
                    //get value
                    Integer value = indicatorLiveData.getValue();
                    // A null Integer unboxes to 0, so an unset duration gives the seek bar a max
                    // of 0.
                    indicatorMax = safeUnbox(value);

                }

            }
            if ((viewModelDataLong & 6148L) != 0)
            {
                LiveData<Integer> firstPaneProgress = null;
                if (replayViewModel != null)
                {
                    firstPaneProgress = replayViewModel.getPositionSecondsLiveData();

                }
                updateLiveDataRegistration(2, firstPaneProgress);

                if (firstPaneProgress != null)
                {
                    indicatorProgress = safeUnbox(firstPaneProgress.getValue());

                }

            }
            if ((viewModelDataLong & 6152L) != 0)
            {
                LiveData<String> duration = null;
                if (replayViewModel != null)
                {
                    duration = replayViewModel.getDurationTextLiveData();

                }
                updateLiveDataRegistration(3, duration);

                //데이터 get value
                if (duration != null)
                {
                    durationTextedata = duration.getValue();

                }

            }

            if ((viewModelDataLong & 6160L) != 0)
            {
                LiveData<Integer> secondaryProgress = null;
                if (replayViewModel != null)
                {
                    secondaryProgress = replayViewModel.getBufferedSecondsLiveData();

                }
                updateLiveDataRegistration(4, secondaryProgress);

                if (secondaryProgress != null)
                {
                    Integer value = secondaryProgress.getValue();
                    indicatorSecondaryProgress = safeUnbox(value);

                }

            }

            // 6176 = 4096 + 2048 + 32 for the loading LiveData; the progress bar is VISIBLE only
            // when it holds true, and GONE for false or null.
            long loadingLiveDataSwitch = viewModelDataLong & 6176L;

            if (loadingLiveDataSwitch != 0L)
            {
                LiveData<Boolean> idControlorTitle = null;
                if (replayViewModel != null)
                {
                    idControlorTitle = replayViewModel.getLoadingLiveData();

                }
                updateLiveDataRegistration(5, idControlorTitle);

                boolean loadingGetValueToBind = false;
                if (idControlorTitle != null)
                {
                    loadingGetValueToBind = safeUnbox(idControlorTitle.getValue());

                }

                if (loadingLiveDataSwitch != 0L)
                {
                    if (loadingGetValueToBind)
                    {
                        viewModelDataLong |= 1048576L;

                    }else
                    {
                        viewModelDataLong |= 524288L;

                    }

                }
                if (!loadingGetValueToBind)
                {
                    progressVisibility = View.GONE;

                }else
                {
                    progressVisibility = View.VISIBLE;

                }

            }
            // 0x1840 adds bit 64 for the isLoaded LiveData, which decides whether bottomControls
            // is VISIBLE or GONE.
            long controlsVisibleToField = viewModelDataLong & 0x1840L;
            if (controlsVisibleToField != 0L)
            {
                LiveData<Boolean> isVisibleLivedata = null;
                if (replayViewModel != null)
                {
                    isVisibleLivedata = replayViewModel.isLoadedLiveData();

                }
                updateLiveDataRegistration(6, isVisibleLivedata);

                boolean isVisibleGetValue = false;
                if (isVisibleLivedata != null)
                {
                    isVisibleGetValue = safeUnbox(isVisibleLivedata.getValue());

                }

                if (controlsVisibleToField != 0L)
                {
                    if (isVisibleGetValue)
                    {
                        viewModelDataLong |= 16384L;

                    }else
                    {
                        viewModelDataLong |= 8192L;

                    }

                }
                if (!isVisibleGetValue)
                {
                    bottomControlsVisibility = View.GONE;

                }else
                {
                    bottomControlsVisibility = View.VISIBLE;


                }

            }
            // 0x1880 adds bit 128; isPlayable true shows titleText, while false or null hides it
            // with GONE.
            long playableControlsVisible = viewModelDataLong & 0x1880L;

            if (playableControlsVisible != 0L)
            {
                LiveData<Boolean> isMarginTop = null;
                if (replayViewModel != null)
                {
                    isMarginTop = replayViewModel.isPlayableLiveData();

                }
                updateLiveDataRegistration(7,isMarginTop);

               boolean isMarginTopLiveData = false;
                if (isMarginTop != null)
                {
                    //getValue
                    isMarginTopLiveData = safeUnbox(isMarginTop.getValue());

                }
                if (playableControlsVisible != 0L)
                {
                    if (isMarginTopLiveData)
                    {
                        viewModelDataLong |= 262144L;

                    }else
                    {
                        viewModelDataLong |= 131072L;

                    }


                }
                if (!isMarginTopLiveData)
                {
                    titleVisibility = View.GONE;

                }else
                {
                    titleVisibility = View.VISIBLE;

                }

            }
            // 0x1900 adds bit 256; the controlsVisible value read here is passed to
            // LiveViewHelper.setFadeVisibility for the play button and sheet container.
            if ((viewModelDataLong & 0x1900L) != 0L)
            {
                LiveData<Boolean> stringLiveData = null;
                if (replayViewModel != null)
                {
                    stringLiveData = replayViewModel.getControlsVisibleLiveData();


                }
                updateLiveDataRegistration(8, stringLiveData);

                if (stringLiveData != null)
                {
                    controlsVisibleGetValue = safeUnbox(stringLiveData.getValue());

                }

            }
            // 0x1E00 holds both 512 and 1024, so an error change or a play-state change re-reads
            // hasError. Example: with only bit 1024 dirty, hasError reads false, bit 0x8000 is
            // set, and the block below reloads isPlaying.
            if ((viewModelDataLong & 0x1E00L) != 0L)
            {
                LiveData<Boolean> embedLiveData = null;
                if (replayViewModel != null)
                {
                    embedLiveData = replayViewModel.getHasErrorLiveData();


                }
                updateLiveDataRegistration(9, embedLiveData);
                if (embedLiveData != null)
                {
                    isErrorGetValue = safeUnbox(embedLiveData.getValue());


                }

                if ((viewModelDataLong & 0x1E00L) != 0L)
                {
                    if (isErrorGetValue)
                    {
                        viewModelDataLong |= 0x10000L;


                    }else
                    {

                        // This bit is what opens the isPlaying block; with an error present it
                        // stays clear, so slot 10 is neither read nor re-registered in that pass.
                        viewModelDataLong |= 0x8000L;

                    }

                }

            }

        }

        // Tests the local bit set just above, not the stored flags, which is why this block can
        // sit outside the 0x1FFF check.
        if ((viewModelDataLong & 32768L) != 0)
        {

            LiveData<Boolean> isplayableLiveData = null;
            if (replayViewModel != null)
            {
                isplayableLiveData = replayViewModel.isPlayingLiveData();

            }
            updateLiveDataRegistration(10,isplayableLiveData);

            if (isplayableLiveData != null)
            {
                isPlayingGetValue = safeUnbox(isplayableLiveData.getValue());

            }
            if ((viewModelDataLong & 32768L) != 0)
            {
                if (isPlayingGetValue)
                {
                    viewModelDataLong |= 4194304L;

                }else
                {
                    viewModelDataLong |= 2097152L;

                }

            }
            Drawable idControlorTitleNewDrawable = null;
            // Playing shows ic_pause and anything else shows ic_video, both loaded with the play
            // button's context through AppCompatResources.
            if (isPlayingGetValue)
            {
                Context idRetry = this.playButton.getContext();
                int idControlorIdText = R.drawable.ic_pause;
                idControlorTitleNewDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(idRetry, idControlorIdText);
            }else
            {
                Context vectorDrawableCompatId = this.playButton.getContext();
                int pauseIconGetValue = R.drawable.ic_video;
                idControlorTitleNewDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(vectorDrawableCompatId, pauseIconGetValue);

            }
            pauseIcon = idControlorTitleNewDrawable;
        }
        // When slot 9 is false, the icon comes from the slot 10 block. When it is true, ic_retry
        // is loaded and pauseIcon stays null.
        long drawableData = viewModelDataLong & 0x1E00L;
        Drawable idContrlorTitleNewIdText = null;

        //drawable 데이터 set, setting
        if (drawableData != 0L)
        {
            Context pauseDrawableId = null;
            if (!isErrorGetValue)
            {
               idContrlorTitleNewIdText = pauseIcon;

            }else
            {
                pauseDrawableId = this.playButton.getContext();
                int idControlorVisible = R.drawable.ic_retry;
                Drawable idControlorOptionDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(pauseDrawableId, idControlorVisible);
                idContrlorTitleNewIdText = idControlorOptionDrawable;

            }

        }
        // Each write uses the same mask as its read, so a view is touched only when its source was
        // re-read; a lone position change (bit 4) reaches only the 6148 setProgress call.
        if ((viewModelDataLong & 6176L) != 0L)
        {
            this.progressBar.setVisibility(progressVisibility);

        }
        if (drawableData != 0L)
        {
            ImageViewBindingAdapter.setImageDrawable(this.playButton, idContrlorTitleNewIdText);

        }
        if ((viewModelDataLong & 0x1900L) != 0L)
        {
            LiveViewHelper.setFadeVisibility(this.playButton, controlsVisibleGetValue);
            LiveViewHelper.setFadeVisibility(this.sheetContainer, controlsVisibleGetValue);

        }
        if ((viewModelDataLong & 0x1840L) != 0)
        {
            this.bottomControls.setVisibility(bottomControlsVisibility);

        }
        // setMax runs before setProgress, so a new duration and position arriving in one pass are
        // applied against the new max rather than clamped to the old one.
        if ((viewModelDataLong & 6146L) != 0)
        {
            this.seekBar.setMax(indicatorMax);

        }
        if ((viewModelDataLong & 6148L) != 0)
        {
            SeekBarBindingAdapter.setProgress(this.seekBar, indicatorProgress);


        }
        if ((viewModelDataLong & 6160L) != 0)
        {
            this.seekBar.setSecondaryProgress(indicatorSecondaryProgress);

        }
        if ((viewModelDataLong & 6152L) != 0)
        {
            TextViewBindingAdapter.setText(this.timeText, durationTextedata);

        }
        // titleText receives the text read from slot 0, the position-text LiveData.
        if ((viewModelDataLong & 6145L) != 0)
        {
            TextViewBindingAdapter.setText(this.titleText, currentPositionTextdata);

        }
        if ((viewModelDataLong & 0x1880L) != 0L)
        {
            this.titleText.setVisibility(titleVisibility);


        }

    }

    /**
     * True while any bit is set, including the initial -1 and the 4096 from invalidateAll, and
     * false right after executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this)
        {
            if (mDirtyFlags !=0L)
            {

                return true;

            }
            return false;
        }

    }
    /**
     * Passes 11 as the local field count, one more than the highest slot (10) given to
     * updateLiveDataRegistration; the casts must follow the index layout of SPARSE_VIEW_IDS plus
     * the bound views at 0 to 7.
     */
    private ReplayBinding(DataBindingComponent decor, View root, Object[] objects)
    {

        super(decor , root , 11,
                (TextView)objects[11],  (View)objects[13], (ProgressBar)objects[6],
                (ImageView)objects[7], (LinearLayout)objects[2],  (CoordinatorLayout )objects[1],
                (FrameLayout)objects[8], (FrameLayout)objects[12],(MaxHeightRecyclerView)objects[16],
                (LinearLayout)objects[15], (SeekBar) objects[5], (View)objects[14],  (SurfaceView)objects[9],
                (LinearLayout)objects[10],(TextView) objects[4], (TextView)objects[3]);
        this.rootLayout = (CoordinatorLayout) objects[0];
        // The bound views at indexes 0 to 7 have their tags cleared once mapping is done, and
        // setRootTag then ties this binding to the root view so it can be looked up from it.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.playButton.setTag(null);
        this.bottomControls.setTag(null);
        this.sheetContainer.setTag(null);
        this.seekBar.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);

        //view데이터 초기화가 끝남
        setRootTag(root);

        // Sets bit 4096 and requests the first rebind, so every view is filled from the defaults
        // even before a view model is set.
        invalidateAll();

    }

    /**
     * Accepts only id 15, the one setViewModel notifies; any other id returns false and changes
     * nothing, and a non-ReplayViewModel value under id 15 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((ReplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Declares the views and the single bound variable of the replay player screen for a subclass to
 * fill in. The protected constructor receives sixteen views, passing the first three arguments to
 * ViewDataBinding and storing the views in final public fields, so code holding a binding reaches
 * every view directly. ReplayBinding in this package is the concrete subclass: it takes the views
 * from the mapped bindings array, implements setViewModel and turns the model's LiveData into view
 * updates. Callers read the current ReplayViewModel back through getViewModel.
 */
package com.soldeno.lysn.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.replay.ReplayViewModel;
import com.soldeno.lysn.tools.MaxHeightRecyclerView;

//xml에 있는 view들이 멤버변수로 자동생성=> ViewDataBinding -> 실질적인 view들을 의미
public abstract class ReplayBaseBinding extends ViewDataBinding {

    /**
     * Several parameters share a type (three TextViews, three LinearLayouts, two FrameLayouts and
     * two plain Views), so only argument order keeps, for example, timeText and titleText from
     * trading places.
     */
    protected ReplayBaseBinding(Object localFieldCount, View root, int bindings, TextView artistNameView, View closeButton, ProgressBar progressBar, ImageView playButton, LinearLayout bottomControls, CoordinatorLayout sheetContainer, FrameLayout playerRoot, FrameLayout qualityButton, MaxHeightRecyclerView qualityOptionList, LinearLayout qualitySheet, SeekBar seekBar, View sheetBackground, SurfaceView surfaceView,
                                LinearLayout topTitleLayout, TextView timeText, TextView titleText) {

        super(localFieldCount ,root , bindings);
        this.artistNameView = artistNameView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.playButton = playButton;
        this.bottomControls = bottomControls;
        this.sheetContainer = sheetContainer;
        this.playerRoot = playerRoot;
        this.qualityButton = qualityButton;
        this.qualityOptionList = qualityOptionList;
        this.qualitySheet = qualitySheet;
        this.seekBar = seekBar;
        this.sheetBackground = sheetBackground;
        this.surfaceView = surfaceView;
        this.topTitleLayout = topTitleLayout;
        this.timeText = timeText;
        this.titleText = titleText;

    }

    public final TextView artistNameView; //멤버변수
    public final View closeButton; //멤버변수
    public final ProgressBar progressBar; //멤버변수
    public final ImageView playButton; //멤버변수
    public final LinearLayout bottomControls; //멤버변수
    public final CoordinatorLayout sheetContainer; //멤버변수
    public final FrameLayout playerRoot; //멤버변수
    public final FrameLayout qualityButton; //멤버변수
    public final MaxHeightRecyclerView qualityOptionList; //멤버변수
    public final LinearLayout qualitySheet; //멤버변수
    public final SeekBar seekBar; //멤버변수
    public final View sheetBackground; //멤버변수
    public final SurfaceView surfaceView; //멤버변수
    public final LinearLayout topTitleLayout; //멤버변수
    public final TextView timeText; //멤버변수
    public final TextView titleText; //멤버변수

    /**
     * Null until a subclass's setViewModel stores a model; in ReplayBinding a null model means
     * every LiveData reads as absent and the views show their default state.
     */
    protected ReplayViewModel viewModel; //멤버변수

    public abstract void setViewModel(ReplayViewModel replayViewModel);

    public ReplayViewModel getViewModel() {
        return viewModel;
    }

}

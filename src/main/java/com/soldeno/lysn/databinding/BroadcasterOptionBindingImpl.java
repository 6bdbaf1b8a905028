/*
 * Binds a broadcaster options panel to a BroadcastOptionViewModel. Two titles switch between the
 * turn-on and turn-off strings, a third row's clickability and selection follow a LiveData flag,
 * and a text shows the language filter name. Setting the view model, or a change in one of three
 * observed LiveData values, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose mask overlaps them. Clicks on the
 * three rows come back through onViewClicked with ids 1 to 3 and are forwarded to the view model;
 * they do nothing while it is null.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModel;
import com.soldeno.lysn.tools.ViewUtils;

public class BroadcasterOptionBindingImpl extends BroadcasterOptionBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final TextView firstTitle;
    private final TextView secondTitle;
    private final LinearLayout thirdLayout;
    private final TextView thirdTitle;
    private final TextView thirdValue;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Bit map: 0x1, 0x2 and 0x4 stand for local LiveData slots 0, 1 and 2, 0x10 for the view model
     * variable, and 0x20 for a full invalidation. The field starts at -1 (all bits set) and is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BroadcasterOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BroadcasterOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local slots, matching cases 0 to 2 in onFieldChange and the
        // slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTitle = (TextView) bindings[1];
        this.firstTitle.setTag(null);
        this.secondTitle = (TextView) bindings[2];
        this.secondTitle.setTag(null);
        this.thirdLayout = (LinearLayout) bindings[3];
        this.thirdLayout.setTag(null);
        this.thirdTitle = (TextView) bindings[4];
        this.thirdTitle.setTag(null);
        this.thirdValue = (TextView) bindings[5];
        this.thirdValue.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 given to these listeners are the sourceId values onViewClicked
        // switches on: 1 toggles the like effect, 2 toggles chat and 3 selects a language.
        this.secondClickListener = new ViewClickListener(this, 2);
        this.thirdClickListener = new ViewClickListener(this, 3);
        this.firstClickListener = new ViewClickListener(this, 1);
        // Sets bit 0x20, which every mask in executeBindings includes, so the first pass fills all
        // views and attaches the title click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a LiveData registered through updateLiveDataRegistration emits; returning true
        // marks the binding dirty. Per the registrations in executeBindings, slot 0 holds the
        // getChatOn value for the second title, slot 1 the getChatOn value for the third row, and
        // slot 2 the getLikeEffectOn value for the first title.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstData(LiveData<Boolean> FirstData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies in the second title's mask 0x31, so a change in slot 0 redraws
                    // that title.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondData(LiveData<Boolean> SecondData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0x32, so a change in slot 1 refreshes just the
                    // third row.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdData(LiveData<Boolean> ThirdData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies in mask 0x34, which refreshes the first title.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setBroadcasterOption(com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModel BroadcasterOption) {
        // The field is stored before the dirty bit is set, so the rebind already sees the new
        // model. A null model is allowed; every value read below then falls back to null or false.
        this.mBroadcasterOption = BroadcasterOption;
        synchronized(this) {
            // 0x10 is in every block mask (0x30, 0x31, 0x32, 0x34), so a new model causes all of
            // its LiveData to be re-read and re-registered against the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are updated
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> firstData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> thirdData = null;
        BroadcastOptionViewModel broadcasterOption = this.mBroadcasterOption;
        boolean firstDataValue = false;
        boolean secondDataValue = false;
        boolean thirdDataValue = false;
        // text style of the titles: 1 while the option is on, else 0
        int firstTitleStyle = 0;
        int secondTitleStyle = 0;
        java.lang.String firstTitleText = null;
        java.lang.String secondTitleText = null;
        java.lang.String thirdValueText = null;

        // 0x37 joins every bit in use. This half computes the values, and the lower half writes
        // them to the views using the same masks.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x30L) != 0) {

                        if (broadcasterOption != null) {
                            // read broadcasterOption.thirdOptionText
                            thirdValueText = broadcasterOption.getLanguageFilterName();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (broadcasterOption != null) {
                            // read broadcasterOption.secondOption
                            secondData = broadcasterOption.getChatOn();
                        }
                        // Moves slot 0 to the LiveData just read, dropping the observer on the
                        // previous one; with a null model the slot is simply cleared.
                        updateLiveDataRegistration(0, secondData);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(broadcasterOption.secondOption.getValue())
                        secondDataValue = ViewDataBinding.safeUnbox(secondData != null ? secondData.getValue() : null);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(secondDataValue) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                        Resources secondTitleAndroidResources = secondTitle.getResources();
                        // safeUnbox turns a null into false, so a missing model or an unset value
                        // shows the off text. For example, getChatOn().getValue() == null gives
                        // secondDataValue false, the turn_off string and style 0.
                        secondTitleText = secondDataValue ? secondTitleAndroidResources.getString(R.string.dontalk_settings_lock_turn_on)
                                : secondTitleAndroidResources.getString(R.string.dontalk_settings_lock_turn_off);
                        secondTitleStyle = secondDataValue ? 1 : 0;
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (broadcasterOption != null) {
                            // read broadcasterOption.thirdOption
                            thirdData = broadcasterOption.getChatOn();
                        }
                        // Slot 1 observes whatever getChatOn returns, the same getter used for
                        // slot 0. When that is one instance, each emission sets both 0x1 and 0x2
                        // and refreshes both the second title and the third row.
                        updateLiveDataRegistration(1, thirdData);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(broadcasterOption.thirdOption.getValue())
                        thirdDataValue = ViewDataBinding.safeUnbox(thirdData != null ? thirdData.getValue() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (broadcasterOption != null) {
                            // read broadcasterOption.firstOption
                            firstData = broadcasterOption.getLikeEffectOn();
                        }
                        updateLiveDataRegistration(2, firstData);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(broadcasterOption.firstOption.getValue())
                        firstDataValue = ViewDataBinding.safeUnbox(firstData != null ? firstData.getValue() : null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(firstDataValue) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        Resources firstTitleAndroidResources = firstTitle.getResources();
                        firstTitleText = firstDataValue ? firstTitleAndroidResources.getString(R.string.dontalk_settings_lock_turn_on)
                                : firstTitleAndroidResources.getString(R.string.dontalk_settings_lock_turn_off);
                        firstTitleStyle = firstDataValue ? 1 : 0;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full invalidation (0x20). These listeners are final, so attaching
            // them once per invalidateAll is enough; the third row's listener is instead reapplied
            // together with its clickable flag.
            this.firstTitle.setOnClickListener(firstClickListener);
            this.secondTitle.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.firstTitle, firstTitleText);
            ViewUtils.setViewSelected(this.firstTitle, firstDataValue);
            ViewUtils.setTextStyle(this.firstTitle, firstTitleStyle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.secondTitle, secondTitleText);
            ViewUtils.setViewSelected(this.secondTitle, secondDataValue);
            ViewUtils.setTextStyle(this.secondTitle, secondTitleStyle);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setOnClick sets the listener and also sets clickable to thirdDataValue, so the
            // language row reacts to taps only while that flag is true.
            ViewBindingAdapter.setOnClick(this.thirdLayout, thirdClickListener, thirdDataValue);
            ViewUtils.setViewSelected(this.thirdTitle, thirdDataValue);
            ViewUtils.setViewSelected(this.thirdValue, thirdDataValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs only for a new model or an invalidation. The language name is not observed, so
            // a later change inside the model appears only after setBroadcasterOption or
            // invalidateAll.
            TextViewBindingAdapter.setText(this.thirdValue, thirdValueText);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        // broadcasterOption
        BroadcastOptionViewModel broadcasterOption = mBroadcasterOption;
        // broadcasterOption != null
        boolean broadcasterOptionJavaLangObjectNull = false;
        // broadcasterOption != null
        boolean broadcasterOptionJavaLangObjectNull_1 = false;
        // broadcasterOption != null
        boolean broadcasterOptionJavaLangObjectNull_2 = false;

        // An unknown id does nothing. Each case checks the local copy for null, so a click before
        // a model is set also does nothing.
        switch(sourceId) {
        case 1: {
            // broadcasterOption != null
            broadcasterOptionJavaLangObjectNull = (broadcasterOption) != (null);
            if (broadcasterOptionJavaLangObjectNull) {
                broadcasterOption.toggleLikeEffect();
            }
            break;
        }
        case 2: {
            // broadcasterOption != null
            broadcasterOptionJavaLangObjectNull_1 = (broadcasterOption) != (null);
            if (broadcasterOptionJavaLangObjectNull_1) {
                broadcasterOption.toggleChat();
            }
            break;
        }
        case 3: {
            // broadcasterOption != null
            broadcasterOptionJavaLangObjectNull_2 = (broadcasterOption) != (null);
            if (broadcasterOptionJavaLangObjectNull_2) {
                broadcasterOption.selectLanguage();
            }
            break;
        }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setBroadcasterOption((com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds an alarm-way settings screen. It has an included title bar at slot 2, two views found by
 * id at slots 3 and 4 that are handed to the base class, and a TextView at slot 1 whose visibility
 * follows the SettingsViewModel's isEnabled(). Setting the view model marks bit 0x1 and requests a
 * rebind; invalidateAll marks the full-pass bit 0x2. Each pass also runs the title bar's binding,
 * and invalidation, pending checks and the lifecycle owner are passed down to it.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;

public class DontalkAlarmWayBinding extends AlarmWaySettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 5 slots; only slot 0 includes a layout, and it places the title bar
        // binding at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"dontalk_title_bar"},
            new int[] {2},
            new int[] {R.layout.dontalk_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map to slots 3 and 4, which the constructor passes to the base class, so the
        // numbers here and there must change together.
        sViewsWithIds.put(R.id.view_dontalk_alarm_way_setting_message_sound_alarm, 3);
        sViewsWithIds.put(R.id.view_dontalk_alarm_way_setting_message_vibration_alarm, 4);
    }
    // views
    private final android.widget.LinearLayout topLayout;
    private final com.soldeno.lysn.databinding.ListItemBinding dontalkTitleBar;
    private final android.widget.TextView dontalkAlarmLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DontalkAlarmWayBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DontalkAlarmWayBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.dontalkTitleBar = (com.soldeno.lysn.databinding.ListItemBinding) bindings[2];
        // Registers the title bar as a contained child binding of this one.
        setContainedBinding(this.dontalkTitleBar);
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.dontalkAlarmLayout = (android.widget.TextView) bindings[1];
        this.dontalkAlarmLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The child is invalidated too, so a full rebind refreshes the title bar as well.
                mDirtyFlags = 0x2L;
        }
        dontalkTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar keeps the whole binding pending even when this binding's own bits
        // are clear.
        if (dontalkTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title bar uses the same lifecycle owner as this binding.
        dontalkTitleBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(com.soldeno.lysn.settings.SettingsViewModel Settings) {
        this.viewModel = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int intSettingsIsEnabledVISIBLEGONE = 0;
        boolean settingsIsEnabled = false;

        // read settings
        com.soldeno.lysn.settings.SettingsViewModel settings = viewModel;


        // 0x3 is the view model bit 0x1 or the full-pass bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves isEnabled false, so the TextView ends up hidden.
            if (settings != null) {
                // read settings.isEnabled()
                settingsIsEnabled = settings.isEnabled();
            }

            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= settingsIsEnabled ? 0x8L : 0x4L;
            }


            // Example: isEnabled true gives VISIBLE, false gives GONE.
            intSettingsIsEnabledVISIBLEGONE = settingsIsEnabled
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.dontalkAlarmLayout.setVisibility(intSettingsIsEnabledVISIBLEGONE);
        }
        // Runs on every pass, after this binding's own views, even when no bit of 0x3 is set.
        executeBindingsOn(dontalkTitleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted; any other id returns false and nothing is stored.
        if (15 == variableId) {
            setViewModel((com.soldeno.lysn.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

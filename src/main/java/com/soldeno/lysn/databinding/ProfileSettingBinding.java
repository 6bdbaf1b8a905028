/*
 * Binds a profile form to an OptionalProfileViewModel: three clickable rows ask the model to load
 * region, birthday or gender options, and seven LiveData values drive row visibility and texts.
 * Each LiveData is registered at a local field index n, and a change to it sets dirty bit 1<<n; a
 * new view model sets 0x80 and invalidateAll sets 0x100. executeBindings takes and clears the bits
 * under the lock, reads each dirty value, then applies listeners, visibility and text. Of the bits
 * set only in that method's local copy, only 0x200 is read again.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.signup.email.OptionalProfileViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;

public class ProfileSettingBinding extends EmailSignUpBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Nine views are found by id in slots 9 to 17; slots 0 to 8 are the views whose tags are
     * cleared in the constructor.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Built once in the constructor with source ids 1, 2 and 3, the ids onViewClicked switches on.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long dirtyFlags;
    private final View birthdayDivider;
    private final View countryDivider;
    private final LinearLayout profileContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.profile_country_tag, 9);
        sparseIntArray.put(R.id.tv_profile_country_hint, 10);
        sparseIntArray.put(R.id.profile_country_arrow, 11);
        sparseIntArray.put(R.id.profile_birthday_tag, 12);
        sparseIntArray.put(R.id.tv_profile_birthday_hint, 13);
        sparseIntArray.put(R.id.profile_birthday_arrow, 14);
        sparseIntArray.put(R.id.profile_gender_tag, 15);
        sparseIntArray.put(R.id.tv_profile_gender_hint, 16);
        sparseIntArray.put(R.id.profile_gender_arrow, 17);
    }

    public ProfileSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private ProfileSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are declared, one for each LiveData that executeBindings registers at
        // indices 0 to 6.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (View) bindings[14], (TextView) bindings[12], (View) bindings[11], (TextView) bindings[9], (View) bindings[17], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[16]);
        // All bits start set; invalidateAll narrows them to 0x100.
        this.dirtyFlags = -1L;

        this.headerLayout.setTag(null);
        this.formLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.profileContainer = (LinearLayout) bindings[0];
        this.profileContainer.setTag(null);
        this.birthdayDivider = (View) bindings[3];
        this.birthdayDivider.setTag(null);
        this.countryDivider = (View) bindings[6];
        this.countryDivider.setTag(null);
        this.policyText.setTag(null);
        this.genderText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        this.thirdClickListener = new ViewClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Reached for local field 0, which executeBindings registers to getBirthdayTextLive; sets bit
     * 0x1 so the next pass re-reads that value. A fieldId other than 0 is ignored, here and in the
     * handlers below.
     */
    private boolean onCountryTextChanged(LiveData<String> countryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 2, registered to getBirthdayLoadedLive; sets bit 0x4.
     */
    private boolean onBirthdayVisibleChanged(LiveData<Boolean> birthdayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 1, registered to getGenderLoadedLive; sets bit 0x2.
     */
    private boolean onCountryVisibleChanged(LiveData<Boolean> countryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 5, registered to getMaleCheckedLive; sets bit 0x20.
     */
    private boolean onBirthdayHintChanged(LiveData<Boolean> birthdayHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 3, registered to getFemaleCheckedLive; sets bit 0x8.
     */
    private boolean onGenderVisibleChanged(LiveData<Boolean> genderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 6, registered to getRegionTextLive; sets bit 0x40.
     */
    private boolean onBirthdayTextChanged(LiveData<String> birthdayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 4, registered to getRegionLoadedLive; sets bit 0x10.
     */
    private boolean onGenderHintChanged(LiveData<Boolean> genderHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100 alone and drops pending bits; each value mask includes 0x100, so the
            // next pass redoes everything and also attaches the click listeners.
            this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index here is the one given to updateLiveDataRegistration; an index outside 0 to 6
        // returns false.
        switch (localFieldId) {
            case 0:
                return onCountryTextChanged((LiveData) object, fieldId);
            case 1:
                return onCountryVisibleChanged((LiveData) object, fieldId);
            case 2:
                return onBirthdayVisibleChanged((LiveData) object, fieldId);
            case 3:
                return onGenderVisibleChanged((LiveData) object, fieldId);
            case 4:
                return onGenderHintChanged((LiveData) object, fieldId);
            case 5:
                return onBirthdayHintChanged((LiveData) object, fieldId);
            case 6:
                return onBirthdayTextChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEmailViewModel(OptionalProfileViewModel viewModel) {
        this.mEmailViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        // 11 is the property id for this variable, the same id setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        OptionalProfileViewModel viewModel;
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1:
                viewModel = this.mEmailViewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadRegionOption();
                    return;
                }
                break;
            case 2:
                viewModel = this.mEmailViewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadBirthdayOption();
                    return;
                }
                break;
            case 3:
                viewModel = this.mEmailViewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadGenderOption();
                    return;
                }
                break;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OptionalProfileViewModel viewModel = this.mEmailViewModel;
        String birthdayText;
        boolean maleSelectedBoolean;
        String countryText;
        int genderVisibleViewGONE;
        int birthdayVisibleViewGONE;
        int countryVisibleViewGONE;

        // 511 is 0x1FF, bits 0 to 8. If none of them is set, every value keeps its default, and
        // because each apply step below is gated by bits inside this range, no view is touched.
        if (((511L & dirtyFlags) != 0L)) {
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData<String> birthdayTextData = null;
                if (viewModel != null) {
                    birthdayTextData = viewModel.getBirthdayTextLive();
                }
                // Local field 0 now follows this LiveData, so its changes set bit 0x1; a null
                // LiveData drops the registration.
                updateLiveDataRegistration(0, birthdayTextData);
                if (birthdayTextData != null) {
                    birthdayText = birthdayTextData.getValue();
                } else {
                    birthdayText = null;
                }
            } else {
                birthdayText = null;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData<Boolean> genderVisible = null;
                if (viewModel != null) {
                    genderVisible = viewModel.getGenderLoadedLive();
                }
                updateLiveDataRegistration(1, genderVisible);
                // safeUnbox maps a null model, LiveData or value to false, which hides the footer
                // row.
                boolean genderVisibleBoolean = ViewDataBinding.safeUnbox(genderVisible != null ? genderVisible.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0L) {
                    if (genderVisibleBoolean) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0 is View.VISIBLE: a true loaded flag gives 0, and false gives GONE.
                genderVisibleViewGONE = genderVisibleBoolean
                        ? 0 : ViewGroup.GONE;
            } else {
                genderVisibleViewGONE = 0;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData<Boolean> birthdayVisible = null;
                if (viewModel != null) {
                    birthdayVisible = viewModel.getBirthdayLoadedLive();
                }
                // Local field 2; its value sets the visibility of both the header row and the
                // country divider.
                updateLiveDataRegistration(2, birthdayVisible);
                boolean birthdayVisibleBoolean = ViewDataBinding.safeUnbox(birthdayVisible != null ? birthdayVisible.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0L) {
                    if (birthdayVisibleBoolean) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                birthdayVisibleViewGONE = birthdayVisibleBoolean
                        ? 0 : ViewGroup.GONE;
            } else {
                birthdayVisibleViewGONE = 0;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData<Boolean> countryVisible = null;
                if (viewModel != null) {
                    countryVisible = viewModel.getRegionLoadedLive();
                }
                // Local field 4, whose changes set bit 0x10, inside this value's 0x190 mask; it
                // controls the form row and the birthday divider.
                updateLiveDataRegistration(4, countryVisible);
                boolean countryVisibleBoolean = ViewDataBinding.safeUnbox(countryVisible != null ? countryVisible.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0L) {
                    if (countryVisibleBoolean) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                countryVisibleViewGONE = countryVisibleBoolean
                        ? 0 : ViewGroup.GONE;
            } else {
                countryVisibleViewGONE = 0;
            }
            if ((dirtyFlags & 0x1a8L) != 0L) {
                LiveData<Boolean> maleSelected = null;
                if (viewModel != null) {
                    maleSelected = viewModel.getMaleCheckedLive();
                }
                // Local field 5, bit 0x20, is part of the 0x1a8 mask that also decides the gender
                // text.
                updateLiveDataRegistration(5, maleSelected);
                maleSelectedBoolean = ViewDataBinding.safeUnbox(maleSelected != null ? maleSelected.getValue() : null);
                // A false male flag sets 0x200 in the local copy, and that bit triggers the female
                // lookup below; 0x400 is not read.
                if ((dirtyFlags & 0x1a8L) != 0L) {
                    if (maleSelectedBoolean) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                maleSelectedBoolean = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData<String> countryTextData = null;
                if (viewModel != null) {
                    countryTextData = viewModel.getRegionTextLive();
                }
                // Local field 6, bit 0x40; its value becomes the text of genderText.
                updateLiveDataRegistration(6, countryTextData);
                if (countryTextData != null) {
                    countryText = countryTextData.getValue();
                } else {
                    countryText = null;
                }
            } else {
                countryText = null;
            }
        } else {
            // These defaults are never applied, because no apply step runs without a bit from
            // 0x1FF.
            birthdayText = null;
            birthdayVisibleViewGONE = 0;
            countryVisibleViewGONE = 0;
            genderVisibleViewGONE = 0;
            maleSelectedBoolean = false;
            countryText = null;
        }
        String genderRes;
        // Only evaluated when the male flag is false
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData<Boolean> femaleSelected = null;
            if (viewModel != null) {
                femaleSelected = viewModel.getFemaleCheckedLive();
            }
            // Registered as local field 3 only when this branch runs, that is after the male flag
            // read false. Its changes set 0x8, which falls inside 0x1a8 and re-enters the gender
            // path.
            updateLiveDataRegistration(3, femaleSelected);
            boolean femaleSelectedBoolean = ViewDataBinding.safeUnbox(femaleSelected != null ? femaleSelected.getValue() : null);
            if ((dirtyFlags & 0x200L) != 0L) {
                if (femaleSelectedBoolean) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // A true female flag picks the woman string and false picks the unregistered string;
            // the resources come from cancelText, the view that shows the result.
            genderRes = femaleSelectedBoolean
                    ? this.cancelText.getResources().getString(R.string.moim_membership_gender_woman) : this.cancelText.getResources().getString(R.string.unregistered);
        } else {
            genderRes = null;
        }
        // Worked cases: male true gives the man string and female is never read; male false with
        // female true gives the woman string; both false gives the unregistered string. Outside
        // the 0x1a8 mask the text stays null and is not applied.
        if ((dirtyFlags & 0x1a8L) != 0L) {
            if (maleSelectedBoolean) {
                genderRes = this.cancelText.getResources().getString(R.string.moim_membership_gender_man);
            }
        } else {
            genderRes = null;
        }
        if ((dirtyFlags & 256L) != 0L) {
            // Attached only on a pass with 0x100, that is after invalidateAll: the header row gets
            // id 2 (birthday), the form row id 1 (region) and the footer row id 3 (gender).
            this.headerLayout.setOnClickListener(this.secondClickListener);
            this.formLayout.setOnClickListener(this.firstClickListener);
            this.footerLayout.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // The birthday-loaded flag hides or shows the header row and the country divider
            // together.
            this.headerLayout.setVisibility(birthdayVisibleViewGONE);
            this.countryDivider.setVisibility(birthdayVisibleViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            // The region-loaded flag hides or shows the form row and the birthday divider
            // together.
            this.formLayout.setVisibility(countryVisibleViewGONE);
            this.birthdayDivider.setVisibility(countryVisibleViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.footerLayout.setVisibility(genderVisibleViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // The birthday text value is written to policyText, and null is passed when the model
            // or LiveData is null.
            TextViewBindingAdapter.setText(this.policyText, birthdayText);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // The region text value is written to genderText.
            TextViewBindingAdapter.setText(this.genderText, countryText);
        }
        if ((dirtyFlags & 0x1a8L) != 0L) {
            // The gender string chosen above is written to cancelText.
            TextViewBindingAdapter.setText(this.cancelText, genderRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including after construction until the first executeBindings
        // runs.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; a value of another type makes the cast throw ClassCastException,
        // and other ids return false.
        if (11 == variableId) {
            setEmailViewModel((OptionalProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

/*
 * Binds an email signup form to a PolicyAgreeViewModel. It shows the view model's birthday text
 * and selected country name in two text views and routes clicks on four views back to the view
 * model. The setter and the two observed LiveData values each set a dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits, re-registers the LiveData it reads, and
 * updates only the texts whose inputs changed. Listeners are attached once on full invalidation
 * and read the current handler when clicked.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;

public class SignupEmailBinding2 extends SignupEmailBinding implements com.soldeno.lysn.listeners.ViewClickListener.ViewClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids listed here get slots 5 to 19. Slots 0 to 4 are the root and the four views whose
     * tags the constructor clears, making 20 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_information_frame, 5);
        sViewsWithIds.put(R.id.title2, 6);
        sViewsWithIds.put(R.id.regionContainer, 7);
        sViewsWithIds.put(R.id.title3, 8);
        sViewsWithIds.put(R.id.region_arrow, 9);
        sViewsWithIds.put(R.id.region_under_line, 10);
        sViewsWithIds.put(R.id.region_hint, 11);
        sViewsWithIds.put(R.id.birthDayContainer, 12);
        sViewsWithIds.put(R.id.title4, 13);
        sViewsWithIds.put(R.id.birth_arrow, 14);
        sViewsWithIds.put(R.id.birth_under_line, 15);
        sViewsWithIds.put(R.id.birth_hint, 16);
        sViewsWithIds.put(R.id.genderContainer, 17);
        sViewsWithIds.put(R.id.title6, 18);
        sViewsWithIds.put(R.id.gender_hint, 19);
    }

    /**
     * Source ids and routing: 1 is on helpText and calls onRegionClick. 2 is on termsDetail and
     * calls onBirthdayClick. 3 is on submitButton and calls onMaleClick. 4 is on cancelButton and
     * calls onFemaleClick.
     */
    private final android.view.View.OnClickListener mClickListener3;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener4;
    private final android.view.View.OnClickListener mClickListener2;

    /**
     * Bits: 0x1 slot-0 LiveData (birthday text) changed, 0x2 slot-1 LiveData (country) changed,
     * 0x8 handler set, 0x10 full invalidation. Starts at -1 so the first bind is pending.
     */
    private long mDirtyFlags = -1;

    public SignupEmailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SignupEmailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed slots: 0 for the birthday text LiveData and 1 for the
        // country LiveData, both registered in executeBindings.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[15]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        // passwordContainer is the root FrameLayout from slot 0. Clearing these tags and then
        // calling setRootTag leaves only the root tagged with this binding.
        this.passwordContainer.setTag(null);
        this.termsDetail.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener3 = new com.soldeno.lysn.listeners.ViewClickListener(this, 3);
        mClickListener1 = new com.soldeno.lysn.listeners.ViewClickListener(this, 1);
        mClickListener4 = new com.soldeno.lysn.listeners.ViewClickListener(this, 4);
        mClickListener2 = new com.soldeno.lysn.listeners.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside both masks 0x19 and 0x1a, so a full invalidation re-reads both
            // LiveData values and also attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEmailSignupHandler(@Nullable com.soldeno.lysn.authentication.signup.email.PolicyAgreeViewModel EmailSignupHandler) {
        // The handler is stored before its bit is set, so the rebind reads the new one. 15 is the
        // id that setVariable uses for this setter.
        this.emailSignupHandler = EmailSignupHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the birthday text LiveData and slot 1 the country LiveData, as registered in
        // executeBindings. Each handler only marks its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCountryData((androidx.lifecycle.LiveData<com.soldeno.lysn.domains.CountryData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameText(androidx.lifecycle.LiveData<java.lang.String> NameText, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountryData(androidx.lifecycle.LiveData<com.soldeno.lysn.domains.CountryData> CountryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets bits set by a setter or a LiveData change
            // during this pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailSignupHandlerBirthdayTextStateGetValue = null;
        java.lang.String stringBuilderCountryDataGetCountryName = null;
        com.soldeno.lysn.authentication.signup.email.PolicyAgreeViewModel emailSignupHandler = this.emailSignupHandler;
        androidx.lifecycle.LiveData<java.lang.String> emailSignupHandlerBirthdayTextState = null;
        androidx.lifecycle.LiveData<com.soldeno.lysn.domains.CountryData> emailSignupHandlerCountryState = null;
        com.soldeno.lysn.domains.CountryData countryDataEmailSignupHandlerCountryStateValue = null;



        // Mask 0x1b covers birthday, country, handler and full invalidation. The nested masks
        // split it, so a birthday-only change (0x1) skips the country read and a country-only
        // change (0x2) skips the birthday read.
        if ((dirtyFlags & 0x1bL) != 0) {



                    if ((dirtyFlags & 0x19L) != 0) {
                        if (emailSignupHandler != null) {
                            // read emailSignupHandler.birthdayTextState
                            emailSignupHandlerBirthdayTextState = emailSignupHandler.getBirthdayTextState();
                        }
                        // Registering right after each read moves observation to the current
                        // handler's LiveData. A null handler passes null here, which drops the old
                        // observation and leaves the text null.
                        updateLiveDataRegistration(0, emailSignupHandlerBirthdayTextState);


                        // A null LiveData or a null value leaves the birthday text null.
                        if (emailSignupHandlerBirthdayTextState != null) {
                            // read emailSignupHandler.birthdayTextState.getValue()
                            emailSignupHandlerBirthdayTextStateGetValue = emailSignupHandlerBirthdayTextState.getValue();
                        }
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (emailSignupHandler != null) {
                            // read emailSignupHandler.countryState
                            emailSignupHandlerCountryState = emailSignupHandler.getCountryState();
                        }
                        updateLiveDataRegistration(1, emailSignupHandlerCountryState);


                        if (emailSignupHandlerCountryState != null) {
                            // read emailSignupHandler.countryState.getValue()
                            countryDataEmailSignupHandlerCountryStateValue = emailSignupHandlerCountryState.getValue();
                        }


                        // Example: when the country LiveData holds a CountryData, helpText shows
                        // its getCountryName result. A null LiveData or null value gives null
                        // text.
                        if (countryDataEmailSignupHandlerCountryStateValue != null) {
                            // read emailSignupHandler.countryState.getValue().getCountryName()
                            stringBuilderCountryDataGetCountryName = countryDataEmailSignupHandlerCountryStateValue.getCountryName();
                        }
                    }
        }
        if ((dirtyFlags & 0x10L) != 0) {
        // Attached only on full invalidation. Each listener reads this.emailSignupHandler when
        // clicked, so setting a new handler needs no reattachment.
        this.termsDetail.setOnClickListener(mClickListener2);
            this.submitButton.setOnClickListener(mClickListener3);
            this.cancelButton.setOnClickListener(mClickListener4);
            this.helpText.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // termsDetail shows the birthday text value and helpText shows the country name. Each
            // is set only when its own mask bits are dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsDetail, emailSignupHandlerBirthdayTextStateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, stringBuilderCountryDataGetCountryName);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // emailSignupHandler
        com.soldeno.lysn.authentication.signup.email.PolicyAgreeViewModel emailSignupHandler = this.emailSignupHandler;
        // emailSignupHandler != null
        boolean emailSignupHandlerJavaLangObjectNull = false;



        // A click while no handler is set is ignored. The case ids follow the listener assignments
        // made in executeBindings.
        switch(sourceId) {
            case 3: {
                // emailSignupHandler != null
                emailSignupHandlerJavaLangObjectNull = (emailSignupHandler) != (null);
                if (emailSignupHandlerJavaLangObjectNull) {




                    emailSignupHandler.onMaleClick();
                }
                break;
            }
            case 1: {
                // emailSignupHandler != null
                emailSignupHandlerJavaLangObjectNull = (emailSignupHandler) != (null);
                if (emailSignupHandlerJavaLangObjectNull) {




                    emailSignupHandler.onRegionClick();
                }
                break;
            }
            case 4: {
                // emailSignupHandler != null
                emailSignupHandlerJavaLangObjectNull = (emailSignupHandler) != (null);
                if (emailSignupHandlerJavaLangObjectNull) {




                    emailSignupHandler.onFemaleClick();
                }
                break;
            }
            case 2: {
                // emailSignupHandler != null
                emailSignupHandlerJavaLangObjectNull = (emailSignupHandler) != (null);
                if (emailSignupHandlerJavaLangObjectNull) {




                    emailSignupHandler.onBirthdayClick();


                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is handled; any other id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException from the cast.
        if (15 == variableId) {
            setEmailSignupHandler((com.soldeno.lysn.authentication.signup.email.PolicyAgreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

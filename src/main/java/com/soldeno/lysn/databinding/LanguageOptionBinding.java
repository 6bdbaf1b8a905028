/*
 * Shows ten selectable language rows and highlights the one matching the view model's language
 * filter. Each row's layout gets its own ViewClickListener, and onViewClicked turns that
 * listener's source id (1 to 10) into a language code for selectLanguage. executeBindings reads
 * the filter LiveData, registers it as observed field 0, and colours the matching row's text
 * clr_main and every other row clr_bk. A LiveData change sets bit 0x1, a new view model sets 0x4
 * and invalidateAll sets 0x8; any of them (mask 0xd) repaints all ten colours.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

/**
 * Acts as its own click callback: all ten listeners point back to this instance and differ only in
 * source id.
 */
public class LanguageOptionBinding extends LanguageOptionBase implements com.soldeno.lysn.listeners.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final android.widget.LinearLayout allLayout;
    private final android.widget.TextView allText;
    private final android.widget.LinearLayout jaLayout;
    private final android.widget.TextView jaText;
    private final android.widget.LinearLayout enLayout;
    private final android.widget.TextView enText;
    private final android.widget.LinearLayout koLayout;
    private final android.widget.TextView koText;
    private final android.widget.LinearLayout esLayout;
    private final android.widget.TextView esText;
    private final android.widget.LinearLayout inLayout;
    private final android.widget.TextView inText;
    private final android.widget.LinearLayout thLayout;
    private final android.widget.TextView thText;
    private final android.widget.LinearLayout viLayout;
    private final android.widget.TextView viText;
    private final android.widget.LinearLayout zhTwLayout;
    private final android.widget.TextView zhTwText;
    private final android.widget.LinearLayout zhCnLayout;
    private final android.widget.TextView zhCnText;

    // listeners
    private final android.view.View.OnClickListener koListener;
    private final android.view.View.OnClickListener esListener;
    private final android.view.View.OnClickListener zhTwListener;
    private final android.view.View.OnClickListener zhCnListener;
    private final android.view.View.OnClickListener viListener;
    private final android.view.View.OnClickListener thListener;
    private final android.view.View.OnClickListener enListener;
    private final android.view.View.OnClickListener allListener;
    private final android.view.View.OnClickListener inListener;
    private final android.view.View.OnClickListener jaListener;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public LanguageOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The array has 21 slots: slot 0 is the CoordinatorLayout root, and each language uses a
        // layout slot followed by its text slot, from 1/2 for "all" up to 19/20 for "es".
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LanguageOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is the language filter LiveData handled
        // in onFieldChange.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allLayout = (android.widget.LinearLayout) bindings[1];
        this.allLayout.setTag(null);
        this.allText = (android.widget.TextView) bindings[2];
        this.allText.setTag(null);
        // Slots follow layout order, not field order: ja takes 7 and 8, after ko at 3/4 and en at
        // 5/6.
        this.jaLayout = (android.widget.LinearLayout) bindings[7];
        this.jaLayout.setTag(null);
        this.jaText = (android.widget.TextView) bindings[8];
        this.jaText.setTag(null);
        this.enLayout = (android.widget.LinearLayout) bindings[5];
        this.enLayout.setTag(null);
        this.enText = (android.widget.TextView) bindings[6];
        this.enText.setTag(null);
        this.koLayout = (android.widget.LinearLayout) bindings[3];
        this.koLayout.setTag(null);
        this.koText = (android.widget.TextView) bindings[4];
        this.koText.setTag(null);
        this.esLayout = (android.widget.LinearLayout) bindings[19];
        this.esLayout.setTag(null);
        this.esText = (android.widget.TextView) bindings[20];
        this.esText.setTag(null);
        this.inLayout = (android.widget.LinearLayout) bindings[17];
        this.inLayout.setTag(null);
        this.inText = (android.widget.TextView) bindings[18];
        this.inText.setTag(null);
        this.thLayout = (android.widget.LinearLayout) bindings[15];
        this.thLayout.setTag(null);
        this.thText = (android.widget.TextView) bindings[16];
        this.thText.setTag(null);
        this.viLayout = (android.widget.LinearLayout) bindings[13];
        this.viLayout.setTag(null);
        this.viText = (android.widget.TextView) bindings[14];
        this.viText.setTag(null);
        this.zhTwLayout = (android.widget.LinearLayout) bindings[11];
        this.zhTwLayout.setTag(null);
        this.zhTwText = (android.widget.TextView) bindings[12];
        this.zhTwText.setTag(null);
        this.zhCnLayout = (android.widget.LinearLayout) bindings[9];
        this.zhCnLayout.setTag(null);
        this.zhCnText = (android.widget.TextView) bindings[10];
        this.zhCnText.setTag(null);
        setRootTag(root);
        // listeners
        koListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 2);
        esListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 10);
        zhTwListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 6);
        zhCnListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 5);
        viListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 7);
        thListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 8);
        enListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 3);
        allListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 1);
        inListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 9);
        jaListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 4);
        // A full pass at the end of construction attaches all ten listeners and paints the initial
        // colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the full-pass bit 0x8 alone, which falls inside
                // both masks executeBindings tests (0x8 and 0xd).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 raised by the LiveData between passes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.soldeno.lysn.live.broadcaster.option.language.LanguageOptionViewModel Option) {
        // Stores the view model in the base field option; bit 0x4 makes the next pass read the new
        // model's filter and move the LiveData observation to it.
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 15 is the id setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only observed field; executeBindings registers it with
            // updateLiveDataRegistration(0, ...).
            case 0 :
                return onLanguageChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for a change notification with fieldId 0, and returning true reports the
     * change as relevant so a rebind follows. Any other fieldId returns false and leaves the flags
     * alone.
     */
    private boolean onLanguageChanged(androidx.lifecycle.LiveData<java.lang.String> LanguageFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The view model is read once into a local, so each case tests and calls the same reference.
     * With a null view model every click is ignored. A sourceId outside 1 to 10 matches no case
     * and does nothing.
     */
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // option
        com.soldeno.lysn.live.broadcaster.option.language.LanguageOptionViewModel option = this.option;
        // option != null
        boolean optionJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    // Source id 1 belongs to allLayout and sends "all" rather than a single
                    // language.
                    option.selectLanguage("all");
                }
                break;
            }
            case 2: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("ko");
                }
                break;
            }
            case 3: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("en");
                }
                break;
            }
            case 4: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("ja");
                }
                break;
            }
            case 5: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    // Source id 5 comes from zhCnLayout and id 6 from zhTwLayout.
                    option.selectLanguage("zh-CN");
                }
                break;
            }
            case 6: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("zh-TW");
                }
                break;
            }
            case 7: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("vi");
                }
                break;
            }
            case 8: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("th");
                }
                break;
            }
            case 9: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("in");
                }
                break;
            }
            case 10: {
                // option != null
                optionJavaLangObjectNull = (option) != (null);
                if (optionJavaLangObjectNull) {



                    option.selectLanguage("es");
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a LiveData change or setter that arrives after
            // this point stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All ten colours start at 0 but are applied only inside the 0xd branch, where each is
        // assigned before use.
        int allTextColor = 0;
        int enTextColor = 0;
        int koTextColor = 0;
        int esTextColor = 0;
        int inTextColor = 0;
        int thTextColor = 0;
        int viTextColor = 0;
        int zhTwTextColor = 0;
        int zhCnTextColor = 0;
        int jaTextColor = 0;
        // option.languageFilter
        androidx.lifecycle.LiveData<java.lang.String> optionLanguageFilter = null;
        // option.languageFilter.getValue()
        java.lang.String optionLanguageFilterGetValue = null;

        // option
        com.soldeno.lysn.live.broadcaster.option.language.LanguageOptionViewModel option = this.option;

        // 0xd covers the filter change 0x1, the view model 0x4 and the full pass 0x8; any of them
        // repaints all ten rows, because every row depends on the one shared value.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves the LiveData null.
                if (option != null) {
                    // read option.languageFilter
                    optionLanguageFilter = option.getLanguageFilter();
                }
                // Registers field 0 on the current LiveData on every qualifying pass; a different
                // LiveData replaces the old registration, and null, when there is no view model,
                // drops it.
                updateLiveDataRegistration(0, optionLanguageFilter);


                // With no LiveData the value stays null; a LiveData that has never been set also
                // returns null from getValue.
                if (optionLanguageFilter != null) {
                    // read option.languageFilter.getValue()
                    optionLanguageFilterGetValue = optionLanguageFilter.getValue();
                }

                // the selected language is compared by value
                boolean OptionLanguageFilterAll = ("all").equals(optionLanguageFilterGetValue);
                // equals is called on each literal, so a null value makes every flag false instead
                // of throwing.
                boolean OptionLanguageFilterEn = ("en").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterKo = ("ko").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterEs = ("es").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterIn = ("in").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterTh = ("th").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterVi = ("vi").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterZhTW = ("zh-TW").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterZhCN = ("zh-CN").equals(optionLanguageFilterGetValue);
                boolean OptionLanguageFilterJa = ("ja").equals(optionLanguageFilterGetValue);

            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterAll ? 0x200000L : 0x100000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterEn ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterKo ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterEs ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterIn ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterTh ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterVi ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterZhTW ? 0x800000L : 0x400000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterZhCN ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= OptionLanguageFilterJa ? 0x800L : 0x400L;
            }

            // Example: the value "ja" makes only OptionLanguageFilterJa true, so jaText gets
            // clr_main and the other nine get clr_bk. A null value, or one matching no code such
            // as "fr", leaves all ten clr_bk.
            allTextColor = OptionLanguageFilterAll
                    ? getColorFromResource(this.allText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.allText, com.tordanex.bubble.playm.R.color.clr_bk);
            enTextColor = OptionLanguageFilterEn
                    ? getColorFromResource(this.enText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.enText, com.tordanex.bubble.playm.R.color.clr_bk);
            koTextColor = OptionLanguageFilterKo
                    ? getColorFromResource(this.koText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.koText, com.tordanex.bubble.playm.R.color.clr_bk);
            esTextColor = OptionLanguageFilterEs
                    ? getColorFromResource(this.esText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.esText, com.tordanex.bubble.playm.R.color.clr_bk);
            inTextColor = OptionLanguageFilterIn
                    ? getColorFromResource(this.inText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.inText, com.tordanex.bubble.playm.R.color.clr_bk);
            thTextColor = OptionLanguageFilterTh
                    ? getColorFromResource(this.thText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.thText, com.tordanex.bubble.playm.R.color.clr_bk);
            viTextColor = OptionLanguageFilterVi
                    ? getColorFromResource(this.viText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.viText, com.tordanex.bubble.playm.R.color.clr_bk);
            zhTwTextColor = OptionLanguageFilterZhTW
                    ? getColorFromResource(this.zhTwText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.zhTwText, com.tordanex.bubble.playm.R.color.clr_bk);
            zhCnTextColor = OptionLanguageFilterZhCN
                    ? getColorFromResource(this.zhCnText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.zhCnText, com.tordanex.bubble.playm.R.color.clr_bk);
            jaTextColor = OptionLanguageFilterJa
                    ? getColorFromResource(this.jaText, com.tordanex.bubble.playm.R.color.clr_main)
                    : getColorFromResource(this.jaText, com.tordanex.bubble.playm.R.color.clr_bk);
        }

        // Listeners are set only on full passes; each routes back to onViewClicked, which reads
        // option at click time, so a new view model needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.allLayout.setOnClickListener(allListener);
            this.enLayout.setOnClickListener(enListener);
            this.esLayout.setOnClickListener(esListener);
            this.inLayout.setOnClickListener(inListener);
            this.jaLayout.setOnClickListener(jaListener);
            this.koLayout.setOnClickListener(koListener);
            this.thLayout.setOnClickListener(thListener);
            this.viLayout.setOnClickListener(viListener);
            this.zhCnLayout.setOnClickListener(zhCnListener);
            this.zhTwLayout.setOnClickListener(zhTwListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Every text colour is written on each qualifying pass, so the previously highlighted
            // row loses clr_main when the filter moves.
            this.allText.setTextColor(allTextColor);
            this.esText.setTextColor(esTextColor);
            this.enText.setTextColor(enTextColor);
            this.inText.setTextColor(inTextColor);
            this.jaText.setTextColor(jaTextColor);
            this.koText.setTextColor(koTextColor);
            this.thText.setTextColor(thTextColor);
            this.viText.setTextColor(viTextColor);
            this.zhCnText.setTextColor(zhCnTextColor);
            this.zhTwText.setTextColor(zhTwTextColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted; other ids return false, and a non-null value of another type
        // fails the cast.
        if (15 == variableId) {
            setViewModel((com.soldeno.lysn.live.broadcaster.option.language.LanguageOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

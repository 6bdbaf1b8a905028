/*
 * Edits the view filter for one moim's posts or, in the other mode, its comments: a writer filter
 * or a language filter, each with checkable rows, and the toggles switch on only one at a time.
 * configure must run before the dialog is created, because onCreate reads the options, moim id and
 * mode to build the rows. Every tap changes the PostsViewOptions object that configure received,
 * and updateFilterState redraws the toggles from it. OK validates the options, stores them in
 * AppPreferences under the posts or comments key chosen by mode, and reports true. Cancel reloads
 * the stored options and reports false.
 */
package com.soldeno.lysn.moimdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseDialog;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;

public class PostsViewOptionDialog extends BaseDialog {
    /**
     * Selects the MoimInfo used for the writer rows and the AppPreferences entry that Cancel reads
     * and OK writes.
     */
    private long moimId;
    /**
     * Besides the preference key, this picks post or comment wording for the writer rows.
     */
    private int mode = 1; // 1 : posts, otherwise comments
    /**
     * Shared by every click handler and changed in place; its writer and language lists hold the
     * checked values.
     */
    private PostsViewOptions options;
    private OptionResultListener listener;

    private TextView filterButton;
    private View writerFilterButton;
    private TextView writerFilterState;
    private ScrollView writerFilterList;
    private LinearLayout writerFilterLayout;
    private View langFilterButton;
    private TextView langFilterState;
    private ScrollView langFilterList;
    private LinearLayout langFilterLayout;
    private View okButton;
    private View cancelButton;

    /**
     * Language code from AppUtils.getLanguageCode, set in setupLangFilters before any language row
     * is added; the matching row is placed first.
     */
    private String selectedLang = null;

    public PostsViewOptionDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the values and redraws nothing, so it has to run before the dialog's onCreate.
     */
    public void configure(long moimId, PostsViewOptions options, int mode, OptionResultListener listener) {
        this.moimId = moimId;
        this.options = options;
        this.mode = mode;
        this.listener = listener;

    }

    /**
     * Adds one checkable language row. Its selected state starts as whether lang is in the
     * language list, and each tap adds or removes lang and then flips the state, so the two stay
     * equal. The row for selectedLang goes to index 0 and the others are appended in call order,
     * so with "ja" selected the list reads ja, ko, en, zh-TW and so on.
     */
    private void addLangItem(Integer titleRes, String lang) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.layout_filter_list_item, null);

        TextView title = (TextView) v.findViewById(R.id.tv_filter_list_item_title);
        title.setText(titleRes);
        View checkButton = v.findViewById(R.id.ll_filter_list_item_btn);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when AppUtils.tryLockBusy() reports false or when the dialog is
                // no longer showing.
                if(!AppUtils.tryLockBusy())
                    return;

                if(!PostsViewOptionDialog.this.isShowing())
                    return;

                // The row's current selected state decides whether this tap removes or adds, and
                // it is flipped only after the list has changed.
                if(v.isSelected()) {
                    options.getLangFilterOpt().remove(lang);
                }
                else {
                    if(options.getLangFilterOpt() == null)
                        options.setLangFilterOpt(new ArrayList<String>());
                    options.getLangFilterOpt().add(lang);
                }
                v.setSelected(!v.isSelected());
            }
        });
        if(options.getLangFilterOpt() != null && options.getLangFilterOpt().contains(lang)) {
            checkButton.setSelected(true);
        }
        else
            checkButton.setSelected(false);

        if(selectedLang != null && selectedLang.equals(lang))
            langFilterLayout.addView(v, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        else
            langFilterLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Adds one writer row, with an optional subtitle that is hidden when subTitleRes is null. It
     * keeps the same rule as addLangItem, the selected state matching whether writer is in the
     * writer list, but writer rows are always appended in call order.
     */
    private void addWriterItem(Integer titleRes, Integer subTitleRes, String writer) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.layout_filter_list_item, null);

        TextView title = (TextView) v.findViewById(R.id.tv_filter_list_item_title);
        title.setText(titleRes);
        TextView subTitle = (TextView) v.findViewById(R.id.tv_filter_list_item_sub_title);
        if(subTitleRes != null) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(subTitleRes);
        }
        else {
            subTitle.setVisibility(View.GONE);
        }
        View checkButton = v.findViewById(R.id.ll_filter_list_item_btn);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                if(!PostsViewOptionDialog.this.isShowing())
                    return;

                if(v.isSelected()) {
                    // No null check here: both writer setup methods create the list before any
                    // writer row exists.
                    options.getWriterFilterOpt().remove(writer);
                }
                else {
                    options.getWriterFilterOpt().add(writer);
                }
                v.setSelected(!v.isSelected());
            }
        });
        if(options.getWriterFilterOpt() != null && options.getWriterFilterOpt().contains(writer)) {
            checkButton.setSelected(true);
        }
        else
            checkButton.setSelected(false);

        writerFilterLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Blocks OK while the filter is on but its active sub-filter has nothing checked. For example,
     * with the writer filter on and artist, staff and me all unchecked, the list is empty, a toast
     * appears and the dialog stays open. With the filter off, any lists pass.
     */
    private boolean validateFilters() {
        if(options.isUseFilter()) {
            if(options.isUseWriterFilter() && (options.getWriterFilterOpt() == null || options.getWriterFilterOpt().isEmpty())) {
                AppUtils.showToastMessage(getContext(), getContext().getString(R.string.filter_apply_error_alert), Toast.LENGTH_SHORT);
                return false;
            }
            if(options.isUseLangFilter() && (options.getLangFilterOpt() == null || options.getLangFilterOpt().isEmpty())) {
                AppUtils.showToastMessage(getContext(), getContext().getString(R.string.filter_apply_error_alert), Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    /**
     * Makes sure the language list is not null. When the list is empty and selectedLang is not
     * null, it is seeded with selectedLang, so a fresh language filter starts with one checked
     * row. Seeding comes before the rows are added because each row reads the list for its initial
     * state. The sixteen calls below fix the row order.
     */
    private void setupLangFilters() {
        selectedLang = AppUtils.getLanguageCode();
        if(options.getLangFilterOpt() == null)
            options.setLangFilterOpt(new ArrayList<String>());
        if(options.getLangFilterOpt().isEmpty() && selectedLang != null)
            options.getLangFilterOpt().add(selectedLang);

        addLangItem(R.string.translation_language_ko, "ko");
        addLangItem(R.string.translation_language_en, "en");
        addLangItem(R.string.translation_language_zh_tw, "zh-TW");
        addLangItem(R.string.translation_language_zh_cn, "zh-CN");
        addLangItem(R.string.translation_language_vi, "vi");
        addLangItem(R.string.translation_language_in, "id");
        addLangItem(R.string.translation_language_ja, "ja");
        addLangItem(R.string.translation_language_th, "th");
        addLangItem(R.string.translation_language_ms, "ms");
        addLangItem(R.string.translation_language_es, "es");
        addLangItem(R.string.translation_language_ar, "ar");
        addLangItem(R.string.translation_language_hi, "hi");
        addLangItem(R.string.translation_language_pt, "pt");
        addLangItem(R.string.translation_language_ru, "ru");
        addLangItem(R.string.translation_language_de, "de");
        addLangItem(R.string.translation_language_fr, "fr");
    }

    /**
     * Writer rows for comments. A null MoimInfo adds no rows and leaves the list untouched. An
     * empty list is seeded with every writer this moim offers, artist, staff and me for a fan club
     * and only me otherwise, so each row then starts checked.
     */
    private void setupCommentWriterFilters() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null)
            return;
        if(options.getWriterFilterOpt() == null)
            options.setWriterFilterOpt(new ArrayList<String>());
        if(options.getWriterFilterOpt().isEmpty()) {
            if(moimInfo.isFanClub()) {
                options.getWriterFilterOpt().add("artist");
                options.getWriterFilterOpt().add("staff");
            }
            options.getWriterFilterOpt().add("me");
        }
        if(moimInfo.isFanClub()) {
            addWriterItem(R.string.artist_comments, null, "artist");
            addWriterItem(R.string.staff_comments, null, "staff");
        }
        addWriterItem(R.string.my_comments, null, "me");
    }

    /**
     * Same rules as setupCommentWriterFilters, with post wording and a subtitle under the artist
     * row.
     */
    private void setupPostWriterFilters() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if(moimInfo == null)
            return;
        if(options.getWriterFilterOpt() == null)
            options.setWriterFilterOpt(new ArrayList<String>());
        if(options.getWriterFilterOpt().isEmpty()) {
            if(moimInfo.isFanClub()) {
                options.getWriterFilterOpt().add("artist");
                options.getWriterFilterOpt().add("staff");
            }
            options.getWriterFilterOpt().add("me");
        }
        if(moimInfo.isFanClub()) {
            addWriterItem(R.string.artist_posts, R.string.include_artist_pick, "artist");
            addWriterItem(R.string.staff_posts, null, "staff");
        }
        addWriterItem(R.string.my_posts, null, "me");
    }

    /**
     * Mode 1 gets post wording and any other value gets comment wording; the language rows are the
     * same for both.
     */
    private void setupFilters() {
        if(mode == 1) {
            setupPostWriterFilters();
        } else
            setupCommentWriterFilters();
        setupLangFilters();
    }

    /**
     * Redraws the three toggles and two lists from options, and the writer filter wins when both
     * flags are set. When the filter is on but neither sub-filter is, useFilter is turned off
     * here. For example, tapping the selected writer toggle clears useWriterFilter, and this
     * branch then also switches the master toggle off.
     */
    private void updateFilterState() {
        if(options.isUseFilter()) {
            filterButton.setSelected(true);
            if(options.isUseWriterFilter()) {
                writerFilterState.setText(R.string.on);
                writerFilterButton.setSelected(true);
                writerFilterList.setVisibility(View.VISIBLE);
                langFilterState.setText(R.string.off);
                langFilterButton.setSelected(false);
                langFilterList.setVisibility(View.GONE);
            }
            else {
                writerFilterState.setText(R.string.off);
                writerFilterButton.setSelected(false);
                writerFilterList.setVisibility(View.GONE);
                if(options.isUseLangFilter()) {
                    langFilterState.setText(R.string.on);
                    langFilterButton.setSelected(true);
                    langFilterList.setVisibility(View.VISIBLE);
                } else {
                    langFilterState.setText(R.string.off);
                    langFilterButton.setSelected(false);
                    langFilterList.setVisibility(View.GONE);
                    options.setUseFilter(false);
                    filterButton.setSelected(false);
                }
            }
        } else {
            filterButton.setSelected(false);
            writerFilterState.setText(R.string.off);
            writerFilterButton.setSelected(false);
            writerFilterList.setVisibility(View.GONE);
            langFilterState.setText(R.string.off);
            langFilterButton.setSelected(false);
            langFilterList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.layout_posts_view_option, null);
        setContentView(v);
        // Keeps outside touches from closing the dialog without going through OK or Cancel.
        setCanceledOnTouchOutside(false);

        filterButton = (TextView) v.findViewById(R.id.tv_posts_view_option_btn_filter);
        filterButton.setEnabled(true);
        // Acts only when selected. It switches the whole filter off but leaves the writer and
        // language flags as they are, and updateFilterState then hides both lists. Tapping it
        // while it is off does nothing, because the filter is turned on through a sub-filter
        // toggle.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;
                if(v.isSelected()) {
                    options.setUseFilter(false);
                    updateFilterState();
                }
            }
        });

        writerFilterButton = v.findViewById(R.id.ll_posts_view_option_btn_writer_filter);
        writerFilterButton.setEnabled(true);
        // Turning the writer filter on also turns the master filter on and the language filter
        // off, which keeps the two sub-filters exclusive.
        writerFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;
                if(v.isSelected()) {
                    options.setUseWriterFilter(false);
                } else {
                    options.setUseFilter(true);
                    options.setUseWriterFilter(true);
                    options.setUseLangFilter(false);
                }
                updateFilterState();
            }
        });

        writerFilterState = (TextView) v.findViewById(R.id.tv_posts_view_option_writer_filter_state);
        writerFilterList = (ScrollView) v.findViewById(R.id.tv_posts_view_option_writer_filter_list);
        writerFilterLayout = (LinearLayout) v.findViewById(R.id.ll_posts_view_option_writer_filters_layout);
        // Clears any children inflated with the layout, so only the rows added by setupFilters
        // remain.
        writerFilterLayout.removeAllViews();

        langFilterButton = v.findViewById(R.id.ll_posts_view_option_bnt_language_filter);
        langFilterButton.setEnabled(true);
        // Mirror of the writer toggle: turning language on turns writer off.
        langFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;
                if(v.isSelected()) {
                    options.setUseLangFilter(false);
                } else {
                    options.setUseFilter(true);
                    options.setUseLangFilter(true);
                    options.setUseWriterFilter(false);
                }
                updateFilterState();
            }
        });
        langFilterState = (TextView) v.findViewById(R.id.tv_posts_view_option_language_filter_state);
        langFilterList = (ScrollView) v.findViewById(R.id.tv_posts_view_option_language_filter_list);
        langFilterLayout = (LinearLayout) v.findViewById(R.id.ll_posts_view_option_language_filters_layout);
        langFilterLayout.removeAllViews();

        cancelButton = v.findViewById(R.id.tv_posts_view_option_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                if(!PostsViewOptionDialog.this.isShowing())
                    return;

                if(mode == 1) {
                    // Replaces the edited options with the stored ones for this moim and mode, and
                    // hands those to the listener with false.
                    options = AppPreferences.getInstance().getMoimPostsViewOptions(getContext(), moimId);
                } else {
                    options = AppPreferences.getInstance().getMoimCommentsViewOptions(getContext(), moimId);
                }

                if(listener != null)
                    listener.onResult(false, options);

                PostsViewOptionDialog.this.dismiss();
            }
        });

        okButton = v.findViewById(R.id.tv_posts_view_option_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                if(!PostsViewOptionDialog.this.isShowing())
                    return;

                // A failed check leaves the dialog open. The options are saved before the listener
                // hears true, so a listener that reads AppPreferences sees the new values.
                if(!validateFilters())
                    return;

                if(mode == 1) {
                    AppPreferences.getInstance().setMoimPostsViewOptions(getContext(), moimId, options);
                } else {
                    AppPreferences.getInstance().setMoimCommentsViewOptions(getContext(), moimId, options);
                }

                if(listener != null)
                    listener.onResult(true, options);

                PostsViewOptionDialog.this.dismiss();
            }
        });

        // setup
        setupFilters();

        // Runs after setupFilters so the toggles reflect any defaults it seeded.
        updateFilterState();
    }

    /**
     * apply is true after OK saved the options and false after Cancel reloaded them.
     */
    public interface OptionResultListener {
        void onResult(boolean apply, PostsViewOptions options);
    }
}

/*
 * Provides an abstract screen where the user types ban words, sees the stored list, selects
 * entries and deletes them, while subclasses supply storage through loadBanWords, addBanWord and
 * deleteBanWords. Each of those three calls is given the same loadCallback, which hides the
 * progress bar, clears input and selection on success and redraws the list from the words it
 * receives. Text is stripped of separators and line breaks as it is typed, then checked again by
 * validateWord when Add is pressed. The adapter holds the activity's own banWords list and keeps a
 * selectedWords list, which the activity reads to drive the select-all checkbox and the delete
 * button. The destroyed flag stops listeners and callbacks from touching views once onDestroy has
 * run.
 */
package com.soldeno.lysn.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BanWord;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.tools.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BanWordsManageActivity extends BaseActivity {
    TextView inputInfoText;
    EditText inputField;
    View inputClearButton;
    View inputUnderline;
    TextView addButton;
    View listLayout;
    View selectAllCheckbox;
    RecyclerView banWordRecyclerView;
    BanWordAdapter banWordAdapter;
    TextView deleteAllButton;

    View progressBar;

    /**
     * The adapter holds this same list object, so showBanWords refills it in place instead of
     * assigning a new list, which would leave the adapter drawing stale data.
     */
    List<BanWord> banWords;

    /**
     * Set in onDestroy; every listener and loadCallback return early when it is true, because the
     * abstract operations may answer after the activity is gone.
     */
    boolean destroyed;

    /**
     * \p{Z} matches Unicode separator characters such as space, no-break space and the line and
     * paragraph separators, but not '\n' or '\r', which is why lineBreakPattern exists as a
     * separate check.
     */
    String whitespaceRegex = "\\p{Z}+";
    Pattern whitespacePattern = Pattern.compile(whitespaceRegex);
    /**
     * The property can be null; onCreate then falls back to a plain "\n" pattern.
     */
    String lineSeparator = System.getProperty("line.separator");
    Pattern lineBreakPattern;

    /**
     * When success is true, input and selection are cleared; the list is redrawn only when
     * errorCode is 0, otherwise the error is shown and the old list stays on screen.
     */
    public interface BanWordLoadCallback {
        void onLoaded(boolean success, List<BanWord> banWords, int errorCode);
    }

    /**
     * The progress bar shown before each of these calls is hidden only when the implementation
     * invokes the callback, so every path must end in onLoaded.
     */
    public abstract void loadBanWords(BanWordLoadCallback callback);
    public abstract void addBanWord(String word, BanWordLoadCallback callback);
    public abstract void deleteBanWords(List<BanWord> words, BanWordLoadCallback callback);

    /**
     * getMaxCount only feeds message text (the info line and the exceeded alert), while
     * getMaxLength also bounds validateWord.
     */
    public abstract int getMaxCount();
    public abstract int getMaxLength();

    public BanWordsManageActivity() {
        banWords = new ArrayList<>();
        destroyed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_words_manage_layout);
        destroyed = false;
        if (lineSeparator != null) {
            // LITERAL makes a multi-character separator such as "\r\n" match as plain text rather
            // than as regex syntax.
            lineBreakPattern = Pattern.compile(lineSeparator, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        } else {
            lineBreakPattern = Pattern.compile("\n", Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // load data
        progressBar.setVisibility(View.VISIBLE);
        // Runs on every resume, so returning to the screen always reloads from the subclass and
        // shows the progress bar until loadCallback fires.
        loadBanWords(loadCallback);
    }

    private void initViews() {
        ((TextView)findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.forbidden_words_management);
        View backView = findViewById(R.id.view_dontalk_title_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.isClickAllowed()) return;
                finish();
            }
        });

        inputInfoText = (TextView) findViewById(R.id.tv_ban_word_input_info);
        int maxCount = getMaxCount();
        int maxLength = getMaxLength();
        // The format string takes the count first and the length second, matching this argument
        // order.
        String infoText = String.format(getString(R.string.forbidden_words_management_info), maxCount, maxLength);
        inputInfoText.setText(infoText);

        inputField = (EditText)findViewById(R.id.et_ban_word_input);
        inputClearButton = findViewById(R.id.view_ban_word_input_delete_btn);
        inputUnderline = findViewById(R.id.view_ban_word_input_underline);
        inputUnderline.setEnabled(true);
        inputField.addTextChangedListener(inputWatcher);
        // DONE gives a single action key and NO_EXTRACT_UI keeps the full-screen landscape editor
        // off; the raw type has no multi-line flag.
        inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        inputField.setRawInputType(InputType.TYPE_CLASS_TEXT);
        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (destroyed) return;
                // The underline's selected state tracks focus, and while focused the clear button
                // appears only if there is text.
                inputUnderline.setSelected(hasFocus);
                if (hasFocus) {
                    if (inputField.getText() == null || inputField.getText().length() <= 0) {
                        inputClearButton.setVisibility(View.INVISIBLE);
                    } else {
                        inputClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputClearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        inputClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                clearInput();
            }
        });

        addButton = (TextView)findViewById(R.id.tv_ban_word_add_btn);
        // Stays disabled until updateAddButton, called from the text watcher, sees non-empty text.
        addButton.setEnabled(false);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.isClickAllowed()) return;
                AppUtils.hideKeyboard(BanWordsManageActivity.this);
                onAddClicked();
            }
        });

        listLayout = findViewById(R.id.ll_ban_words_layout);
        // Hidden until the first load; showBanWords later makes it VISIBLE or GONE depending on
        // whether any words exist.
        listLayout.setVisibility(View.INVISIBLE);
        selectAllCheckbox = listLayout.findViewById(R.id.v_ban_word_item_checkbox);
        selectAllCheckbox.setSelected(false);
        selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                AppUtils.hideKeyboard(BanWordsManageActivity.this);
                if (banWordAdapter != null) {
                    // The checkbox state is read before it is updated: if it was unselected every
                    // word is selected, otherwise the selection is emptied. Example: 3 words, 1
                    // selected, box unselected, so the selection becomes all 3 and
                    // updateSelectAllCheckbox then marks the box selected.
                    banWordAdapter.getSelectedWords().clear();
                    if (!v.isSelected()) {
                        banWordAdapter.getSelectedWords().addAll(banWords);
                    }
                    banWordAdapter.notifyDataSetChanged();
                    updateSelectAllCheckbox();
                    updateDeleteButton();
                }
            }
        });
        // These lookups run before the adapter is set, so no item rows exist yet and they style
        // the header row's label views, smaller and greyer than the items.
        TextView itemText = (TextView)findViewById(R.id.tv_ban_word_item_text);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        itemText.setTextColor(getResources().getColor(R.color.clr_bk_30));
        ((TextView)findViewById(R.id.tv_ban_word_item_date)).setTextColor(getResources().getColor(R.color.clr_bk_30));
        banWordRecyclerView = (RecyclerView) listLayout.findViewById(R.id.rv_ban_words_recycler_view);
        banWordRecyclerView.setHasFixedSize(true);
        banWordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing banWords itself shares the list with the adapter, and getItemCount reads its
        // size live.
        banWordAdapter = new BanWordAdapter(banWords);
        banWordAdapter.setSelectionListener(new BanWordAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                if (destroyed) return;
                AppUtils.hideKeyboard(BanWordsManageActivity.this);
                updateSelectAllCheckbox();
                updateDeleteButton();
            }
        });
        banWordRecyclerView.setAdapter(banWordAdapter);
        deleteAllButton = (TextView)listLayout.findViewById(R.id.tv_ban_words_delete_btn);
        // Disabled until updateDeleteButton sees at least one selected word.
        deleteAllButton.setEnabled(false);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.isClickAllowed()) return;
                deleteSelected();
            }
        });

        progressBar = findViewById(R.id.custom_progressbar);
    }

    /**
     * Returns 0 when the word is acceptable and 2070102 for every rejection, which showErrorFor
     * turns into the condition message. Example with max length 10: "a" fails the 2-character
     * minimum, "abc" passes, an 11-character word fails. Length counts UTF-16 chars. The
     * whitespace and line-break checks repeat the filtering that inputWatcher already applies
     * while typing.
     */
    private int validateWord(String text) {
        if (text == null || text.isEmpty()) return 2070102;
        int length = text.length();
        if (length < 2) return 2070102;
        if (length > getMaxLength()) return 2070102;
        if (whitespacePattern.matcher(text).find()) return 2070102;
        if (lineBreakPattern.matcher(text).find()) return 2070102;
        return 0;
    }

    /**
     * Shared by load, add and delete. Clearing the selection on success drops references to
     * BanWord objects that the refreshed list may no longer contain.
     */
    private BanWordLoadCallback loadCallback = new BanWordLoadCallback() {
        @Override
        public void onLoaded(boolean success, List<BanWord> banWords, int errorCode) {
            if (destroyed) return;
            progressBar.setVisibility(View.GONE);
            if (success) {
                clearInput();
                clearSelection();
            }
            if (errorCode == 0) {
                showBanWords(banWords);
            } else {
                showErrorFor(errorCode);
            }
            // Run after any outcome, so the checkbox and delete button match whatever the adapter
            // now holds.
            updateSelectAllCheckbox();
            updateDeleteButton();
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (destroyed) return;
            if (s == null) return;
            Matcher spaceMatcher = whitespacePattern.matcher(s);
            if (spaceMatcher.find()) {
                String replaced = s.toString().replaceAll(whitespaceRegex, "");
                s.replace(0, s.length(), replaced);
            }
            Matcher lineBreakMatcher = lineBreakPattern.matcher(s);
            if (lineBreakMatcher.find()) {
                String replaced = s.toString().replaceAll(lineSeparator, "");
                s.replace(0, s.length(), replaced);
            }
            // Unlike the focus listener, this shows the clear button whenever text exists,
            // regardless of focus.
            if (s.toString().isEmpty()) {
                inputClearButton.setVisibility(View.INVISIBLE);
            } else {
                inputClearButton.setVisibility(View.VISIBLE);
            }
            updateAddButton();
        }
    };

    private void showBanWords(List<BanWord> words) {
        // A null words argument leaves the list empty, which hides the list layout.
        banWords.clear();
        if (words != null) {
            banWords.addAll(words);
        }
        banWordAdapter.notifyDataSetChanged();
        if (banWords.isEmpty()) {
            listLayout.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    private void clearInput() {
        inputField.setText("");
    }

    private void clearSelection() {
        banWordAdapter.clearSelected();
        banWordAdapter.notifyDataSetChanged();
    }

    /**
     * Empty input is ignored silently. Otherwise the selection is dropped before validation, so
     * even a rejected word clears any checked rows.
     */
    private void onAddClicked() {
        String input = inputField.getText().toString();
        if (input.isEmpty()) return;

        clearSelection();
        updateSelectAllCheckbox();
        updateDeleteButton();

        int validateResult = validateWord(input);
        if (validateResult == 0) {
            progressBar.setVisibility(View.VISIBLE);
            // The progress bar stays until loadCallback runs, which also clears the field on
            // success.
            addBanWord(input, loadCallback);
        } else {
            showErrorFor(validateResult);
        }
    }

    private void deleteSelected() {
        // The adapter's own list object is passed, not a copy; on success clearSelection empties
        // that same list.
        List<BanWord> selected = banWordAdapter.getSelectedWords();
        if (selected == null || selected.isEmpty()) return;

        progressBar.setVisibility(View.VISIBLE);
        deleteBanWords(selected, loadCallback);
    }

    private void updateAddButton() {
        if (inputField.getText() == null || inputField.getText().toString().isEmpty()) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
    }

    private void updateDeleteButton() {
        if (banWordAdapter.getSelectedWords().isEmpty()) {
            deleteAllButton.setEnabled(false);
        } else {
            deleteAllButton.setEnabled(true);
        }
    }

    private void updateSelectAllCheckbox() {
        // The size check keeps the box unselected for an empty list, where 0 selected would
        // otherwise equal 0 words.
        if (banWords.size() > 0 && banWordAdapter.getSelectedWords().size() == banWords.size()) {
            selectAllCheckbox.setSelected(true);
        } else {
            selectAllCheckbox.setSelected(false);
        }
    }

    private void showMessage(String message) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(BanWordsManageActivity.this);
        alertDialog.setTitleMessageButtons(message, null, null);
        alertDialog.show();
    }

    /**
     * Three codes get dedicated dialogs, formatted with the current limits; any other nonzero code
     * goes to ErrorCode's toast, and 0 shows nothing.
     */
    private void showErrorFor(int error) {
        if (error == 0) return;

        int maxCount = getMaxCount();
        int maxLength = getMaxLength();

        if (error == 2070094) {
            showMessage(String.format(getString(R.string.alert_forbidden_words_registration_exceeded), maxCount));
        } else if (error == 2070101) {
            showMessage(getString(R.string.alert_forbidden_words_registration_duplicate));
        } else if (error == 2070102) {
            showMessage(String.format(getString(R.string.alert_forbidden_words_registration_condition), maxLength));
        } else {
            ErrorCode.onShowErrorToast(BanWordsManageActivity.this, error, null);
        }
    }

    /**
     * Selection lives in selectedWords, and membership checks use contains and remove, so they
     * rely on BanWord's equals.
     */
    static class BanWordAdapter extends RecyclerView.Adapter {
        public interface OnSelectionChangeListener {
            void onSelectionChanged();
        }

        List<BanWord> banWords;
        List<BanWord> selectedWords = new ArrayList<>();
        OnSelectionChangeListener selectionListener;

        public BanWordAdapter(List<BanWord> banWords) {
            this.banWords = banWords;
        }

        class BanWordViewHolder extends RecyclerView.ViewHolder {
            public View layoutView;
            public View checkboxView;
            public TextView textView;
            public TextView dateView;

            public BanWordViewHolder(View itemView) {
                super(itemView);
                layoutView = itemView.findViewById(R.id.ll_ban_words_layout);
                checkboxView = itemView.findViewById(R.id.v_ban_word_item_checkbox);
                textView = (TextView) itemView.findViewById(R.id.tv_ban_word_item_text);
                dateView = (TextView) itemView.findViewById(R.id.tv_ban_word_item_date);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return banWords != null ? banWords.size() : 0;
        }

        public void clearSelected() {
            selectedWords.clear();
        }

        public List<BanWord> getSelectedWords() {
            return selectedWords;
        }

        public void setSelectionListener(OnSelectionChangeListener listener) {
            selectionListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout.layout_ban_word_item, parent, false);
            BanWordViewHolder vh = new BanWordViewHolder(v);
            // The 60dp minimum is converted to pixels for the current screen density.
            vh.layoutView.setMinimumHeight(AppUtils.dpToPx(context, 60.0f));
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BanWordViewHolder _vh = (BanWordViewHolder)holder;
            Context context = _vh.layoutView.getContext();
            BanWord banWord = banWords.get(position);
            // A null entry returns before binding, so a recycled holder keeps whatever the
            // previous row showed.
            if (banWord == null) return;

            _vh.checkboxView.setEnabled(true);
            _vh.checkboxView.setSelected(selectedWords.contains(banWord));
            _vh.checkboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isClickAllowed()) return;
                    // The position is looked up at click time from the captured word, since the
                    // bound position can shift once the list changes.
                    int position = banWords.indexOf(banWord);
                    if (selectedWords.contains(banWord)) {
                        selectedWords.remove(banWord);
                    } else {
                        selectedWords.add(banWord);
                    }
                    // Only this row is rebound; the listener then lets the activity refresh the
                    // select-all box and delete button.
                    notifyItemChanged(position);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged();
                    }
                }
            });
            if (banWord.getText() != null) {
                _vh.textView.setText(banWord.getText());
            }
            // The date is reset first so a recycled row never keeps an older date when parsing
            // fails or created is null.
            _vh.dateView.setText("");
            if (banWord.getCreated() != null) {
                try {
                    String date = formatDate(context, banWord.getCreated());
                    _vh.dateView.setText(date);
                } catch (Exception e) {}
            }
        }

        /**
         * Returns "" for a null context or string, a parse failure, or a null result from the
         * formatter, so callers always get a non-null string.
         */
        public static String formatDate(Context context, String isoDateString) {
            if (context == null || isoDateString == null) return "";
            Date date = null;
            try {
                date = DateUtils.getDateFormat().parse(isoDateString);
            } catch (ParseException e) {
                return "";
            }
            // The parsed Date is handed to the tools AppUtils formatter with style argument 2.
            String ymdString = com.soldeno.lysn.tools.AppUtils.formatDate(context, date, 2);
            if (ymdString == null) return "";
            return ymdString;
        }
    }
}

/*
 * Collects the name, description and chat type for a new open chat and hands them to a
 * CreateInfoListener. Each edit in the two fields runs through filterInput. It turns newlines into
 * spaces, strips a leading blank and cuts text to 30 or 80 characters, while the watchers keep the
 * n/max counters, clear buttons and Next button in step. onCreateView reads moimIdx from the
 * arguments before the views are wired, and that value later picks the chat type codes and which
 * ban-word check submit runs. Next stays disabled until the name is non-empty; pressing it checks
 * for banned words and either shows an alert or calls onCreate.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.banword.BanWordWatcher;

import java.util.ArrayList;

public class OpenChatCreateInfoFragment extends OpenChatErrorFragment implements View.OnFocusChangeListener {
    public static final String TAG = OpenChatCreateInfoFragment.class.getName();
    /**
     * Upper bounds used both by filterInput and by the counter text, so a 12-character name shows
     * as 12/30 and a description as 12/80.
     */
    private final int maxNameLength = 30;
    private final int maxDescLength = 80;

    private EditText nameEditText;
    private TextView nameCountView;
    private View nameUnderline;
    private ImageView nameClearButton;

    private EditText descEditText;
    private TextView descCountView;
    private View descUnderline;
    private ImageView descClearButton;

    private TextView typeTextView;
    private TextView nextButton;

    private CreateInfoListener listener;
    /**
     * Read from the "moimIdx" argument and 0 when absent; any positive value switches the type
     * codes to 11 and 12 and makes submit use the moim-specific ban-word check.
     */
    private long moimIdx;
    // 9: 1:1, 10: 그룹, 11: 모임 1:1, 12: 모임 그룹
    private int chatType = 10;

    public OpenChatCreateInfoFragment() {
    }

    public void setListener(CreateInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new dialog on each call with the two type choices; picking one dismisses it and
     * updates both typeTextView and chatType.
     */
    private void showTypeDialog() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
        ArrayList<DialogItem> alertDialogItems = buildTypeItems(customAlertDialog);
        customAlertDialog.setVerticalButtons(alertDialogItems);
        customAlertDialog.show();
    }

    /**
     * Called from onTextChanged with the whole new text, where start and count mark the span just
     * inserted. Each setText here re-enters the watcher, so this method runs again on the
     * corrected text; that is how a rule left after one pass, such as the length cap after a
     * newline swap, still gets applied.
     */
    private void filterInput(EditText text, String input, int start, int count, int maxLength) {
        // Clearing a field lands here and only refreshes the Next button's enabled state.
        if (input == null || input.length() == 0) {
            updateNextButton();
            return;
        }
        // Replacing each newline with a space keeps the length, so the caret returns to the end of
        // the inserted span; the clamp covers the re-entered pass having shortened the text, for
        // example when it was also over the limit.
        if (input.contains("\n")) {
            text.setText(input.replace("\n", " "));
            int selection;
            if ((selection = start + count) > text.getText().length()) {
                text.setSelection(text.getText().length());
            } else {
                text.setSelection(selection);
            }
            return;
        }
        String trimKey = input.trim();
        // A single character that trim removes (whitespace up to U+0020) is dropped, leaving empty
        // text; trim keeps U+3164, so that character falls through to the next check.
        if (input.length() == 1 && input.length() != trimKey.length()) {
            text.setText(trimKey);
            input = trimKey;
        } else {
            String startKey = input.substring(0, 1);
            // A leading U+3164, newline or space is removed one character at a time: a lone one
            // clears the field, otherwise the first character is cut and the re-entered pass
            // checks the new first character.
            if (startKey.equals("\u3164") || startKey.equals("\n") || startKey.equals(" ")) {
                if (input.length() == 1) {
                    text.setText("");
                } else {
                    input = input.substring(1, input.length());
                    text.setText(input);
                    return;
                }
            }
        }
        // Within the limit nothing more changes; past it, removeLength is how many characters must
        // go, and which ones depends on where the insert happened.
        if (input.length() <= maxLength) {
            return;
        }
        StringBuilder inputBuilder = new StringBuilder(input);
        int removeLength = input.length() - maxLength;
        // One typed character over the limit is taken back: with 30 name characters, typing at
        // index 5 makes 31, index 5 is deleted again and the caret stays at 5.
        if (count == 1) {
            inputBuilder.delete(start, start + 1);
            text.setText(inputBuilder.toString());
            text.setSelection(start);
        } else if (start == 0 && count == input.length() || start + count == input.length()) {
            inputBuilder.delete(maxLength, maxLength + removeLength);
            text.setText(inputBuilder.toString());
            text.setSelection(start + count - removeLength);
        } else {
            // A paste in the middle loses the tail of the pasted block: 25 characters plus 10
            // pasted at index 5 makes 35, removeLength 5, replaceStart 10, so indices 10 to 14 go
            // and the caret sits at 10.
            int replaceStart = start + count - removeLength;
            inputBuilder.delete(replaceStart, replaceStart + removeLength);
            text.setText(inputBuilder.toString());
            text.setSelection(replaceStart);
        }
    }

    private ArrayList<DialogItem> buildTypeItems(CustomAlertDialog dialog) {
        ArrayList<DialogItem> openables = new ArrayList<>();
        // moimIdx is read when the item is clicked, not when the dialog is built, so both choices
        // pick the moim code whenever it is positive.
        String individualTitle = getString(R.string.open_chatting_type_individual);
        openables.add(new DialogItem(individualTitle, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                typeTextView.setText(R.string.open_chatting_type_individual);
                if (moimIdx > 0) {
                    chatType = 11;
                } else {
                    chatType = 9;
                }
            }
        }));

        String groupTitle = getString(R.string.open_chatting_type_group);
        openables.add(new DialogItem(groupTitle, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                typeTextView.setText(R.string.open_chatting_type_group);
                if (moimIdx > 0) {
                    chatType = 12;
                } else {
                    chatType = 10;
                }
            }
        }));
        return openables;
    }

    /**
     * Wires the description field; its underline starts unselected because the name field holds
     * focus first.
     */
    private void initDescInput(View view) {
        descUnderline = view.findViewById(R.id.v_chatting_induce_create_open_chatting);
        descUnderline.setSelected(false);
        descCountView = view.findViewById(R.id.et_chatting_induce_count_create_open_chatting);
        descClearButton = view.findViewById(R.id.iv_clear_chatting_induce_create_open_chatting);
        descClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descEditText.setText("");
            }
        });
        descEditText = view.findViewById(R.id.et_chatting_induce_create_open_chatting);
        descEditText.setOnFocusChangeListener(this);
        descEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        descEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        descEditText.addTextChangedListener(new BanWordWatcher(descEditText) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Length comes from the field rather than from s, so after filterInput's nested
                // setText the counter and clear button show the final text, e.g. 80/80 after a cut
                // paste.
                int length = descEditText.length();
                String countString = String.format("%d/%d", length, maxDescLength);
                descCountView.setText(countString);
                descClearButton.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                filterInput(descEditText, s.toString(), start, count, maxDescLength);
            }
        });
    }

    /**
     * Wires the name field like the description, except that its underline starts selected and
     * every change also refreshes the Next button.
     */
    private void initNameInput(View view) {
        nameUnderline = view.findViewById(R.id.v_chatting_name_create_open_chatting);
        nameUnderline.setSelected(true);
        nameCountView = view.findViewById(R.id.tv_chatting_name_count_create_open_chatting);
        nameClearButton = view.findViewById(R.id.iv_clear_chatting_name_create_open_chatting);
        nameClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEditText.setText("");
            }
        });
        nameEditText = view.findViewById(R.id.et_chatting_name_create_open_chatting);
        nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        nameEditText.setOnFocusChangeListener(this);
        nameEditText.addTextChangedListener(new BanWordWatcher(nameEditText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateNextButton();
                int length = nameEditText.length();
                String countString = String.format("%d/%d", length, maxNameLength);
                nameCountView.setText(countString);
                nameClearButton.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                filterInput(nameEditText, s.toString(), start, count, maxNameLength);
            }
        });
    }

    /**
     * Turns the default group code 10 into 12 when moimIdx is positive, so this must run after
     * onCreateView has read the arguments.
     */
    private void initTypeView(View view) {
        LinearLayout typeLayout = view.findViewById(R.id.ll_chatting_type_create_open_chatting);
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
        typeTextView = view.findViewById(R.id.tv_chatting_type_create_open_chatting);
        if (moimIdx > 0) {
            chatType = 12;
        }
    }

    /**
     * Back calls AppUtils.hideKeyboard and then onBack, the back icon is swapped for a close icon,
     * and the right-hand text button becomes Next.
     */
    private void initTitleBar(View view) {
        TextView titleView = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleView.setText(getString(R.string.open_chatting_create_info_title));

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the back button does nothing, which is also the case once
                // onDestroy has run.
                if (listener == null)
                    return;
                AppUtils.hideKeyboard(getActivity());
                listener.onBack();
            }
        });
        View icon = view.findViewById(R.id.view_view_dontalk_title_bar_back_icon);
        icon.setBackgroundResource(R.drawable.tm_ic_com_close_01_n);
        nextButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(R.string.next);
        // Starts disabled; updateNextButton enables it once the name has at least one character.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils.isClickAllowed() returns false the click is ignored and submit is
                // not reached.
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Checks both fields for banned words before handing anything over; on a hit only an alert is
     * shown and the listener is not called.
     */
    private void submit() {
        if (listener == null)
            return;
        AppUtils.hideKeyboard(getActivity());
        // A positive moimIdx selects the moim-specific check with that index; otherwise the
        // general check runs on the same two Editables.
        boolean hasBanWord = moimIdx > 0 ? BanWordFilter.hasMoimBanWordInEditables(getActivity(), moimIdx, nameEditText.getText(), descEditText.getText())
                : BanWordFilter.containsBanWordInEditables(getActivity(), nameEditText.getText(), descEditText.getText());
        if (hasBanWord) {
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_open_chat_info), null, null);
            dialog.show();
        } else {
            // Text is passed as left by filterInput; no further trimming happens here, so trailing
            // spaces remain.
            String roomName = nameEditText.getText().toString();
            String description = descEditText.getText().toString();
            OpenChatInfo creatingInfo = new OpenChatInfo();
            creatingInfo.setRoomName(roomName);
            creatingInfo.setDescription(description);
            listener.onCreate(chatType, creatingInfo);
        }
    }

    /**
     * Waits 50 ms on a Handler bound to the calling thread's looper, then focuses the name field
     * and forces the soft keyboard open.
     */
    public void requestFocusDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the fragment is gone, so it does nothing when
                // isFragmentInvalid reports true.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(OpenChatCreateInfoFragment.this))
                    return;
                // Any exception, for instance from getActivity() returning null, is swallowed so a
                // late run cannot crash.
                try {
                    nameEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(nameEditText, InputMethodManager.SHOW_FORCED);
                    }
                } catch (Exception ignored) {
                }
            }
        }, 50);
    }

    /**
     * Next depends only on the name; the description may stay empty.
     */
    public void updateNextButton() {
        boolean hasName = nameEditText.length() != 0;
        nextButton.setEnabled(hasName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so nameEditText is already set when the delayed task fires.
        requestFocusDelayed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_open_chatting_create_info, null);
        Bundle args = getArguments();
        // moimIdx must be read before initTypeView and any type choice, both of which branch on
        // it; without arguments it stays 0.
        if (args != null) {
            moimIdx = args.getLong("moimIdx", 0L);
        }
        // initTitleBar runs before the inputs because updateNextButton, called from the name
        // watcher and below, needs nextButton.
        initTitleBar(root);
        initTypeView(root);
        initNameInput(root);
        initDescInput(root);
        nameEditText.requestFocus();
        updateNextButton();
        return root;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener turns back and submit into no-ops for any click arriving later.
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focus event from either field, gained or lost, selects its own underline and clears
        // the other, so the highlight follows whichever field reported last; the clear button
        // shows only while that field is focused and non-empty.
        if (v.getId() == nameEditText.getId()) {
            nameUnderline.setSelected(true);
            descUnderline.setSelected(false);
            nameClearButton.setVisibility(hasFocus && nameEditText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (v.getId() == descEditText.getId()) {
            nameUnderline.setSelected(false);
            descUnderline.setSelected(true);
            descClearButton.setVisibility(hasFocus && descEditText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * onBack comes from the title bar's back button and onCreate from a submit that passed the
     * ban-word check.
     */
    public interface CreateInfoListener {

        void onBack();

        void onCreate(int chatType, OpenChatInfo info);
    }
}

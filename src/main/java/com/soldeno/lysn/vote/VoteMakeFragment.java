/*
 * Runs the screen for composing or editing a vote: a title, up to 20 option rows, an end date and
 * time, and three on/off settings. Title edits and row focus changes all go through
 * updateSubmitButton, which enables submit only when the title is valid and at least two non-empty
 * rows differ from each other. Tapping a row stores it in selectedItem and opens a media chooser;
 * the picker's result comes back through onActivityResult and is written into that stored item. On
 * submit, roomIdx decides the path: with a room, createVote uploads through VoteUploader; without
 * one, either updateVote uploads an edit of an existing post or a built Vote goes straight to the
 * listener. The setters must run before onCreateView, which reads vote to prefill the form, and
 * the detached flag makes late callbacks return early once the screen is leaving.
 */
package com.soldeno.lysn.vote;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.MaxLinearLayout;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.banword.BanWordWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class VoteMakeFragment extends DeferredPopFragment {
    /**
     * Receives the outcome: onVoteSaved gets either the locally built vote or the one returned by
     * the uploader, and onVoteCancelled is called when an upload finishes without returning a
     * vote.
     */
    public interface VoteMakeListener {
        void onVoteSaved(Vote vote);
        void onVoteCancelled();
    }

    public static final String TAG = VoteMakeFragment.class.getName();
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, small enough for int arithmetic; it is the shortest allowed
     * lead time before the vote ends.
     */
    private final long oneHourMillis = 60 * 60 * 1000;
    /**
     * The L suffix makes the product long: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000, which is
     * larger than Integer.MAX_VALUE (2,147,483,647) and would overflow to a negative number in int
     * arithmetic.
     */
    private final long oneMonthMillis = 30 * 24 * 60 * 60 * 1000L;

    // arguments
    String roomIdx = null;
    /**
     * Used only by hasForbiddenWords; a value of zero or less turns the ban-word check off.
     */
    long chatRoomIdx = 0;
    /**
     * A non-zero postIdx, together with editPost and a non-null vote, sends submit to updateVote
     * instead of building a new vote.
     */
    long postIdx = 0;

    // UI components
    TextView submitButton;
    EditText titleEdit;
    LinearLayout itemLayout;
    /**
     * Kept in the same order as the children added to itemLayout; each row's item index equals its
     * position in this list.
     */
    ArrayList<VoteGenerateItemView> itemViews = new ArrayList<>();
    View endDateLayout;
    View endTimeLayout;
    TextView endDateText;
    TextView endTimeText;
    View multiSelectView;
    View anonymityView;
    View allowAddItemView;
    LinearLayout itemAddLayout;
    View progressBar;

    /**
     * The vote being edited, if any; onCreateView prefills the form from it and buildVote copies
     * its voteIdx.
     */
    Vote vote = null;
    boolean editPost = false;

    VoteMakeListener listener = null;

    /**
     * Holds the chosen end time. The date and time pickers change it in place, the two text views
     * display it, and formatEndDate serializes it.
     */
    Calendar endCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vote_generate, container, false);
        // setOnClickListener makes the view clickable even when the listener is null, so taps on
        // empty parts of this screen are consumed here and do not reach views underneath.
        root.setOnClickListener(null);
        // actionbar
        View actionbarView = root.findViewById(R.id.view_dontalk_title_bar_back);
        actionbarView.setVisibility(View.VISIBLE);
        actionbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler in this screen returns early when AppUtils.tryLockBusy()
                // fails.
                if (!AppUtils.tryLockBusy())
                    return;
                AppUtils.toggleSoftKeyboard(getActivity());
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
                // Set right after popping so that uploader, picker and dialog callbacks arriving
                // later return early, even before onDetach runs.
                detached = true;
            }
        });

        TextView titleView = root.findViewById(R.id.tv_dontalk_title_bar_text);
        titleView.setText(R.string.dongwon_vote_make);

        submitButton = root.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        submitButton.setText(R.string.edit_done);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                onSubmitClicked();
            }
        });
        // Starts disabled; only updateSubmitButton turns it on.
        submitButton.setEnabled(false);

        itemAddLayout = (LinearLayout) root.findViewById(R.id.ll_dongwon_vote_generate_item_add);
        progressBar = root.findViewById(R.id.custom_progressbar);

        View divider = root.findViewById(R.id.ll_fragment_vote_generate_item_add_divider);
        if (divider != null)
            divider.findViewById(R.id.v_dontalk_main_item_tag_top_divider_margin).setVisibility(View.GONE);

        MaxLinearLayout titleParent = root.findViewById(R.id.maxll_vote_title_parent);
        if (getActivity() != null)
            titleParent.setMaxHeight(AppUtils.dpToPx(getActivity(), 86.0F));
        titleEdit = root.findViewById(R.id.et_dongwon_vote_generate_title);
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Asks the third ancestor not to intercept this touch so the title field can
                    // scroll its own text. If the hierarchy is shallower, getParent() returns null
                    // and the resulting exception is swallowed. Returning false lets the EditText
                    // still handle the event.
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } catch (Exception e) {
                }
                return false;
            }
        });

        titleEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        titleEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // If any character in the inserted range is a surrogate (as in emoji outside the Basic
        // Multilingual Plane) or an OTHER_SYMBOL, the whole insertion is dropped by returning ""
        // and a toast is shown. Returning null keeps the input unchanged; for example, pasting
        // "ab☺" inserts nothing, because ☺ is an OTHER_SYMBOL.
        titleEdit.setFilters(com.soldeno.lysn.tools.AppUtils.appendInputFilter(titleEdit.getFilters(), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int ct = Character.getType(source.charAt(i));
                    if (ct == Character.SURROGATE || ct == Character.OTHER_SYMBOL) {
                        AppUtils.showToastMessage(getActivity(), getString(R.string.wibeetalk_moim_keword_unsupport_character), Toast.LENGTH_SHORT);
                        return "";
                    }
                }
                return null;
            }
        }));
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus rechecks submit state without the duplicate toast.
                if (!hasFocus)
                    updateSubmitButton(false);
            }
        });
        titleEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key events are consumed so they cannot add a line break to the single-line
                // title.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        return true;
                }
                return false;
            }
        });

        titleEdit.addTextChangedListener(new BanWordWatcher(titleEdit) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable str) {
                // The base watcher's handling runs before the checks below.
                super.afterTextChanged(str);

                String newString = str.toString();

                // Text that fails isValidText clears the whole field rather than only the
                // offending part.
                if (!AppUtils.isValidText(newString)) {
                    str.clear();
                } else {
                    if (str.length() > 0) {
                        String beginingString = newString.substring(0, 1);
                        // Only the first character is checked and removed. Changing the Editable
                        // inside afterTextChanged calls the watchers again, so a title starting
                        // with three spaces loses one space on each pass until a visible character
                        // leads. The regex also catches U+3164 and any Unicode separator (\p{Z}).
                        if (beginingString.equals(" ") || beginingString.equals("　") || beginingString.matches("[\\u3164\\p{Z}]")
                                || beginingString.equals("\n") || beginingString.equals("\t")
                        ) {
                            String trimmedString = newString.substring(1, str.length());
                            str.replace(0, str.length(), trimmedString);
                        }
                        // limit the title to 50 characters
                        if (str.toString().length() > 50) {
                            // A 53-character paste is cut to its first 50 characters and a toast
                            // explains the limit.
                            String limitedString = newString.substring(0, 50);
                            str.replace(0, str.length(), limitedString);
                            showOverLimitMessage();
                        }
                    }
                }
                // Runs after every edit, including after the field has been cleared or trimmed.
                updateSubmitButton(false);
            }
        });

        itemLayout = (LinearLayout) root.findViewById(R.id.ll_dongwon_vote_generate_item_layout);

        // existing items, or 3 empty ones
        if (vote != null && vote.getVoteItemList() != null) {
            int voteItemIndex = 0;
            for (VoteItem voteItem: vote.getVoteItemList()) {
                addItemView(voteItem, voteItemIndex);
                voteItemIndex++;
            }
        } else {
            for (int i = 0; i < 3; i++) {
                VoteItem item = new VoteItem();
                addItemView(item, i);
            }
        }

        View addButton = root.findViewById(R.id.ll_dongwon_vote_generate_item_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                VoteItem item = new VoteItem();
                // Passing the current count as the order means a new row takes focus only when the
                // list is empty.
                addItemView(item, itemViews.size());
            }
        });

        endDateLayout = root.findViewById(R.id.ll_dongwon_vote_generate_endtime_date);
        endTimeLayout = root.findViewById(R.id.ll_dongwon_vote_generate_endtime_time);
        endDateText = root.findViewById(R.id.tv_dongwon_vote_generate_endtime_date);
        endTimeText = root.findViewById(R.id.tv_dongwon_vote_generate_endtime_time);
        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                showDatePicker();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                showTimePicker();
            }
        });

        multiSelectView = root.findViewById(R.id.view_dongwon_vote_generate_multi_select);
        anonymityView = root.findViewById(R.id.view_dongwon_vote_generate_anonymity);
        allowAddItemView = root.findViewById(R.id.view_vote_generate_add_item);

        View.OnClickListener toggler = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy())
                    return;
                // A view's selected state is the stored on/off value for each of the three
                // settings; buildVote reads it back as 1 or 0.
                v.setSelected(!v.isSelected());
            }
        };
        multiSelectView.setOnClickListener(toggler);
        anonymityView.setOnClickListener(toggler);
        allowAddItemView.setOnClickListener(toggler);

        if (vote != null) {
            // In edit mode the end time, title and the three settings are restored from the vote;
            // a flag value of 1 means on.
            Date date = com.soldeno.lysn.tools.AppUtils.parseDateStamp(getActivity(), vote.getEndDate());
            endCalendar.setTimeInMillis(date.getTime());

            String title = vote.getTitle();
            titleEdit.setText(title);

            if (vote.getIsAnonymity() == 1)
                anonymityView.setSelected(true);
            if (vote.getResponseType() == 1) // multiple
                multiSelectView.setSelected(true);
            if (vote.getAllowAddItem() == 1)
                allowAddItemView.setSelected(true);

            updateSubmitButton(false);
        } else {
            // A new vote defaults to ending 24 hours after server time, which is inside the
            // allowed window of 1 hour to 30 days.
            endCalendar.setTimeInMillis(AppPreferences.getServerTimeMillis());
            endCalendar.add(Calendar.HOUR, 24);
        }

        updateEndDateText();
        updateEndTimeText();

        return root;
    }

    void updateEndDateText() {
        String endDateString = com.soldeno.lysn.tools.AppUtils.formatDate(getActivity(), endCalendar.getTime(), 2);
        // Appends the abbreviated weekday in parentheses, for example "(Mon)" in an English
        // locale.
        endDateString += DateFormat.format("(EEE)", endCalendar.getTime());
        endDateText.setText(endDateString);
    }

    void updateEndTimeText() {
        String endTimeString = com.soldeno.lysn.tools.AppUtils.formatTime(getActivity(), endCalendar.getTime(), 1);
        endTimeText.setText(endTimeString);
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    public void setChatRoomIdx(long roomIdx) {
        this.chatRoomIdx = roomIdx;
    }

    public void setPostIdx(long postIdx) {
        this.postIdx = postIdx;
    }

    public void setEditPost(boolean isEdit) {
        editPost = isEdit;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public void setListener(VoteMakeListener l) {
        listener = l;
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    /**
     * Applies the state to the group itself and, recursively, to every descendant.
     */
    void setChildrenEnabled(ViewGroup viewGroup, boolean isEnabled) {
        viewGroup.setEnabled(isEnabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup)
                setChildrenEnabled((ViewGroup) childAt, isEnabled);
            else
                childAt.setEnabled(isEnabled);
        }
    }

    /**
     * The order argument only decides focus; the row's index comes from itemViews.size() before it
     * is added. With 3 rows the new row gets index 3, and when the count reaches 20 the add
     * control is disabled.
     */
    void addItemView(VoteItem item, int order) {
        VoteGenerateItemView view = new VoteGenerateItemView(getActivity());
        itemLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setVoteItem(item);
        view.setIOnEditFocusLostListener(new VoteGenerateItemView.EditFocusLostListener() {
            @Override
            public int getRoomType() {
                return getVoteRoomType();
            }

            @Override
            public void onFocusGained() {
                updateSubmitButton(true);
            }

            @Override
            public void onFocusLost(Editable str) {
                if (detached)
                    return;
                updateSubmitButton(false);
            }
        });
        view.setIOnVoteGenerateItemViewListener(new VoteGenerateItemView.VoteGenerateItemListener() {
            @Override
            public void onItemClicked(VoteItem item) {
                if (detached)
                    return;
                // Remembers which row the media is for, because the picker result arrives later in
                // onActivityResult.
                selectedItem = item;
                showAddMediaDialog();
            }
        });
        if (order == 0)
            view.requestEditFocus();
        view.setItemIndex(itemViews.size());
        view.refreshView();
        itemViews.add(view);
        if (itemViews.size() == 20) {
            setChildrenEnabled(itemAddLayout, false);
        }
    }

    /**
     * itemViews 에서 중복된 값인지 체크(item 값이 동일)
     */
    void updateSubmitButton(boolean shouldShowDuplicateToast) {
        if (detached)
            return;

        // Each non-empty row is compared with VoteItem.equals against the rows kept before it. For
        // rows "A", "B", "A", the third matches the first, so both submit and add are disabled and
        // the method returns before the title check.
        List<VoteItem> newVoteItemList = new ArrayList<>();
        for (int itemIndex = 0; itemIndex < itemViews.size(); itemIndex++) {
            VoteGenerateItemView voteItemView = itemViews.get(itemIndex);
            //항목 아직 추가 안하고 포커스 나갈때 아무런동작 안함
            if (voteItemView.isEmpty())
                continue;
            VoteItem newVoteItem = voteItemView.getVoteItem();
            if (newVoteItemList.size() > 0) {
                for (VoteItem addedItem : newVoteItemList) {
                    if (addedItem.equals(newVoteItem)) {
                        submitButton.setEnabled(false);
                        setChildrenEnabled(itemAddLayout, false);
                        if (shouldShowDuplicateToast)
                            AppUtils.showToastMessage(getActivity(), getString(R.string.dongwon_vote_already_added_item), Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
            newVoteItemList.add(voteItemView.getVoteItem());
        }

        // With no duplicates, the add control comes back on unless the 20-row cap has been
        // reached.
        if (itemViews.size() == 20) {
            setChildrenEnabled(itemAddLayout, false);
        } else {
            setChildrenEnabled(itemAddLayout, true);
        }

        String newTitle = titleEdit.getText().toString();
        if (newTitle != null && !newTitle.isEmpty() && AppUtils.isValidText(newTitle)) {
            // A valid title alone is not enough; at least two distinct, non-empty rows are
            // required.
            if (newVoteItemList.size() < 2) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        } else {
            submitButton.setEnabled(false);
        }
    }

    // handle image picker result
    private VoteItem selectedItem = null;
    /**
     * Allows a single selection with GIFs permitted. Request code 1 sends the result to the image
     * branch of onActivityResult.
     */
    public void openImagePicker() {
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", true);
        intent.putExtra("mImageMode", 5);
        startActivityForResult(intent, 1);
    }

    /**
     * Allows a single video selection; request code 2 sends the result to the video branch.
     */
    public void openVideoPicker() {
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mediaType", 1);
        intent.putExtra("mImageMode", 5);
        startActivityForResult(intent, 2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (detached)
            return;

        // Only the two picker request codes are handled. A missing data intent, an empty media
        // list or no selected row leaves every item unchanged.
        if (requestCode != 1 && requestCode != 2) {
            return;
        }

        if (data == null)
            return;

        ArrayList<MediaItem> arrayMedia = null;
        Bundle extras = data.getExtras();
        if (extras != null)
            arrayMedia = (ArrayList<MediaItem>) extras.get("multiPhotoInfoList");

        if (arrayMedia != null && arrayMedia.size() > 0 && selectedItem != null) {
            MediaItem mediaItem = arrayMedia.get(0);
            File dir;
            // Media for a room goes to the chat file directory, and posting media goes to a
            // temporary posting directory; the directory is created if it is missing.
            if (roomIdx != null) {
                dir = FileDownloadTask.getChatFileDir(getActivity());
            } else {
                dir = new File(com.soldeno.lysn.tools.AppUtils.getPostingTempDirectory(getActivity()));
            }
            if (!dir.exists())
                dir.mkdirs();

            if (mediaItem != null) {
                if (requestCode == 1) {
                    // A GIF keeps its original path. Any other image is copied into dir, with a
                    // file name made of the current server-time millisecond count, and the item
                    // points at that copy.
                    if (mediaItem.isGif()) {    //GIF
                        selectedItem.setLocalPath(mediaItem.getPath());
                    } else {
                        File selectedFile = new File(mediaItem.getPath());
                        long stamp = AppPreferences.getServerTimeMillis();
                        File dstFile = new File(dir.getAbsolutePath() + File.separator + stamp);
                        ImageUtils.copyFile(selectedFile.getAbsolutePath(), dstFile.getAbsolutePath());
                        selectedItem.setLocalPath(dstFile.getAbsolutePath());
                    }

                    // 2: GIF image, 1: other image
                    selectedItem.setItemType(mediaItem.isGif() ? 2 : 1);
                } else {
                    // The video keeps its original path; only its thumbnail is written into dir.
                    selectedItem.setLocalPath(mediaItem.getPath());
                    selectedItem.setThumbLocalPath(ImageUtils.saveVideoThumbnail(mediaItem, dir.getAbsolutePath()));
                    // 3: video
                    selectedItem.setItemType(3);
                }

                selectedItem.setWidth(mediaItem.getWidth());
                selectedItem.setHeight(mediaItem.getHeight());
            }

            // Passing true shows the duplicate toast if the new media now makes this row equal to
            // another one; the rows are then redrawn to show the media.
            updateSubmitButton(true);
            refreshItemViews();
        }
    }

    /**
     * 만들기 완료 버튼 눌렀을때
     */
    private void onSubmitClicked() {
        AppUtils.toggleSoftKeyboard(getActivity());

        // Found ban words stop submission with an alert, and nothing is built or uploaded.
        if (hasForbiddenWords()) {
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_vote), null, null);
            dialog.show();
            return;
        }

        // No roomIdx means a post context. An existing vote in edit mode with a post is uploaded
        // as an update; otherwise the built vote goes to the listener and the screen closes
        // without any upload. If no listener is set, the click does nothing further.
        if (roomIdx == null) {
            // if the room is null, it means it is from post/edit post
            if (vote != null && editPost && postIdx != 0) {
                updateVote();
            } else if (listener != null) {
                Vote newVote = buildVote();
                listener.onVoteSaved(newVote);
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        } else {
            createVote();
        }
    }

    // 1 when the vote belongs to a room, otherwise 2
    private int getVoteRoomType() {
        // Returns 1 for a non-empty roomIdx; a null or empty roomIdx returns 2.
        if (roomIdx != null && roomIdx.length() > 0)
            return 1;
        else
            return 2;
    }

    private boolean hasForbiddenWords() {
        // Without a positive chatRoomIdx, no check is made and false is returned.
        if (chatRoomIdx <= 0) {
            return false;
        }
        boolean result;
        boolean voteTitle = false;
        boolean voteItem = false;

        voteTitle = BanWordFilter.hasMoimBanWord(getActivity(), chatRoomIdx, titleEdit.getText());

        if (itemViews != null) {
            // Every non-empty row is checked, even after a match; any match in the title or in a
            // row makes the result true.
            for (VoteGenerateItemView itemView : itemViews) {
                if (itemView.isEmpty()) {
                    continue;
                }
                if (itemView.getEditableText() != null) {
                    if (BanWordFilter.hasMoimBanWord(getActivity(), chatRoomIdx, itemView.getEditableText())) {
                        voteItem = true;
                    }
                }
            }
        }
        result = voteTitle || voteItem;
        return result;
    }

    private void showOverLimitMessage() {
        Context context = getContext();
        if (context != null) {
            // Skips the toast when isFragmentInvalid reports the fragment as invalid.
            if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
                return;
            }
            AppUtils.showToastMessage(context, getString(R.string.wibeetalk_moim_create_over_limit_name), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows progress and uploads a newly built vote into the room. When the upload finishes, a
     * returned vote is reported as saved and a null vote as cancelled, then popOrDefer is called.
     * If finished is false, the screen stays open with the progress bar hidden.
     */
    void createVote() {
        progressBar.setVisibility(View.VISIBLE);
        Vote newVote = buildVote();
        VoteUploader uploader = new VoteUploader();
        uploader.setupVoteInRoom(getActivity(), newVote, roomIdx);
        uploader.setListener(new VoteUploader.StateListener() {
            @Override
            public void onFinished(boolean finished, Vote vote) {
                if (detached)
                    return;
                progressBar.setVisibility(View.GONE);
                if (finished) {
                    if (vote != null) {
                        if (listener != null)
                            listener.onVoteSaved(vote);
                    } else {
                        if (listener != null)
                            listener.onVoteCancelled();
                    }
                    popOrDefer();
                }
            }

            @Override
            public void onStateChanged(VoteUploader.UploadState state, int totalItems, int uploadedItems, int currentProgress) {
                if (detached)
                    return;
                // Each progress event shows the bar again; a FAIL state hides it.
                progressBar.setVisibility(View.VISIBLE);
                if (state == VoteUploader.UploadState.FAIL) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        uploader.start();
    }

    /**
     * Always creates a new Vote from the current form instead of changing the vote being edited.
     * Copying voteIdx keeps an edit pointed at the same vote, and each setting is stored as 1 for
     * on and 0 for off.
     */
    Vote buildVote() {
        Vote newVote = new Vote();

        newVote.setRoomIdx(roomIdx);
        newVote.setTitle(titleEdit.getText().toString());
        newVote.setEndDate(formatEndDate());
        if (vote != null)
            newVote.setVoteIdx(vote.getVoteIdx());
        // set vote type
        newVote.setResponseType(multiSelectView.isSelected() ? 1 : 0);
        newVote.setIsAnonymity(anonymityView.isSelected() ? 1 : 0);
        newVote.setAllowAddItem(allowAddItemView.isSelected() ? 1 : 0);

        // add vote items.
        newVote.setVoteItemList(collectVoteItems());

        return newVote;
    }

    // 30 days after the current server time
    long getMaxEndTime() {
        // Both limits are computed from server time at the moment of the call, not from when the
        // screen opened.
        return AppPreferences.getServerTimeMillis() + oneMonthMillis;
    }

    long getMinEndTime() {
        return AppPreferences.getServerTimeMillis() + oneHourMillis;
    }

    boolean isEndTimeValid() {
        try {
            long endTime = endCalendar.getTimeInMillis();
            long maxEndTime = getMaxEndTime();
            // Both bounds are inclusive, so an end exactly one hour or exactly 30 days after the
            // current server time is accepted.
            return getMinEndTime() <= endTime && maxEndTime >= endTime;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    String formatEndDate() {
        return com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().format(endCalendar.getTime());
    }

    ArrayList<VoteItem> collectVoteItems() {
        // The list returned contains only non-empty rows; it is null only if itemViews is null,
        // which its initializer prevents.
        ArrayList<VoteItem> itemList = null;
        if (itemViews != null) {
            itemList = new ArrayList<>();
            for (VoteGenerateItemView itemView : itemViews) {
                if (itemView.isEmpty()) {
                    continue;
                }
                itemList.add(itemView.getVoteItem());
            }
        }
        return itemList;
    }

    /**
     * Follows the same flow as createVote, but stamps postIdx on the vote and uploads it with
     * setupVote for that post.
     */
    void updateVote() {
        progressBar.setVisibility(View.VISIBLE);
        Vote voteToUpdate = buildVote();
        voteToUpdate.setPostIdx(postIdx);
        VoteUploader uploader = new VoteUploader();
        uploader.setupVote(getActivity(), voteToUpdate, postIdx);
        uploader.setListener(new VoteUploader.StateListener() {
            @Override
            public void onFinished(boolean finished, Vote vote) {
                if (detached)
                    return;
                progressBar.setVisibility(View.GONE);
                if (finished) {
                    if (vote != null) {
                        if (listener != null)
                            listener.onVoteSaved(vote);
                    } else {
                        if (listener != null)
                            listener.onVoteCancelled();
                    }
                    popOrDefer();
                }
            }

            @Override
            public void onStateChanged(VoteUploader.UploadState state, int totalItems, int uploadedItems, int currentProgress) {
                if (detached)
                    return;
                progressBar.setVisibility(View.VISIBLE);
                if (state == VoteUploader.UploadState.FAIL) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        uploader.start();
    }

    void refreshItemViews() {
        if (itemViews == null)
            return;
        for (VoteGenerateItemView itemView : itemViews) {
            itemView.refreshView();
        }
    }

    /**
     * Offers two choices, image or video; each closes the dialog and opens the matching picker.
     */
    private void showAddMediaDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> items = new ArrayList<>();

        DialogItem item1 = new DialogItem(getString(R.string.moim_album_add_image), null, false,  new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached)
                    return;
                dialog.dismiss();
                openImagePicker();
            }
        });
        items.add(item1);

        DialogItem item2 = new DialogItem(getString(R.string.moim_album_add_video), null, false,  new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached)
                    return;
                dialog.dismiss();
                openVideoPicker();
            }
        });
        items.add(item2);

        dialog.setVerticalButtons(items);
        dialog.show();
    }

    private void showDatePicker() {
        if (detached)
            return;
        AppUtils.toggleSoftKeyboard(getActivity());
        DatePickerDialog dialog = new DatePickerDialog(
                new ContextThemeWrapper(getActivity(), R.style.DatePickerTheme),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (detached)
                            return;

                        // Only the date changes and the time of day is kept. For example, if the
                        // current end is 23:00 and the user picks today at 22:30, 23:00 is only 30
                        // minutes ahead, which fails the check, so the end resets to now plus one
                        // hour (23:30).
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, monthOfYear);
                        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // if out of range, reset to the minimum end time
                        if (!isEndTimeValid()) {
                            long newTime;
                            newTime = getMinEndTime();
                            endCalendar.setTimeInMillis(newTime);
                        }

                        updateEndDateText();
                        updateEndTimeText();
                    }
                },
                endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)
        );
        // These limits only restrict which days can be picked; the time of day can still put the
        // end out of range, which the check in onDateSet handles.
        dialog.getDatePicker().setMinDate(getMinEndTime());
        dialog.getDatePicker().setMaxDate(getMaxEndTime());
        dialog.setTitle(null);
        dialog.show();
    }

    private void showTimePicker() {
        if (detached)
            return;
        AppUtils.toggleSoftKeyboard(getActivity());
        // The final false argument requests a 12-hour clock in the picker.
        TimePickerDialog dialog = new TimePickerDialog(new ContextThemeWrapper(getActivity(), R.style.DatePickerTheme), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (detached)
                    return;

                // Unlike the date picker, this picker has no range limits. An out-of-range result,
                // such as a later hour on the last allowed day, resets to the minimum end time
                // rather than being clamped to the maximum.
                endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                endCalendar.set(Calendar.MINUTE, minute);

                // if out of range, reset to the minimum end time
                if (!isEndTimeValid()) {
                    long newTime;
                    newTime = getMinEndTime();
                    endCalendar.setTimeInMillis(newTime);
                }

                updateEndDateText();
                updateEndTimeText();
            }
        }, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), false);
        dialog.setTitle(null);
        dialog.show();
    }
}

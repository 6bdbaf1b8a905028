/*
 * Runs a file-box search screen that hosts a child DontalkFileBoxPageFragment and feeds it the
 * search word, the selected type filter, the select mode and the selected file ids. A search runs
 * when the keyboard's search action fires, when a filter is picked from a dialog, or when the page
 * reports a selection. Each search pulls either one room's files (when folderId is set) or all
 * files from FileBoxManager. In mode 3 a tap on a file becomes the single selection, and the
 * confirm button returns it to the hosting activity as the "fileInfo" extra. The finished flag,
 * set on back or detach, makes later clicks and searches return early.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.DialogItem;

import java.util.ArrayList;

public class FileBoxSearchFragment extends Fragment {

    private View backView;
    private TextView confirmButton;
    EditText searchEditText;
    View deleteButton;

    //filter
    View filterParent;
    View filterLayout;
    TextView filterText;

    DontalkFileBoxPageFragment pageFragment;

    /**
     * Filter index from 0 to 5, in the same order as the filter dialog entries; 0 is "all files".
     * It is passed to the page fragment as its box index on each search.
     */
    int fileType = 0;
    /**
     * Pushed to the page fragment on each search; in mode 3 it holds at most one id, the last file
     * picked.
     */
    private ArrayList<String> selectedFileIds = new ArrayList<>();
    /**
     * Select mode passed to the page fragment; 0 hides the confirm button and 3 enables
     * single-file picking with a result.
     */
    private int mode = 0;

    /**
     * Set by the back button and by onDetach; after that, performSearch and the filter menu clicks
     * do nothing.
     */
    boolean finished = false;
    FileInfo selectedFile = null;

    CustomProgressBar progressBar = null;

    /**
     * When non-null, the search runs over that room's files instead of over every file in the box.
     */
    String folderId = null;

    OnSearchListener listener = null;

    public FileBoxSearchFragment() {
    }

    public FileBoxSearchFragment(int mode) {
        this.mode = mode;
    }

    public void setListener(OnSearchListener l) {
        listener = l;
    }
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Builds one dialog item per filter type, with the current type shown as checked. Each item's
     * click dismisses the dialog and, only if the type changed, stores it, relabels the filter,
     * reruns the search and resets the confirm button.
     */
    void showFilterMenu() {
        final CustomAlertDialog cDialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem(getString(R.string.dontalk_filebox_menu_all_files), null, (fileType == 0), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                // Picking the filter that is already active only closes the dialog and does not
                // search again.
                if (fileType == 0)return;
                fileType = 0;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        items.add(new DialogItem(getString(R.string.photo), null, (fileType == 1), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                if (fileType == 1)return;
                fileType = 1;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        items.add(new DialogItem(getString(R.string.video), null, (fileType == 2), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                if (fileType == 2)return;
                fileType = 2;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        items.add(new DialogItem(getString(R.string.text_audio), null, (fileType == 3), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                if (fileType == 3)return;
                fileType = 3;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        items.add(new DialogItem(getString(R.string.dontalk_filebox_menu_document), null, (fileType == 4), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                if (fileType == 4)return;
                fileType = 4;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        items.add(new DialogItem(getString(R.string.dontalk_filebox_menu_zip), null, (fileType == 5), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (finished)return;

                cDialog.dismiss();
                if (fileType == 5)return;
                fileType = 5;
                updateFilterText();
                performSearch();
                updateConfirmButton();
            }
        }));
        cDialog.setButtons(items);
        cDialog.show();
    }

    /**
     * Maps fileType to the label of its dialog entry; for example, fileType 2 shows the video
     * string.
     */
    void updateFilterText() {
        int resId = -1;
        if(fileType == 0) {
            resId = R.string.dontalk_filebox_menu_all_files;
        }else if(fileType == 1) {
            resId = R.string.photo;
        }else if(fileType == 2) {
            resId = R.string.video;
        }else if(fileType == 3) {
            resId = R.string.text_audio;
        }else if(fileType == 4) {
            resId = R.string.dontalk_filebox_menu_document;
        }else if(fileType == 5) {
            resId = R.string.dontalk_filebox_menu_zip;
        }

        // Resource ids are positive, so a fileType outside 0 to 5 leaves resId at -1 and keeps the
        // current label.
        if(resId > 0)filterText.setText(resId);
    }

    /**
     * Modes other than 0 and 3 leave the button as it is. In mode 3 the button is disabled each
     * time this runs, so after a new search it stays off until onFileSelected enables it again.
     */
    void updateConfirmButton() {
        if(mode == 0) {
            confirmButton.setVisibility(View.GONE);
        }else if(mode == 3) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Returns early until onViewCreated has created pageFragment. Type, mode and selection are
     * pushed before the list in every case, so the page always sees the current settings with its
     * new content.
     */
    public void performSearch() {
        if(finished)return;
        if(pageFragment == null || searchEditText.getText() == null)return;
        String word = searchEditText.getText().toString();
        pageFragment.setBoxIndex(fileType);
        pageFragment.setSelectMode(mode);
        pageFragment.setSelectedFileIds(selectedFileIds);

        // An empty query clears the page with an empty list rather than showing every file.
        if(word == null || word.length() == 0) {
            pageFragment.setFileList(new ArrayList<FileInfo>(), word);
            return;

        }
        ArrayList<FileInfo> fileList;
        // The full list goes to the page together with the word; this method does no filtering
        // itself.
        if(folderId != null) {
            fileList = FileBoxManager.getInstance().getFilesOfRoom(folderId);
        }else {
            fileList = FileBoxManager.getInstance().getAllFiles();
        }
        pageFragment.setFileList(fileList, word);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dongwon_file_box_search_fragment, container, false);
        // Setting a listener, even a null one, makes the root view clickable, so taps on empty
        // space are not passed to views underneath this fragment.
        view.setOnClickListener(null);

        backView = view.findViewById(R.id.view_title_search_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler returns at once when AppUtils.tryLockBusy() returns false.
                if(!AppUtils.tryLockBusy())return;
                if(finished)return;
                if (getFragmentManager() != null){
                    getFragmentManager().popBackStack();
                }
                if(getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null)imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }

                // Marked finished only after the back stack is popped and the keyboard is hidden,
                // so this handler can act once.
                finished = true;
            }
        });

        confirmButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        confirmButton.setText(getString(R.string.ok));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())return;
                if(finished)return;
                if (getActivity() == null)return;
                // Only mode 3 answers the confirm tap: selectedFile, which may still be null if
                // nothing was picked, is sent back with RESULT_OK and the host activity closes.
                if(mode == 3) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("fileInfo", selectedFile);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                }
            }
        });

        searchEditText = (EditText) view.findViewById(R.id.et_title_search_bar_search);
        searchEditText.setHint(getString(R.string.dongwon_file_box_search_hint));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if(text.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                }else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action runs a search; returning true consumes
                        // it, while other actions fall through to the default handling.
                        if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                            performSearch();
                            updateConfirmButton();
                            AppUtils.toggleSoftKeyboard(getActivity());
                            return true;
                        }
                        return false;
                    }
                });

        deleteButton = view.findViewById(R.id.v_title_search_bar_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())return;
                // Clearing the text fires afterTextChanged, which hides this button; the result
                // list stays until the next search.
                searchEditText.setText("");
            }
        });

        filterParent = view.findViewById(R.id.ll_dongwon_file_box_search_fragment_layout_filter_parent);

        filterLayout = view.findViewById(R.id.ll_dongwon_file_box_search_fragment_layout_filter_layout);
        filterText = view.findViewById(R.id.tv_dongwon_file_box_search_fragment_layout_filter);

        // Sets the label for the initial fileType before the user opens the filter menu.
        updateFilterText();

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())return;
                showFilterMenu();
            }
        });

        updateConfirmButton();

        progressBar = (CustomProgressBar) view.findViewById(R.id.pb_dongwon_file_box_search_fragment_layout_progressBar);

        return view;
    }

    @Override
    public void onDetach() {
        // Stops later dialog clicks and searches that still reference this fragment after it
        // leaves its activity.
        finished = true;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<FileInfo> fileList = new ArrayList<>();
        // The page starts with an empty list, so nothing is shown until the first non-empty
        // search.
        pageFragment = new DontalkFileBoxPageFragment(fileType, fileList, mode);
        pageFragment.setSearchMode(true);
        pageFragment.setActionListener(pageListener);
        // The tag lets the child manager find the page later; commitAllowingStateLoss also commits
        // when state has already been saved, at the cost of that commit not being restored.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_dongwon_file_box_search_fragment_layout_container, pageFragment, "FileBoxPageFragment").commitAllowingStateLoss();

        // Puts focus on the field and asks for the soft keyboard so the user can type at once.
        searchEditText.requestFocus();
        if(getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Receives callbacks from the page: file changes go on to the outer OnSearchListener, and
     * selections update the selection state.
     */
    DontalkFileBoxPageFragment.OnFileItemActionListener pageListener = new DontalkFileBoxPageFragment.OnFileItemActionListener() {
        @Override
        public void onFilesChanged() {
            if(listener != null) {
                listener.onSearchChanged();
            }
        }

        @Override
        public void onFileSelected(FileInfo fileInfo) {
            if(fileInfo == null)return;

            String fileId = fileInfo.getFileId();
            if(selectedFileIds == null) {
                selectedFileIds = new ArrayList<>();
            }
            // Single selection: each pick replaces the previous one, in both selectedFile and
            // selectedFileIds.
            if(mode == 3) {
                selectedFile = fileInfo;
                selectedFileIds.clear();
                selectedFileIds.add(fileId);
                //선택한 파일에 대해서 처리
            }

            // The button is enabled whenever any id is selected. Outside mode 3 the list is not
            // changed here, so its previous contents decide the state.
            if(selectedFileIds == null || selectedFileIds.size() <= 0) {
                if(confirmButton != null)confirmButton.setEnabled(false);
            }else {
                if(confirmButton != null)confirmButton.setEnabled(true);
            }

            // Searches again so the page gets the updated selection ids along with a fresh list.
            performSearch();
        }
    };

    public interface OnSearchListener {
        public abstract void onSearchChanged();
    }
}

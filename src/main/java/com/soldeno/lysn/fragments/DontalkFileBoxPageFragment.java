/*
 * Shows one tab of a file box as a list, filtering and sorting an input file list off the main
 * thread before displaying it. Callers pass the unfiltered list through the constructor or
 * setFileList, and changing the box index or search keyword reruns FileFilterTask over that list.
 * The task's result replaces the contents of the files list in place; the adapter wraps that same
 * list, so updateEmptyState then refreshes the rows and the empty view. selectMode decides both
 * the filtering and the row behaviour: mode 0 offers a long-press action menu, while modes 1 to 3
 * show check icons and report taps to the listener.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.tools.DontalkFileBoxListItemView;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DontalkFileBoxPageFragment extends Fragment {
    /**
     * Set in onCreateView, so every method that touches the views assumes the fragment's view has
     * been created.
     */
    ListView listView;
    View topButton;
    View emptyView;
    TextView noResultText;
    int boxIndex = 0;
    /**
     * 0 enables the long-press menu; 1, 2 and 3 show check icons and forward taps; 1 and 3 also
     * hide unavailable files during filtering.
     */
    int selectMode = 0;
    String searchKeyword = null;
    FileListAdapter adapter;
    /**
     * Filtered, sorted rows on display; the adapter holds this same list, so it is cleared and
     * refilled rather than replaced.
     */
    ArrayList<FileInfo> files = new ArrayList<>();
    /**
     * Unfiltered input kept so setBoxIndex can refilter without the caller sending the files
     * again.
     */
    ArrayList<FileInfo> sourceFiles = new ArrayList<>();
    ArrayList<String> selectedFileIds = new ArrayList<>();
    boolean destroyed = false;
    /**
     * Starts at -1, which is not SCROLL_STATE_IDLE (0), so onScroll also reacts to the first
     * scroll callbacks after layout.
     */
    private int scrollState = -1;
    private boolean searchMode = false;
    Runnable hideTopButtonTask = null;
    Handler handler = null;
    OnFileItemActionListener actionListener;
    /**
     * A scroll target saved while paused and applied in onResume; -1 means nothing is pending.
     */
    int pendingScrollPosition = -1;
    boolean paused = false;
    /**
     * Only the latest filter run is kept; loadFiles cancels the previous one, and a cancelled
     * AsyncTask never reaches onPostExecute, so an older result cannot overwrite a newer one.
     */
    AsyncTask<ArrayList<FileInfo>, Integer, ArrayList<FileInfo>> loadTask = null;

    public interface OnFileItemActionListener{
        public void onFileSelected(FileInfo fileInfo);
        public void onFilesChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dontalk_file_box_page_fragment_layout, container, false);
        // Setting a listener, even null, makes the root clickable, so taps on empty areas stop
        // here and do not reach views underneath.
        rootView.setOnClickListener(null);

        listView = (ListView)rootView.findViewById(R.id.lv_dontalk_file_box_page_fragment_layout_list);
        topButton = rootView.findViewById(R.id.view_dontalk_file_box_page_fragment_layout_top_btn);
        topButton.setOnClickListener(topButtonClickListener);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only reacts while the user is actually scrolling, so a programmatic jump such as
                // the top button's setSelection(0) does not reshow the button on its own.
                if(scrollState != SCROLL_STATE_IDLE){
                    // The button appears once the tenth row (index 9) or a later one is first on
                    // screen, and is hidden above that.
                    if(firstVisibleItem >= 9){
                        showTopButton();
                    }else{
                        hideTopButton();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                DontalkFileBoxPageFragment.this.scrollState = scrollState;
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the ListView's normal handling.
                return false;
            }
        });

        emptyView = rootView.findViewById(R.id.ll_dontalk_file_box_page_fragment_footer);
        noResultText = emptyView.findViewById(R.id.tv_dontalk_file_box_page_fragment_list_footer_view_no_result_text);
        // searchMode must be set before the view is created for the search-specific no-result text
        // to be used.
        if(searchMode){
            noResultText.setText(R.string.dongwon_search_noresult);
        }
        adapter = new FileListAdapter(getActivity(), android.R.id.text1, files);
        listView.setAdapter(adapter);

        // Filters whatever the constructor stored; with the no-argument constructor this is an
        // empty list, so the empty view shows until setFileList is called.
        loadFiles(sourceFiles);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Checked by the hide timer, the row callback and onPostExecute, so work that arrives
        // after destruction is dropped.
        destroyed = true;
        if(loadTask != null){
            // Cancelling stops onPostExecute from writing into this fragment's lists after it is
            // gone.
            loadTask.cancel(true);
        }
        loadTask = null;

        if(hideTopButtonTask != null && handler != null){
            // Removes a pending five-second hide so it does not run after destruction.
            handler.removeCallbacks(hideTopButtonTask);
        }
        hideTopButtonTask = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setSelection(listView.getSelectedItemPosition());
        updateEmptyState();

        paused = false;
        // Applies a scrollToTop request that arrived while the fragment was paused.
        if(pendingScrollPosition != -1){
            listView.setSelection(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
    }

    private void showTopButton(){
        if(handler == null){
            handler = new Handler();
        }
        // Cancels any earlier hide timer so only the newest one runs and the five-second countdown
        // restarts on each call.
        if(hideTopButtonTask != null){
            hideTopButton();
        }
        hideTopButtonTask = new Runnable() {
            @Override
            public void run() {
                if(destroyed)
                    return;
                if(topButton != null)
                    topButton.setVisibility(View.GONE);
            }
        };
        topButton.setVisibility(View.VISIBLE);
        // The button hides itself five seconds after the last show unless hideTopButton or another
        // show call comes first.
        handler.postDelayed(hideTopButtonTask, 5000);
    }

    private void hideTopButton(){
        if(handler != null && hideTopButtonTask != null){
            handler.removeCallbacks(hideTopButtonTask);
        }
        hideTopButtonTask = null;
        // Hides the button at once and drops the timer, so a later showTopButton starts fresh.
        topButton.setVisibility(View.GONE);
    }

    View.OnClickListener topButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When tryLockBusy returns false the tap is ignored; the same gate guards row taps.
            if(AppUtils.tryLockBusy() == false)
                return;
            listView.setSelection(0);
        }
    };

    public DontalkFileBoxPageFragment(){
    }

    public DontalkFileBoxPageFragment(int boxIndex, ArrayList<FileInfo> files, int selectMode){
        this.boxIndex = boxIndex;
        // Copies the list so later changes to the caller's list do not alter the source that
        // filtering reads.
        this.sourceFiles = new ArrayList<FileInfo>(files);
        this.selectMode = selectMode;
    }

    public void loadFiles(ArrayList<FileInfo> files){
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }

        // The task holds the activity only weakly and stops early if it is gone or finishing.
        loadTask = new FileFilterTask(getActivity());
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, files);
    }

    public void scrollToTop(){
        // ListView selection is not applied while paused; the request is stored and run in
        // onResume.
        if(paused){
            pendingScrollPosition = 0;
        }else{
            if(listView != null){
                listView.setSelection(0);
            }
        }
    }

    public void updateEmptyState(){
        // In search mode with an empty or null keyword the empty view stays hidden even with no
        // rows, so nothing shows before a search is typed; with a keyword, or outside search mode,
        // it shows whenever there are no rows.
        if(files == null || files.size() == 0){
            if(searchMode){
                if(searchKeyword == null || searchKeyword.length() <= 0){
                    emptyView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            emptyView.setVisibility(View.GONE);
        }

        if(adapter != null){
            // Needed because onPostExecute changes the adapter's list in place; without this the
            // rows would not redraw.
            adapter.notifyDataSetChanged();
        }
    }

    public void setFileList(ArrayList<FileInfo> files, String keyword){
        if(sourceFiles == null){
            sourceFiles = new ArrayList<>(files);
        }
        // Refilled in place so the list object stays the same; the filter then runs on the
        // argument, which holds the same contents.
        sourceFiles.clear();
        sourceFiles.addAll(files);
        this.searchKeyword = keyword;
        if(this.searchKeyword != null){
            // Stored in lower case because the filter lowercases file and user names before its
            // contains check, making the match case-insensitive; "Doc" becomes "doc" and matches
            // "MyDOC.pdf".
            this.searchKeyword = this.searchKeyword.toLowerCase();
        }
        loadFiles(files);
    }

    public void setBoxIndex(int boxIndex){
        // Same index means the same filter result, so the reload is skipped.
        if(this.boxIndex == boxIndex){
            return;
        }
        this.boxIndex = boxIndex;
        loadFiles(sourceFiles);
    }

    public void setSearchMode(boolean activate){
        this.searchMode = activate;
    }

    public void setActionListener(OnFileItemActionListener listener){
        actionListener = listener;
    }

    public void setSelectMode(int mode){
        selectMode = mode;
    }

    public void setSelectedFileIds(ArrayList<String> selectedFileIds){
        // Copied so the caller can change its list without affecting which rows show as checked.
        this.selectedFileIds = new ArrayList<>(selectedFileIds);
    }

    class FileListAdapter extends ArrayAdapter<FileInfo> {
        public FileListAdapter(Context context, int textViewResourceId, List<FileInfo> objects) {
            super(context, textViewResourceId, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemRoot;
            DontalkFileBoxListItemView itemView;
            // Recycled rows are reused and cast back, so every row this adapter creates is a
            // DontalkFileBoxListItemView.
            if (convertView == null) {
                itemView = new DontalkFileBoxListItemView(getActivity());
                itemRoot = itemView;
            } else {
                itemRoot = convertView;
                itemView = (DontalkFileBoxListItemView) itemRoot;
            }
            FileInfo fileInfo = getItem(position);
            if(fileInfo != null){
                itemView.setMode(selectMode);
                itemView.bindFileInfo(fileInfo, searchKeyword);
                // Check icons are set explicitly in both states because a recycled row may still
                // show the previous file's state.
                if(selectMode == 1 || selectMode == 2 || selectMode == 3){
                    if(selectedFileIds.contains(fileInfo.getFileId())){
                        itemView.applyCheckedIcon();
                    }else{
                        itemView.applyUncheckedIcon();
                    }
                }
                // Listeners are rebound on every bind so a recycled row acts on the file now at
                // this position, not the one it last showed.
                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppUtils.tryLockBusy() == false)
                            return;
                        if(selectMode == 1 || selectMode == 2 || selectMode == 3) {
                            if(actionListener != null){
                                actionListener.onFileSelected(fileInfo);
                            }
                        }
                    }
                });
                itemRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false in select modes leaves the long press unhandled, so the
                        // action menu opens only in mode 0.
                        if(selectMode != 0){
                            return false;
                        }
                        Activity activity = getActivity();
                        if(activity == null){
                            return false;
                        }
                        if(itemRoot == null || !(itemRoot instanceof DontalkFileBoxListItemView)){
                            return false;
                        }
                        DontalkFileBoxListItemView itemView = (DontalkFileBoxListItemView)itemRoot;

                        CustomAlertDialog dialog = new CustomAlertDialog(activity);
                        ArrayList<DialogItem> items = new ArrayList<>();
                        // Menu items follow the row's button state: 0 gives Open, Send, Delete; 1
                        // gives Save, Send, Delete; 2 gives only Delete; any other value builds an
                        // empty menu.
                        int buttonState = itemView.getButtonState(FileBoxManager.getInstance().isExpired(fileInfo));
                        if(buttonState == 0){
                            items.add(new DialogItem(getString(R.string.dontalk_open), null, false, new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                    itemView.openFile();
                                }
                            }));
                        }
                        if(buttonState == 1){
                            items.add(new DialogItem(getString(R.string.save), null, false, new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                    itemView.startDownload();
                                }
                            }));
                        }
                        if(buttonState == 0 || buttonState == 1){
                            items.add(new DialogItem(getString(R.string.send), null, false, new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                    // Checks availability again at tap time because the file may
                                    // have gone since the menu opened; if so a message dialog is
                                    // shown instead of sharing.
                                    if(FileBoxManager.getInstance().isFileAvailable(activity, fileInfo)){
                                        FileBoxManager.getInstance().shareFile(activity, fileInfo);

                                        if(actionListener != null){
                                            // Tells the owner the files changed after a share so
                                            // it can reload.
                                            actionListener.onFilesChanged();
                                        }
                                    }else{
                                        CustomAlertDialog dialog = new CustomAlertDialog(activity);
                                        dialog.setTitleMessageButtons(getString(R.string.dongwon_file_deleted_message), null, null);
                                        dialog.show();
                                    }
                                }
                            }));
                        }
                        if(buttonState == 0 || buttonState == 1 || buttonState == 2){
                            items.add(new DialogItem(getString(R.string.menu_delete), null, false, new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(dialog != null){
                                        dialog.dismiss();
                                    }
                                    itemView.showDeleteDialog();
                                }
                            }));
                        }
                        dialog.setVerticalButtons(items);
                        dialog.show();
                        return true;
                    }
                });
                itemView.setIOnDontalkFileBoxListItemViewCallback(new DontalkFileBoxListItemView.ItemViewCallback() {
                    @Override
                    public void onFileOpened() {
                        // A row may report an opened file after the fragment is destroyed; the
                        // refresh is skipped then.
                        if(destroyed){
                            return;
                        }
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return itemRoot;
        }
    }

    private class FileFilterTask extends AsyncTask<ArrayList<FileInfo>, Integer, ArrayList<FileInfo>> {
        /**
         * Weak so a running task does not keep a closed activity in memory.
         */
        private WeakReference<Activity> activityRef = null;

        FileFilterTask(Activity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList<FileInfo> doInBackground(ArrayList<FileInfo>... params) {
            ArrayList<FileInfo> resultFiles = null;

            Activity activity = activityRef.get();
            // A null result means nothing to show; onPostExecute ignores null and keeps the
            // current rows.
            if(activity == null || activity.isFinishing()){
                return resultFiles;
            }

            if(params[0] == null){
                return resultFiles;
            }

            // Iterates a copy so changes to the caller's list during filtering do not affect this
            // loop.
            ArrayList<FileInfo> files = new ArrayList<>(params[0]);
            ArrayList<FileInfo> filtered = new ArrayList<>();

            // Box 0 lists files of every type; any other box lists files whose type equals
            // boxIndex - 1, so box 2 shows type 1.
            if(boxIndex == 0){
                if(selectMode == 1 || selectMode == 3){
                    for(int i = 0; i < files.size(); i++){
                        FileInfo file = files.get(i);
                        // In modes 1 and 3 on box 0, unavailable files and files flagged deleted
                        // (1) are skipped before the keyword test.
                        if(FileBoxManager.getInstance().isFileAvailable(getActivity(), file) == false || file.getIsDeleted() == 1){
                            continue;
                        }
                        if(searchKeyword != null){
                            // The sender's username is matched too, so a search finds files by who
                            // sent them as well as by name; null names are treated as empty and
                            // match only an empty keyword.
                            String userName = UserInfoManager.inst().getUserInfoWithIdx(file.getSender()).getUsername();
                            if(userName == null){
                                userName = "";
                            }
                            String fileName = file.getFileName();
                            if(fileName == null){
                                fileName = "";
                            }
                            if(fileName.toLowerCase().contains(searchKeyword) || userName.toLowerCase().contains(searchKeyword)){
                                filtered.add(file);
                            }
                        }else{
                            filtered.add(file);
                        }
                    }
                }else {
                    for (int i = 0; i < files.size(); i++) {
                        FileInfo file = files.get(i);
                        if (searchKeyword != null) {
                            String userName = UserInfoManager.inst().getUserInfoWithIdx(file.getSender()).getUsername();
                            if (userName == null) {
                                userName = "";
                            }
                            String fileName = file.getFileName();
                            if (fileName == null) {
                                fileName = "";
                            }
                            if (fileName.toLowerCase().contains(searchKeyword) || userName.toLowerCase().contains(searchKeyword)) {
                                filtered.add(file);
                            }
                        } else {
                            filtered.add(file);
                        }
                    }
                }
            }else{
                for(int i = 0; i < files.size(); i++){
                    FileInfo file = files.get(i);
                    if((selectMode == 1 || selectMode == 3)){
                        // On typed boxes, modes 1 and 3 drop unavailable files but do not check
                        // the deleted flag.
                        if(FileBoxManager.getInstance().isFileAvailable(getActivity(), file) == false){
                            continue;
                        }
                    }
                    if(FileBoxManager.getInstance().getFileType(file) == (boxIndex - 1)) {
                        if (searchKeyword != null) {
                            String userName = UserInfoManager.inst().getUserInfoWithIdx(file.getSender()).getUsername();
                            if (userName == null) {
                                userName = "";
                            }
                            String fileName = file.getFileName();
                            if (fileName == null) {
                                fileName = "";
                            }
                            if (fileName.toLowerCase().contains(searchKeyword) || userName.toLowerCase().contains(searchKeyword)) {
                                filtered.add(file);
                            }
                        } else {
                            filtered.add(file);
                        }
                    }
                }
            }

            // newest first
            Collections.sort(filtered, new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo o1, FileInfo o2) {
                    int result = 0;
                    try{
                        // Compares o2 to o1 to get descending order, newest send time first.
                        result = o2.getSendTime().compareTo(o1.getSendTime());
                    }catch (Exception e){
                    }
                    // Any exception, such as from a missing send time, counts the pair as equal
                    // instead of stopping the sort.
                    return result;
                }
            });

            resultFiles = filtered;
            return resultFiles;
        }

        @Override
        protected void onPostExecute(ArrayList<FileInfo> result) {
            super.onPostExecute(result);
            // Results arriving after destruction or detachment are dropped so no view of a dead
            // fragment is touched.
            if(destroyed || getActivity() == null || result == null){
                return;
            }
            if(files == null){
                files = new ArrayList<>();
            }
            // Cleared and refilled in place because the adapter wraps this exact list.
            files.clear();
            files.addAll(result);

            updateEmptyState();
        }
    }
}

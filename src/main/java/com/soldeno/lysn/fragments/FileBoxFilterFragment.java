/*
 * Hosts a file box page with a type filter menu and selection tracking. The filter type, selection
 * mode and room id are held here and passed to a child DontalkFileBoxPageFragment, which is
 * created in onViewCreated and so picks up whatever setRoomId and setSelectMode set beforehand.
 * Selections reported by the page update selectedFile and selectedFileIds. notifyPageChanged then
 * pushes the type, mode, selected ids and file list back to the page. The detached flag stops menu
 * clicks and page updates once onDetach has run.
 */
package com.soldeno.lysn.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.tools.DialogItem;

import java.util.ArrayList;

public class FileBoxFilterFragment extends Fragment {

    /**
     * The values follow the labels in updateFilterLabel: 0 all files, 1 photo, 2 video, 3 text and
     * audio, 4 document, 5 zip.
     */
    int filterType = 0;
    View filterLayout;
    TextView filterText;
    String roomId = null;
    DontalkFileBoxPageFragment fileListFragment;

    boolean detached = false;

    private FileInfo selectedFile = null;
    private int selectMode = 0; //0: no selection, 1 and 3: single selection, 2: multi selection
    private ArrayList<String> selectedFileIds = new ArrayList<>();

    public interface FilterSelectionListener {
        void onSelectionChanged();
        void onSelectionCleared();
    }
    FilterSelectionListener filterListener = null;

    public void setSelectMode(int mode) {
        selectMode = mode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public FileInfo getSelectedFile() {
        return selectedFile;
    }

    public ArrayList<String> getSelectedFileIds() {
        // Returns the live list that this fragment mutates, not a copy.
        return selectedFileIds;
    }

    public void clearSelection() {
        // Clears only the id list. selectedFile stays set and the page is not told.
        selectedFileIds.clear();
    }

    public void setFilterListener(FilterSelectionListener listener) {
        filterListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (detached)
            return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dontalk_file_box_filter_fragment_layout, container, false);
        // Setting even a null listener makes the root clickable, so touches on empty areas are
        // consumed here rather than reaching views beneath.
        v.setOnClickListener(null);

        filterLayout = v.findViewById(R.id.ll_dontalk_file_box_fragment_layout_filter_layout);
        filterText = (TextView)v.findViewById(R.id.tv_dontalk_file_box_fragment_layout_filter);
        updateFilterLabel();
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.tryLockBusy() == false)
                    return;
                showFilterMenu();
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page is built from the current fields, so setRoomId and setSelectMode have to be
        // called before this point to take effect.
        fileListFragment = new DontalkFileBoxPageFragment(filterType, getFilteredFiles(), selectMode);
        fileListFragment.setActionListener(fileItemActionListener);

        if(getFragmentManager() != null) {
            // The transaction uses the child manager even though the null check is on
            // getFragmentManager. commitAllowingStateLoss commits even after the host state has
            // been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.rl_dontalk_file_box_fragment_layout_container, fileListFragment, "FileBoxPageFragment").commitAllowingStateLoss();
        }
    }

    DontalkFileBoxPageFragment.OnFileItemActionListener fileItemActionListener = new DontalkFileBoxPageFragment.OnFileItemActionListener() {
        @Override
        public void onFilesChanged() {
            // A file change is reported to the listener as a cleared selection. The stored ids
            // themselves are left unchanged here.
            if (filterListener != null)
                filterListener.onSelectionCleared();
        }

        @Override
        public void onFileSelected(FileInfo file) {
            if (file == null)
                return;

            String fileId = file.getFileId();
            if (selectedFileIds == null)
                selectedFileIds = new ArrayList<>();

            // Modes 1 and 3 replace the selection with this one file. Mode 2 toggles: tapping file
            // "a" twice adds and then removes it. Mode 0 matches no case, so nothing changes, but
            // the listener and page are still notified.
            switch(selectMode) {
                case 1:
                    selectedFile = file;
                    selectedFileIds.clear();
                    selectedFileIds.add(fileId);
                    break;

                case 2:
                    if (selectedFileIds.contains(fileId) == false)
                        selectedFileIds.add(fileId);
                    else
                        selectedFileIds.remove(fileId);
                    break;

                case 3:
                    selectedFile = file;
                    selectedFileIds.clear();
                    selectedFileIds.add(fileId);
                    break;

            }

            if (filterListener != null)
                filterListener.onSelectionChanged();
            // The selection is sent back so the page can redraw its checked state.
            notifyPageChanged();
        }
    };

    /**
     * Builds six entries, each pre-checked when it matches the current filterType. Choosing the
     * entry already active only dismisses the dialog. Any other choice updates the label and the
     * page.
     */
    void showFilterMenu() {
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> dialogItems = new ArrayList<>();

        // For example, with filterType 3, tapping "all files" dismisses the dialog, sets 0,
        // relabels the filter and refreshes the page.
        dialogItems.add(new DialogItem(getString(R.string.dontalk_filebox_menu_all_files), null, filterType == 0, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;
                dialog.dismiss();

                if (filterType == 0)
                    return;

                filterType = 0;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));
        dialogItems.add(new DialogItem(getString(R.string.dontalk_filebox_menu_document), null, filterType == 4, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;

                dialog.dismiss();

                if (filterType == 4)
                    return;

                filterType = 4;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));
        dialogItems.add(new DialogItem(getString(R.string.photo), null, filterType == 1, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;

                dialog.dismiss();

                if (filterType == 1)
                    return;

                filterType = 1;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));
        dialogItems.add(new DialogItem(getString(R.string.video), null, filterType == 2, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;

                dialog.dismiss();

                if (filterType == 2)
                    return;

                filterType = 2;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));
        dialogItems.add(new DialogItem(getString(R.string.text_audio), null, filterType == 3, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;

                dialog.dismiss();

                if (filterType == 3)
                    return;

                filterType = 3;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));
        dialogItems.add(new DialogItem(getString(R.string.dontalk_filebox_menu_zip), null, filterType == 5, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (detached == true)
                    return;

                dialog.dismiss();

                if (filterType == 5)
                    return;

                filterType = 5;
                updateFilterLabel();
                notifyPageChanged();
            }
        }));

        dialog.setButtons(dialogItems);
        dialog.show();
    }

    public void notifyPageChanged() {
        if (detached == true)
            return;

        if (fileListFragment != null) {
            // The type is passed only as the box index. The list below is the room's or all files,
            // not narrowed by type here.
            fileListFragment.setBoxIndex(filterType);
            fileListFragment.setSelectMode(selectMode);
            fileListFragment.setSelectedFileIds(selectedFileIds);
            fileListFragment.setFileList(getFilteredFiles(), null);
        }
    }
    ArrayList<FileInfo> getFilteredFiles() {
        // Without a room id, files from every room are listed.
        if (roomId != null)
            return FileBoxManager.getInstance().getFilesOfRoom(roomId);
        else
            return FileBoxManager.getInstance().getAllFiles();
    }

    void updateFilterLabel() {
        // -1 acts as a sentinel. Any type outside 0 to 5 leaves the label text unchanged, because
        // the check below requires a positive resource id.
        int stringId = -1;
        if(filterType == 0)
            stringId = R.string.dontalk_filebox_menu_all_files;
        else if(filterType == 1)
            stringId = R.string.photo;
        else if(filterType == 2)
            stringId = R.string.video;
        else if(filterType == 3)
            stringId = R.string.text_audio;
        else if(filterType == 4)
            stringId = R.string.dontalk_filebox_menu_document;
        else if(filterType == 5)
            stringId = R.string.dontalk_filebox_menu_zip;
        
        if(stringId > 0)
            filterText.setText(stringId);
    }

    @Override
    public void onDetach() {
        // The flag is raised before the base detach runs, so any callback arriving afterwards sees
        // it.
        detached = true;
        super.onDetach();
    }
}

/*
 * Lets the user pick target members of a moim from a paged, searchable list of user ids.
 * onCreateView reads the moimIdx, menuAuth and targetList arguments, seeds both adapters with the
 * initial targets, and calls loadPage(true) for the first page. searchAdapter shows the loaded
 * users and owns the selection. selectedAdapter shows the chosen ids in a horizontal strip. The
 * two listeners keep the adapters in step and enable OK only while at least one id is selected. OK
 * passes searchAdapter.getSelectedItems() to the TargetSelectListener and pops the back stack.
 * Scrolling near the end fetches the next page with the PageInfo cursor.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.moim.adapter.TargetSelectAdapter;
import com.soldeno.lysn.moim.adapter.TargetSelectedAdapter;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MoimTargetSelectFragment extends Fragment {
   /**
    * Filled from the "targetList" argument; may be null when no arguments or no list were given.
    */
   ArrayList<AttendeeInfo> initialTargets;
   /**
    * Holds the paging cursor and the has-next flag. loadPage(true) replaces it with a fresh
    * instance, and a successful response replaces it unless the response page is null.
    */
   private PageInfo pageInfo = new PageInfo();
   private TargetSelectListener listener;
   private RecyclerView targetRecycler;
   private RecyclerView selectedRecycler;
   private TargetSelectAdapter searchAdapter;
   private TargetSelectedAdapter selectedAdapter;
   private View progressBar;
   private View emptyView;
   /**
    * Null rather than empty when the search box is cleared, so the next load is unfiltered.
    */
   private String searchKeyword;
   private TextView okButton;

   private long moimIdx = 0;
   /**
    * Accumulates the user ids of every page loaded since the last refresh; the whole list is
    * handed to searchAdapter after each load.
    */
   private List<String> selectedUserIds = new ArrayList<>();
   /**
    * Read from arguments and passed unchanged to getUsers.
    */
   private int menuAuth = 0;

   private boolean destroyed = false;

   /**
    * Needs moimIdx and initialTargets already read from arguments, which onCreateView does before
    * calling it.
    */
   private void setupTargetList(View root) {
      targetRecycler = root.findViewById(R.id.recycler_moim_target_select);
      targetRecycler.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      targetRecycler.setLayoutManager(layoutManager);
      searchAdapter = new TargetSelectAdapter();
      searchAdapter.setMoimId(moimIdx);
      List<String> initialSelected = new ArrayList<>();
      if (initialTargets != null && initialTargets.size() != 0) {
         for (AttendeeInfo target : initialTargets) initialSelected.add(target.getUseridx());
      }
      // Initial targets are marked selected before the adapter is attached and before its listener
      // is set, so no selection callback fires for them.
      if (initialSelected.size() != 0) searchAdapter.addSelected(initialSelected);
      targetRecycler.setAdapter(searchAdapter);
      targetRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isDetached() || destroyed) return;

            if (recyclerView.getLayoutManager() != null && targetRecycler.getAdapter() != null) {
               // A visible progress bar marks a request in flight, so scrolling during a load does
               // not start a second one.
               if (pageInfo != null && pageInfo.isHasNextPage() && progressBar.getVisibility() != View.VISIBLE) {
                  // load the next page once the list is scrolled close to its end
                  int bottomTarget = targetRecycler.getAdapter().getItemCount() - 1;
                  // Example: with 50 items bottomTarget is 49, so the next page loads once the
                  // last fully visible position reaches 29.
                  if (((LinearLayoutManager)(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition() >= bottomTarget - 20) {
                     loadPage(false);
                  }
               }
            }
         }
      });
      // Uses selectedAdapter, selectedRecycler and okButton, which are created later in
      // onCreateView by setupSelectedList and setupTitleBar.
      searchAdapter.setListener(new TargetSelectAdapter.OnTargetSelectListener() {
         @Override
         public void onSelectionChanged(String userId, boolean selected) {
            if (selected) {
               selectedAdapter.addItem(userId);
            } else {
               selectedAdapter.removeItem(userId);
            }
            selectedAdapter.notifyDataSetChanged();
            // The strip is hidden and OK disabled whenever the selection becomes empty.
            if (selectedAdapter.getItemCount() == 0) {
               selectedRecycler.setVisibility(View.GONE);
               okButton.setEnabled(false);
            } else {
               okButton.setEnabled(true);
               selectedRecycler.setVisibility(View.VISIBLE);
            }
         }

         @Override
         public void onOverLimit(int limit) {
            String msg = getString(R.string.event_select_target_maximum, limit);
            AppUtils.showToastMessage(getContext(), msg, 0);
         }
      });
   }

   /**
    * The keyword is updated on every edit, but a search only runs on an editor action.
    */
   private void setupSearchBar(View root) {
      View searchBar = root.findViewById(R.id.ll_dontalk_liset_search_bar);
      EditText edit = searchBar.findViewById(R.id.et_dontalk_list_search);
      edit.setHint(R.string.dongwon_member_search);
      edit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override
         public void afterTextChanged(Editable s) {
            searchKeyword = edit.getText().toString();
            if (searchKeyword.length() == 0) searchKeyword = null;
         }
      });
      edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any editor action triggers a full refresh with the current keyword; returning true
            // consumes the action.
            loadPage(true);
            return true;
         }
      });
   }

   /**
    * Shows the initial targets as chips and makes the strip visible when there are any.
    */
   private void setupSelectedList(View root) {
      selectedRecycler = root.findViewById(R.id.recycler_moim_target_selected);
      selectedRecycler.setVisibility(View.GONE);
      selectedRecycler.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
      selectedRecycler.setLayoutManager(layoutManager);
      selectedAdapter = new TargetSelectedAdapter();
      selectedAdapter.setMoimId(moimIdx);
      List<String> targetUseridxList = new ArrayList<>();
      if (initialTargets != null && initialTargets.size() != 0) {
         for (AttendeeInfo target : initialTargets) selectedAdapter.addItem(target.getUseridx());
         selectedRecycler.setVisibility(View.VISIBLE);
      }
      selectedRecycler.setAdapter(selectedAdapter);
      selectedAdapter.setListener(new TargetSelectedAdapter.OnTargetRemoveListener() {
         @Override
         public void onRemove(String userId) {
            // Removing a chip first deselects the id in the search list so both adapters agree.
            searchAdapter.deselect(userId);
            searchAdapter.notifyDataSetChanged();
            selectedAdapter.removeItem(userId);
            selectedAdapter.notifyDataSetChanged();
            if (selectedAdapter.getItemCount() == 0) selectedRecycler.setVisibility(View.GONE);
            else selectedRecycler.setVisibility(View.VISIBLE);
            // OK stays enabled only while chips remain.
            okButton.setEnabled(selectedAdapter.getItemCount() != 0);
         }
      });
   }

   private void setupTitleBar(View root) {
      TextView titleText = root.findViewById(R.id.tv_dontalk_title_bar_text);
      titleText.setText(getString(R.string.event_target));
      View backBtn = root.findViewById(R.id.view_dontalk_title_bar_back);
      backBtn.setVisibility(View.VISIBLE);
      backBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (isDetached()) return;
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
         }
      });
      okButton = root.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
      okButton.setVisibility(View.VISIBLE);
      okButton.setText(R.string.ok);
      okButton.setEnabled(false);
      okButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // With no listener set, OK does nothing and the screen stays open.
            if (listener == null) return;
            listener.onSelected(searchAdapter.getSelectedItems());
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
         }
      });
   }

   /**
    * refresh true restarts from a fresh PageInfo's cursor and drops accumulated ids; false appends
    * the next page. Each request asks for 50 users.
    */
   private void loadPage(boolean refresh) {
      if (isDetached() || destroyed) return;

      if (refresh) pageInfo = new PageInfo();
      setProgressVisible(true);
      MoimRepository.Companion.getInstance().getUsers(getContext(), moimIdx, searchKeyword
            , pageInfo.getEndCursor()
            , 50, -1, 1, menuAuth
         , new MoimRepository.UserListCallback() {
         @Override
         public void onResult(boolean isSuccess, List<String> result, List<String> pendingResult, PageInfo pageInfo, int totalCount, int invitedCount, int requestCount, int resultCode) {
            if (isDetached() || destroyed) return;

            setProgressVisible(false);

            // Cleared on every refresh response, even a failed one, so a failed search leaves the
            // accumulated list empty.
            if (refresh) {
               selectedUserIds.clear();
            }
            if (isSuccess && resultCode == 0) {
               if (result != null) selectedUserIds.addAll(result);
               if (pageInfo != null) MoimTargetSelectFragment.this.pageInfo = pageInfo;

               String myUserIdx = UserInfoManager.inst().getMyUserIdx();
               // List.remove(Object) removes only the first matching entry of the current user's
               // id.
               selectedUserIds.remove(myUserIdx);

               // Emptiness is judged after the current user's id is removed.
               if (selectedUserIds.size() == 0) {
                  emptyView.setVisibility(View.VISIBLE);
               } else {
                  emptyView.setVisibility(View.GONE);
               }

               // The adapter gets the keyword and the full accumulated list on each success, not
               // just the new page.
               searchAdapter.setKeyword(searchKeyword);
               searchAdapter.setItems(selectedUserIds);
               searchAdapter.notifyDataSetChanged();
            } else {
               // On failure the empty view is shown, but the adapter keeps the items it last
               // received.
               emptyView.setVisibility(View.VISIBLE);
            }
         }
      });
   }

   public void setListener(TargetSelectListener listener) {
      this.listener = listener;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_moim_target_select, container, false);

      Bundle args = getArguments();

      if (args != null) {
         // Missing keys fall back to 0.
         moimIdx = args.getLong("moimIdx", 0);
         menuAuth = args.getInt("menuAuth", 0);
         initialTargets = args.getParcelableArrayList("targetList");
      }

      progressBar = root.findViewById(R.id.custom_progressbar);
      emptyView = root.findViewById(R.id.tv_moim_target_empty);

      // Title bar first because the list listeners use okButton. The lists come before loadPage so
      // the response has adapters to fill.
      setupTitleBar(root);
      setupSearchBar(root);
      setupTargetList(root);
      setupSelectedList(root);

      loadPage(true);

      return root;
   }

   @Override
   public void onDestroy() {
      // Set in onDestroy; loadPage and its callback return early once it is true.
      destroyed = true;
      super.onDestroy();
   }

   private void setProgressVisible(boolean visible) {
      progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Receives the selected user ids when OK is tapped.
    */
   public interface TargetSelectListener {
      void onSelected(List<String> result);
   }
}

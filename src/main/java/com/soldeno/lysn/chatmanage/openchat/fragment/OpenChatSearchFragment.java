/*
 * Implements an open-chat search screen that searches by plain keyword or by hashtag, pages
 * through results, and keeps up to 20 past queries as suggestions. Typing runs the Filter built by
 * createSuggestionFilter, which matches the history by substring or by AppUtils.matchesJamo and
 * feeds filteredSuggestions to the suggestion ListView. Each submitted query, whether from the
 * keyboard, a tapped suggestion, a sort tab or the opening arguments, goes through search, which
 * records it, resets the cursor and calls requestSearch. The response callback sets cursor and
 * hasMore, and scrolling near the end of the RecyclerView calls requestSearch again with
 * searchedQuery to append the next page. The history is stored as Gson JSON in shared preferences
 * and is shared with the filter's background thread under a lock on suggestions.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetOpenChatSearch;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatSearch;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Implements Filter.FilterListener so that suggestionFilter.filter(text, this) reports its result
 * count back through onFilterComplete; the host screen is reached only through OnSearchListener.
 */
public class OpenChatSearchFragment extends OpenChatErrorFragment implements Filter.FilterListener {
    public static final String TAG = OpenChatSearchFragment.class.getName();

    /**
     * Callbacks to the host: onBack when the back button is tapped, setLoading around network
     * requests, and onItemSelected when a result row is tapped.
     */
    public interface OnSearchListener {
        void onBack();
        void setLoading(boolean flag);
        void onItemSelected(OpenChatHomeItemInfo open_chat_item);
    }

    /**
     * One history entry with the query text and the day it was last searched. Gson writes and
     * reads these fields as JSON in saveSuggestions and loadSuggestions.
     */
    class SuggestionItem {
        String keyword;
        String date;

        public String getDate() {
            return date;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
            // Each call to setKeyword restamps the date with the current month and day, both two
            // digits and separated by a dot. addSuggestion builds a fresh item for a repeated
            // query, so the query shows the day of its latest use.
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            setDate(format.format(new Date()));
        }
    }

    /**
     * Hides the keyboard once the user drags the suggestion list. onTouch records whether a finger
     * is down, and onScroll acts only while that flag is set, so scroll callbacks not started by a
     * touch leave the keyboard alone.
     */
    class SuggestionTouchListener implements AbsListView.OnScrollListener, View.OnTouchListener {
        boolean isTouching = false;

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            if (isTouching){
                hideKeyboard();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 유저가 터치 시작할 때
                case MotionEvent.ACTION_MOVE: // 유저가 터치한 채로 움직일 때
                    isTouching = true;
                    break;
                default:
                    isTouching = false;
                    break;
            }
            // Returning false leaves the event unconsumed, so the ListView still scrolls and
            // delivers row clicks.
            return false;
        }
    }

    /**
     * Reads the fragment's filteredSuggestions directly. Whoever changes that list must call
     * notifyDataSetChanged afterwards so the row count and the rows agree.
     */
    public class SuggestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filteredSuggestions.size();
        }

        @Override
        public Object getItem(int i) {
            if (filteredSuggestions.size() == 0)
                return null;
            else
                return filteredSuggestions.get(i);
        }

        @Override
        public long getItemId(int id) {
            // Every row reports id 0, so the list has no stable ids.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row gets a fresh ViewHolder, and a reused row gets back the
            // holder stored in its tag just below.
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_suggestion, viewGroup, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (filteredSuggestions.size() != 0) {
                holder.bind(filteredSuggestions.get(i));
            } else {
                // With nothing to show, the suggestion panel is hidden rather than a row bound.
                updateSuggestionVisibility(0);
            }

            convertView.setTag(holder);

            return convertView;
        }

        private class ViewHolder {
            View rootView;
            TextView keywordText;
            TextView dateText;
            ImageView deleteIcon;

            ViewHolder(View rootView) {
                this.rootView = rootView;
                keywordText = rootView.findViewById(R.id.tv_search_suggestion);
                dateText = rootView.findViewById(R.id.tv_date_search_suggestion);
                deleteIcon = rootView.findViewById(R.id.iv_delete_search_suggestion);
            }

            /**
             * Colors every place in text where keyword matches character by character under
             * AppUtils.matchesJamo. The comparison uses lowercased copies, but the span is laid on
             * the original text, so its case is kept. The start offset slides from 0 to text
             * length minus keyword length. For a 2-character keyword in a 5-character text,
             * offsets 0 to 3 are tried, and a full match at offset 1 colors characters 1 up to 3,
             * end exclusive.
             */
            private void highlightKeyword(String keyword, String text) {
                if (keyword == null || keyword.isEmpty() || text == null || text.isEmpty())
                    return;

                String compText = text.toLowerCase();
                String compKeyword = keyword.toLowerCase();

                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                // When the keyword is longer than the text, len is zero or less, the loop never
                // runs and the text stays uncolored.
                int len = compText.length() - compKeyword.length() + 1;

                for (int i = 0; i < len; i++) {
                    String partialText = compText.substring(i);
                    for (int j = 0; j < compKeyword.length(); j++) {
                        if (!AppUtils.matchesJamo(Integer.valueOf(compKeyword.charAt(j)), Integer.valueOf(partialText.charAt(j)))) {
                            break;
                        }
                        // The span is added only once the last keyword character has matched,
                        // meaning the whole keyword fits at offset i.
                        if (j == compKeyword.length() - 1) {
                            int start = i;
                            int end = i + j + 1;

                            // A detached fragment has no activity to supply the color resource, so
                            // the match is left uncolored.
                            if (getActivity() != null) {
                                spannable.setSpan(
                                        new ForegroundColorSpan(getActivity().getResources().getColor(R.color.clr_main)),
                                        start,
                                        end,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                }

                // This replaces the plain text set in bind with the spanned copy. The early return
                // above leaves that plain text in place.
                keywordText.setText(spannable);
            }

            /**
             * Fills one row and wires its clicks. A row tap sets the searching flag before putting
             * its text in the box, so the TextWatcher fired by setText closes the panel instead of
             * filtering again. It then runs a fresh search for that keyword.
             */
            void bind(final SuggestionItem item) {
                keywordText.setText(item.getKeyword());
                dateText.setText(item.getDate());

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSearching(true);
                        searchEditText.setText(item.getKeyword());
                        search(item.getKeyword(), true);
                    }
                });

                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeSuggestion(item);
                    }
                });

                // Uses the fragment's keyword field, which is the text currently in the search
                // box, so the typed text is what gets highlighted inside each suggestion.
                highlightKeyword(keyword, item.getKeyword());
            }
        }
    }

    private ListView suggestionList;
    private RelativeLayout suggestionHolder;
    private FrameLayout dummyLayout;
    private RecyclerView recyclerView;
    private SuggestionAdapter suggestionAdapter;
    private Filter suggestionFilter;
    private TextView clearSuggestionButton;
    private LinearLayout noSearchLayout;
    private TextView noSearchText;
    private TextView currentTab;
    private TextView popularTab;
    private LinearLayout sortLayout;
    private View deleteButton;
    private OpenChatListAdapter searchAdapter;
    private OnSearchListener searchListener;
    private EditText searchEditText;
    /**
     * Latest text of the search box, updated on every edit. It also holds the query from the
     * opening arguments, and the sort tabs search with it.
     */
    private String keyword;
    /**
     * Query text of the last submitted search, used when loading further pages.
     */
    private String searchedQuery;
    /**
     * Sent with each request only when greater than zero, to narrow the search to that moim.
     */
    private long moimIdxValue;

    public final String suggestionsKey = "suggestions";

    /**
     * Paging cursor sent with each request. Zero asks for the first page, and each successful
     * response replaces it with the end cursor of its paging info.
     */
    private long cursor;
    /**
     * True while the "current" tab is selected and false for the "popular" tab. It is sent as the
     * request's ordering.
     */
    private boolean ordering;
    /**
     * Gates the scroll-triggered page load. It is cleared before each request and set again only
     * from a successful response's paging info, so scrolling cannot send a second request while
     * one is pending.
     */
    private boolean hasMore;

    /**
     * The same list object is handed to searchAdapter, so showSearchResults changes its contents
     * in place and then notifies the adapter.
     */
    private ArrayList<OpenChatHomeItemInfo> searchResults = new ArrayList<>();
    /**
     * Full search history, newest first, at most 20 entries. It is locked because performFiltering
     * copies it on the Filter's worker thread.
     */
    private ArrayList<SuggestionItem> suggestions = new ArrayList<>();
    /**
     * Part of the history that matches the current text. Written on the UI thread by
     * publishResults and the click handlers, it backs SuggestionAdapter.
     */
    private ArrayList<SuggestionItem> filteredSuggestions = new ArrayList<>();

    /**
     * One-shot flag set just before the text box is filled by code. afterTextChanged sees it,
     * skips filtering, and clears it so the next user edit filters normally.
     */
    private boolean isSearching = false;

    private boolean isSearchingState() {
        return isSearching;
    }

    private void setSearching(boolean searching) {
        isSearching = searching;
    }

    public void setSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    /**
     * Defaults: scroll paging is allowed, the "current" ordering is used, and no moim filter is
     * applied.
     */
    public OpenChatSearchFragment() {
        hasMore = true;
        ordering = true;
        moimIdxValue = 0;
    }

    /**
     * Clears focus from the search box and hides the soft keyboard. It does nothing once the
     * fragment is detached, and any exception from the input method calls is ignored.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        try {
            searchEditText.clearFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                inputManager.showSoftInputFromInputMethod(searchEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false after only closing an open suggestion list, and true otherwise after hiding
     * the keyboard, so the caller can tell whether the back press was spent on the list.
     */
    public boolean handleBack() {
        //검색어 자동완성 창 열려있을 때 처리
        if (suggestionList.isShown()) {
            searchEditText.clearFocus();
            updateSuggestionVisibility(0);
            return false;
        }
        hideKeyboard();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_chatting_search, null);
        // Setting a click listener, even a null one, makes the root clickable, so taps on empty
        // areas stop here instead of reaching views underneath.
        rootView.setOnClickListener(null);
        // With a transparent status bar the search bar would sit under it, so its top margin is
        // set to the status bar height.
        if (getActivity() != null && com.soldeno.lysn.AppUtils.isStatusBarTransparent(getActivity())) {
            View searchBar = rootView.findViewById(R.id.ll_search_open_chatting);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
            params.topMargin = com.soldeno.lysn.AppUtils.getStatusBarHeight(getActivity());
        }
        // A hashtag argument wins over a plain "searchKeyword" and gets a leading "#" so that
        // isHashTag later treats it as a hashtag search. For example, a tag named "food" becomes
        // "#food".
        Bundle bundle = getArguments();
        if (bundle != null) {
            HashTagInfo hashTagInfo = (HashTagInfo) bundle.getSerializable("searchHashTag");
            if (hashTagInfo != null) {
                keyword = hashTagInfo.getName();
                if (keyword != null && !keyword.startsWith("#")) {
                    keyword = "#" + keyword;
                }
            }
            if (keyword == null || keyword.length() == 0) {
                String searchKeyword = bundle.getString("searchKeyword");
                if (searchKeyword != null && searchKeyword.length() != 0) {
                    keyword = searchKeyword;
                }
            }
            moimIdxValue = bundle.getLong("moimIdx", 0);
        }
        cursor =0;

        // History is loaded before initSuggestionList creates the adapter, so the adapter's first
        // count already includes the saved entries.
        loadSuggestions();

        // The listeners set up here use suggestionFilter, suggestionAdapter and suggestionList,
        // which initSuggestionList creates afterwards. None of the calls in these init methods
        // fire those listeners, so the order is safe as long as nothing here changes the text.
        initSearchBar(rootView);
        initSortTabs(rootView);
        initRecyclerView(rootView);
        initSuggestionList(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The network callback checks searchListener for null, so clearing it keeps a late
        // response from calling into a destroyed host.
        searchListener = null;
        super.onDestroy();
    }

    @Override
    public void onFilterComplete(int count) {
        updateSuggestionVisibility(count);
    }

    private void initSearchBar(View rootView) {
        searchEditText = rootView.findViewById(R.id.et_title_search_bar_search);
        searchEditText.setHint(R.string.open_chatting_search_hint_message);
        searchEditText.setEllipsize(TextUtils.TruncateAt.END);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                keyword = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                //검색어 완성 상태에서 수정할 때 처리 (autocomplete)
                if (isSearchingState()) {
                    deleteButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                    updateSuggestionVisibility(0);
                    setSearching(false);
                    hideKeyboard();
                    return;
                }

                // Filtering runs asynchronously. Its result arrives through publishResults and
                // onFilterComplete, and empty text yields the whole history.
                suggestionFilter.filter(editable, OpenChatSearchFragment.this);

                if (editable.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });

        // Any editor action from the keyboard submits the current text as a new search. Returning
        // true consumes the action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                search(textView.getText().toString(), true);
                return true;
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (view.getId() != searchEditText.getId()) return;

                // On focus, the current text is filtered again. The panel is first sized from the
                // filtered list already in memory, because the new filter result only arrives
                // later through publishResults.
                if (hasFocus) {
                    String newKeyWord = searchEditText.getText().toString().trim();
                    if (newKeyWord.length() > 0) {
                        suggestionFilter.filter(newKeyWord, OpenChatSearchFragment.this);
                    }

                    updateSuggestionVisibility(filteredSuggestions.size());
                }
            }
        });

        deleteButton = rootView.findViewById(R.id.v_title_search_bar_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the box makes the watcher queue a filter of the empty text. The lines
                // below clear and hide the list right away, and that queued result is published
                // after them.
                searchEditText.setText("");
                filteredSuggestions.clear();
                suggestionAdapter.notifyDataSetChanged();
                updateSuggestionVisibility(0);
            }
        });

        //뒤로가기 버튼
        View backButton = rootView.findViewById(R.id.view_title_search_bar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes an open suggestion panel and the keyboard before handing the back action
                // to the host.
                if (suggestionList.isShown()) {
                    updateSuggestionVisibility(0);
                }
                hideKeyboard();
                if (searchListener == null) return;
                searchListener.onBack();
            }
        });

        noSearchLayout = rootView.findViewById(R.id.ll_no_search_open_chatting);
        noSearchText = rootView.findViewById(R.id.tv_no_search_open_chatting);
    }

    /**
     * The "current" tab starts selected. Each tab sets ordering, swaps the selected and bold
     * styling, and searches again from the first page.
     */
    private void initSortTabs(View rootView) {
        sortLayout = rootView.findViewById(R.id.ll_sort_open_chatting);
        currentTab = rootView.findViewById(R.id.tv_current_open_chatting);
        currentTab.setSelected(true);
        currentTab.setTypeface(null, Typeface.BOLD);

        currentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ordering = true;
                currentTab.setSelected(true);
                currentTab.setTypeface(null, Typeface.BOLD);
                popularTab.setSelected(false);
                popularTab.setTypeface(null, Typeface.NORMAL);

                // Searches with the current box text. When that text is blank, search returns at
                // once, so only the ordering and tab styling change.
                search(keyword, true);
            }
        });

        popularTab = rootView.findViewById(R.id.tv_popular_open_chatting);
        popularTab.setSelected(false);
        popularTab.setTypeface(null, Typeface.NORMAL);

        popularTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ordering = false;
                currentTab.setSelected(false);
                currentTab.setTypeface(null, Typeface.NORMAL);
                popularTab.setSelected(true);
                popularTab.setTypeface(null, Typeface.BOLD);

                search(keyword, true);
            }
        });
    }

    private void initSuggestionList(View rootView) {
        suggestionHolder = rootView.findViewById(R.id.lv_search_suggestion_holder_open_chatting);
        suggestionList = rootView.findViewById(R.id.lv_search_suggestion_open_chatting);
        suggestionAdapter = new SuggestionAdapter();
        suggestionList.setAdapter(suggestionAdapter);
        suggestionFilter = createSuggestionFilter();

        clearSuggestionButton = rootView.findViewById(R.id.tv_clear_suggestion_open_chatting);
        clearSuggestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock keeps the filter's worker thread from copying the list while it is
                // being cleared. The now-empty history is then saved.
                synchronized (suggestions) {
                    suggestions.clear();
                }
                filteredSuggestions.clear();
                suggestionAdapter.notifyDataSetChanged();
                updateSuggestionVisibility(0);

                saveSuggestions();
            }
        });

        // Transparent overlay shown and hidden together with the suggestion panel. Tapping it
        // dismisses both the panel and the keyboard.
        dummyLayout = rootView.findViewById(R.id.fl_dummy_open_chatting);
        dummyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSuggestionVisibility(0);
                hideKeyboard();
            }
        });

        // One object serves as both touch and scroll listener, so the isTouching flag set in
        // onTouch is the one onScroll reads.
        SuggestionTouchListener suggestionTouchListener = new SuggestionTouchListener();

        suggestionList.setOnTouchListener(suggestionTouchListener);
        suggestionList.setOnScrollListener(suggestionTouchListener);
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_search_open_chatting);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        searchAdapter = new OpenChatListAdapter();
        searchAdapter.setItems(searchResults);
        searchAdapter.setViewType(0);
        searchAdapter.setListener(new OpenChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OpenChatHomeItemInfo item) {
                if (searchListener == null) return;
                hideKeyboard();

                searchListener.onItemSelected(item);
            }
        });

        recyclerView.setAdapter(searchAdapter);

        // Loads the next page when fewer than 20 items remain past the last visible one. For
        // example, with 50 results and position 31 last visible, 50 - 31 = 19, so a load starts.
        // hasMore is cleared first so further scroll events send nothing until the response
        // arrives. The cursor is left as is, so the new page is appended.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() != null) {
                    if (layout != null && recyclerView.getAdapter().getItemCount() - layout.findLastVisibleItemPosition() < 20) {
                        if (hasMore) {
                            hasMore = false;
                            requestSearch(searchedQuery, isHashTag(searchedQuery));
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the focus and keyboard request to the calling thread's looper so it runs after the
     * current work, such as the first layout pass. It does nothing once the fragment is detached.
     */
    public void showKeyboardDelayed() {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                try {
                    searchEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with the empty view, whose message depends on whether any history exists.
        if (searchResults.size() == 0)
            showEmptyView(true);

        if (keyword != null && keyword.length() > 0) {
            // The flag is set before setText so the watcher does not open suggestions. Loading is
            // turned on here because search with reset false does not turn it on itself.
            setSearching(true);
            searchEditText.setText(keyword);
            if (searchListener != null) {
                searchListener.setLoading(true);
            }
            search(keyword, false);
        } else {
            // Without an opening query, the keyboard is raised and the saved history, already
            // copied into filteredSuggestions by loadSuggestions, is shown.
            showKeyboardDelayed();
            updateSuggestionVisibility(filteredSuggestions.size());
        }
    }

    /**
     * performFiltering runs on the Filter's worker thread and works on a locked copy of the
     * history. Empty text keeps every entry. Otherwise it keeps entries that contain the text
     * ignoring case, or that pass matchesFuzzy. publishResults runs on the UI thread and replaces
     * filteredSuggestions with the result.
     */
    private Filter createSuggestionFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<SuggestionItem> filtered;
                ArrayList<SuggestionItem> snapshot;
                synchronized (suggestions) {
                    snapshot = new ArrayList<>(suggestions);
                }

                if (charSequence.length() == 0) {
                    filtered = snapshot;
                } else {
                    filtered = new ArrayList<SuggestionItem>();
                    for (SuggestionItem item : snapshot) {
                        if (item.getKeyword().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filtered.add(item);
                        } else {
                            if (matchesFuzzy(charSequence.toString(), item.getKeyword())) {
                                filtered.add(item);
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                filteredSuggestions.clear();
                if (results != null && results.count > 0) {
                    filteredSuggestions.addAll((ArrayList<SuggestionItem>) results.values);
                }
                suggestionAdapter.notifyDataSetChanged();

                if (results != null) {
                    updateSuggestionVisibility(results.count);
                }
            }
        };
    }

    /**
     * Shows or hides the suggestion panel, the dismiss overlay and the clear-history button
     * together, based on whether the count is positive.
     */
    private void updateSuggestionVisibility(int suggestionCount) {
        if (suggestionCount > 0) {
            suggestionHolder.setVisibility(View.VISIBLE);
            dummyLayout.setVisibility(View.VISIBLE);
            clearSuggestionButton.setVisibility(View.VISIBLE);
        } else {
            suggestionHolder.setVisibility(View.GONE);
            dummyLayout.setVisibility(View.GONE);
            clearSuggestionButton.setVisibility(View.GONE);
        }
    }

    /**
     * With no results, it shows the help message when the history is empty and the no-result
     * message otherwise, and hides the list and the sort tabs.
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            if (suggestions == null || suggestions.size() == 0) {
                noSearchText.setText(R.string.open_chatting_search_help_message);
            } else {
                noSearchText.setText(R.string.no_result_message);
            }
            noSearchLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            sortLayout.setVisibility(View.GONE);
        } else {
            noSearchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when pattern, the typed text, matches some run of candidate character by
     * character under AppUtils.matchesJamo, ignoring case. Note the local names: compKeyword holds
     * the candidate and compSuggestion holds the pattern. For a 6-character candidate and a
     * 2-character pattern, offsets 0 to 4 are tried. A pattern longer than the candidate never
     * matches.
     */
    private boolean matchesFuzzy(String pattern, String candidate) {
        if (pattern == null || pattern.isEmpty())
            return false;

        if (candidate == null)
            return false;

        String compKeyword = candidate.toLowerCase();
        String compSuggestion = pattern.toLowerCase();

        int len = compKeyword.length() - compSuggestion.length() + 1;
        for (int i = 0; i < len; i++) {
            String partialKeyword = compKeyword.substring(i);
            for (int j = 0; j < compSuggestion.length(); j++) {
                if (!AppUtils.matchesJamo(Integer.valueOf(compSuggestion.charAt(j)), Integer.valueOf(partialKeyword.charAt(j)))) {
                    break;
                }
                if (j == compSuggestion.length() - 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads the stored JSON history and copies it into both lists, so the whole history can be
     * shown before any filter has run. A missing key or an empty list leaves both lists empty.
     */
    private void loadSuggestions() {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String result = preferences.getString(suggestionsKey, null);
        if (result == null) {
            return;
        }

        Type listType = new TypeToken<ArrayList<SuggestionItem>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<SuggestionItem> savedSuggestions = gson.fromJson(result, listType);

        if (savedSuggestions == null || savedSuggestions.size() == 0)
            return;

        suggestions.addAll(savedSuggestions);
        filteredSuggestions.addAll(savedSuggestions);

    }

    /**
     * Writes the whole history as JSON under suggestionsKey. apply stores it in memory at once and
     * writes it to disk in the background. It is called after every change to the history.
     */
    private void saveSuggestions() {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        Type listType = new TypeToken<ArrayList<SuggestionItem>>() {
        }.getType();
        Gson gson = new Gson();
        String result = gson.toJson(suggestions, listType);
        editor.putString(suggestionsKey, result);

        editor.apply();
    }

    /**
     * Puts a trimmed, non-blank query at the front of the history and saves it. An existing entry
     * with the exact same text is removed first, so a repeat moves to the top without growing the
     * list. For example, a new distinct query added to 20 entries makes 21, and the oldest, last
     * entry is dropped.
     */
    private void addSuggestion(String keyword) {
        if (keyword == null)
            return;

        keyword = keyword.trim();

        if (keyword.isEmpty())
            return;

        SuggestionItem overlapItem = null;

        for (SuggestionItem item : suggestions) {
            if (keyword.equals(item.getKeyword())) {
                overlapItem = item;
                break;
            }
        }

        synchronized (suggestions) {
            if (overlapItem != null) {
                suggestions.remove(overlapItem);
            }

            SuggestionItem item = new SuggestionItem();
            item.setKeyword(keyword);
            suggestions.add(0, item);

            int maxSuggestions = 20;
            if (suggestions.size() > maxSuggestions) {
                SuggestionItem oldestItem = suggestions.get(suggestions.size() - 1);
                suggestions.remove(oldestItem);
            }
        }

        saveSuggestions();
    }

    /**
     * Removes the entry from both the history and the filtered list, refreshes the panel, and
     * saves. SuggestionItem does not override equals, so lookup is by the same object.
     */
    private void removeSuggestion(SuggestionItem item) {
        synchronized (suggestions) {
            if (suggestions.contains(item)) {
                suggestions.remove(item);
            }
        }
        if (filteredSuggestions.contains(item)) {
            filteredSuggestions.remove(item);
        }

        suggestionAdapter.notifyDataSetChanged();
        updateSuggestionVisibility(filteredSuggestions.size());

        saveSuggestions();
    }

    /**
     * Builds the words the result adapter highlights. A hashtag becomes one token with its spaces
     * removed. Other text is split on single spaces, so "a  b" gives "a", "", "b". Null or empty
     * input gives null.
     */
    private ArrayList<String> splitKeywords(boolean isHash, String keywords) {
        if (keywords == null || keywords.isEmpty()) {
            return null;
        }
        ArrayList<String> result;
        if (isHash) {
            result = new ArrayList<>();
            result.add(removeSpaces(keywords));
        } else {
            result = new ArrayList<>(Arrays.asList(keywords.split(" ")));
        }
        return result;
    }

    /**
     * True when the trimmed text starts with "#". For example, "  #x" counts as a hashtag.
     */
    private boolean isHashTag(String keyword) {
        if (keyword == null || keyword.isEmpty())
            return false;

        keyword = keyword.trim();

        if (keyword.length() == 0) {
            return false;
        }

        return keyword.substring(0, 1).equals("#");
    }

    /**
     * Removes only the space character, so "# foo bar " becomes "#foobar".
     */
    private String removeSpaces(String keyword) {
        keyword = keyword.trim();
        keyword = keyword.replace(" ", "");
        return keyword;
    }

    /**
     * Starts a new search from the first page. It records the query in the history, closes the
     * panel and keyboard, and remembers the query in searchedQuery for later pages. reset only
     * decides whether the loading indicator is turned on here; the cursor is reset either way. For
     * example, "#my tag" is sent as "#mytag".
     */
    private void search(String queryText, boolean reset) {
        if (searchAdapter == null)
            return;

        if (queryText == null)
            return;

        queryText = queryText.trim();

        if (queryText.isEmpty())
            return;

        addSuggestion(queryText);
        updateSuggestionVisibility(0);
        hideKeyboard();

        if (reset && searchListener != null) {
            searchListener.setLoading(true);
        }
        cursor = 0;

        boolean isHashTag = isHashTag(queryText);
        String searchQuery = queryText.trim();
        if (isHashTag) {
            searchQuery = removeSpaces(searchQuery);
        }
        // Scroll paging stays off until the response reports whether another page exists.
        hasMore = false;
        searchedQuery = searchQuery;
        requestSearch(searchQuery, isHashTag);
    }

    /**
     * result is the complete list to display, with earlier pages already merged by requestSearch.
     * It replaces searchResults and sets compact rows for hashtag searches.
     */
    private void showSearchResults(String keyword, boolean isHashTag, ArrayList<OpenChatHomeItemInfo> result) {
        updateSuggestionVisibility(0);
        searchAdapter.setCompact(isHashTag);
        searchAdapter.setKeywords(splitKeywords(isHashTag, keyword));
        searchResults.clear();
        searchResults.addAll(result);

        searchAdapter.setItems(searchResults);
        searchAdapter.notifyDataSetChanged();
        showEmptyView(searchResults.size() == 0);
    }

    /**
     * Sends one page request of up to 50 items at the current cursor. For hashtags every "#" is
     * removed, so "#a#b" becomes "ab". A cached hashtag index from ChatRoomManager2 is sent
     * instead of the text when one exists. The response updates cursor and hasMore and shows the
     * results. A failed or error response leaves hasMore false, so scroll paging stays off until
     * the next search.
     */
    private void requestSearch(String keyword, boolean isHashTag) {
        if (isInvalid()) {
            return;
        }
        String searchKeyword = keyword;
        if (isHashTag) {
            searchKeyword = keyword.replace("#", "");
        }
        RequestGetOpenChatSearch requestGetOpenChatSearch = new RequestGetOpenChatSearch();
        Integer searchedHashTagIndex = null;
        if (isHashTag) {
            searchedHashTagIndex = ChatRoomManager2.getInstance().getCachedValue(searchKeyword);
        }
        if (searchedHashTagIndex != null) {
            requestGetOpenChatSearch.setHashTagIdx(searchedHashTagIndex);
        } else {
            requestGetOpenChatSearch.setKeyword(searchKeyword);
        }
        requestGetOpenChatSearch.setIsHashTag(isHashTag);
        requestGetOpenChatSearch.setCursor(cursor);
        requestGetOpenChatSearch.setCount(50L);
        requestGetOpenChatSearch.setOrdering(ordering);
        if (moimIdxValue > 0) {
            requestGetOpenChatSearch.setMoimIdx(moimIdxValue);
        }
        // The cursor at send time decides how the reply is used. Zero means a fresh search whose
        // results replace the list; anything else is a further page.
        final long requestCursor = cursor;
        ChatRepository.Companion.getInstance().searchOpenChat(requestGetOpenChatSearch, new IOnRequestListener<ResponseGetOpenChatSearch>() {
            @Override
            public void onResult(boolean success, ResponseGetOpenChatSearch response) {
                if (isInvalid()) {
                    return;
                }
                if (searchListener == null) {
                    return;
                }
                searchListener.setLoading(false);
                if (response == null) {
                    // A missing response is reported with the generic error code -1.
                    ErrorCode.onShowErrorToast(getActivity(), -1, null);
                } else if (response.getErrorCode() == 0 && response.getResult() != null) {
                    if (!success) return;

                    ArrayList<OpenChatHomeItemInfo> newResult = new ArrayList<>();
                    for (Map<String, Object> item : response.getResult()) {
                        OpenChatHomeItemInfo newItem = new OpenChatHomeItemInfo();
                        newItem.putAll(item);
                        newResult.add(newItem);
                    }

                    PageInfo pageInfo = response.getPaging();
                    // Missing paging info ends paging and sets the cursor back to 0.
                    hasMore = pageInfo != null && pageInfo.isHasNextPage();
                    cursor = pageInfo != null ? pageInfo.getEndCursor() : 0;
                    // For a further page, the results already shown go in front of the new page.
                    // For example, 50 shown plus a page of 50 displays 100.
                    if (requestCursor != 0) {
                        newResult.addAll(0, searchResults);
                    }
                    showSearchResults(keyword, isHashTag, newResult);
                } else {
                    ErrorCode.onShowErrorToast(getActivity(), response.getErrorCode(), null);
                }
            }
        });
    }
}

/*
 * A searchable country picker dialog. Each edit to the search box starts a background task that
 * filters the cached country list by name, sorts it by name, drops excluded ISO codes and loads
 * the result into the adapter. refreshList then shows either the list or the no-result text.
 * Tapping a row hides the keyboard, dismisses the dialog and passes the country to the listener.
 * onCreate must create the adapter before results can land, so refreshList keeps retrying until
 * the views exist.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.CountryData;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.CountryRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountrySelectorDialog extends BaseDialog implements AdapterView.OnItemClickListener{

    public interface OnCountrySelectedListener{
        void onCountrySelected(CountryData countryData);
    }

    public CountrySelectorDialog(Context context) {
        super(context);
    }


    /**
     * Filled on the first filterCountries call, which happens on the search task's background
     * thread, and reused for every later search.
     */
    private ArrayList<CountryData> allCountries;


    /**
     * A non-null text keeps a country whose upper-cased name passes AppUtils.isSearchMatch or
     * contains the upper-cased text. For example, "an" keeps "France" because "FRANCE" contains
     * "AN". A null text returns the cached list itself, not a copy, so callers must copy it before
     * reordering it.
     */
    public ArrayList<CountryData> filterCountries(String text) {

        if(allCountries == null){
            allCountries = new ArrayList<CountryData>();
            allCountries.addAll(CountryRepository.getInstance().getCountryList(getContext()));
        }

        if(text != null) {
            ArrayList<CountryData> newList = new ArrayList<CountryData>();
            newList.addAll(allCountries);
            // Non-matching ISO codes are collected first and removed afterwards, because removing
            // from newList while the for-each loop walks it would throw
            // ConcurrentModificationException.
            ArrayList<String> noList = new ArrayList<String>();
            for (CountryData sub : newList) {
                if (!AppUtils.isSearchMatch(text.toUpperCase(), sub.getCountryName().toUpperCase()) && !sub.getCountryName().toUpperCase().contains(text.toUpperCase())) {
                    String countryCode = sub.getIsoCode();
                    noList.add(countryCode);
                }
            }

            // Each collected code removes the first entry with that ISO code and then stops
            // scanning.
            for (String remove : noList) {
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i).getIsoCode().equals(remove)) {
                        newList.remove(i);
                        break;
                    }
                }
            }
            return newList;
        }
        else
            return allCountries;

    }


    public int getSelectedIndex(){
        return selectedIndex;
    }
    /**
     * Starts at -1 and is passed to ListView.setSelection in onCreate.
     */
    private int selectedIndex = -1;

    /**
     * Builds a fresh empty list on each call, so the exclusion pass in startSearch removes nothing
     * unless a subclass overrides this.
     */
    public ArrayList<String> getExcludedCodes(){
        ArrayList<String> ret = new ArrayList<String>();

        return ret;
    }

    public void refreshList() {
        try {
            // onPostExecute can arrive before onCreate has built the views. This re-posts itself
            // every 100 ms on the current thread's looper until they exist, and stops once the
            // dialog has no context.
            if(listView == null || adapter == null) {
                // Views are not ready yet; retry shortly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getContext() == null)
                            return;

                        refreshList();
                    }
                }, 100);
            }
            else {
                // Scrolls to the top so a new result set is not shown at the old scroll offset.
                listView.scrollTo(0, 0);
                adapter.notifyDataSetInvalidated();
                listView.invalidateViews();

                // searchInput is shown only when the adapter is empty and the list is shown
                // otherwise. The swap is skipped if that view was not found.
                if(adapter.getCount() == 0){
                    if (searchInput != null) {
                        listView.setVisibility(View.GONE);
                        searchInput.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    if (searchInput != null) {
                        listView.setVisibility(View.VISIBLE);
                        searchInput.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e) {}
    }

    /**
     * The latest completed result list, the same list that was just pushed into the adapter.
     */
    ArrayList<CountryData> searchResults;
    /**
     * Holds the running search, so a newer keystroke can cancel it before starting another.
     */
    AsyncTask<String, Void, ArrayList<CountryData>> searchTask = null;
    void startSearch(final String text){
        try {
            // Cancelling means the older task's onPostExecute is not called, so a slow earlier
            // search cannot overwrite newer results.
            if(searchTask != null){
                searchTask.cancel(true);
                searchTask = null;
            }

            searchTask = new AsyncTask<String, Void, ArrayList<CountryData>>() {
                @Override
                protected ArrayList<CountryData> doInBackground(String... strings) {
                    String ftext = strings[0];
                    ArrayList<CountryData> findResult = new ArrayList<CountryData>();
                    ArrayList<CountryData> newList = new ArrayList<CountryData>();

                    // filterCountries is copied into findResult before sorting, because with null
                    // text it returns the shared cache and sorting it in place would reorder the
                    // cache.
                    findResult.addAll(filterCountries(ftext));
                    Collections.sort(findResult, new CountryNameComparator());
                    newList.addAll(findResult);
                    ArrayList<String> excludeCodes = getExcludedCodes();
                    // Walks backwards so removing index i does not shift the entries that are
                    // still to be visited.
                    for(int i = newList.size() -1 ; i >= 0 ; i--){
                        CountryData d = newList.get(i);
                        for(String code : excludeCodes){
                            if(d.getIsoCode().equals(code)){
                                newList.remove(i);
                            }
                        }
                    }
                    return newList;
                }

                @Override
                protected void onPostExecute(ArrayList<CountryData> sub) {
                    // Clearing the reference here marks that no search is running, so the next
                    // startSearch has nothing to cancel.
                    searchTask = null;
                    searchResults = sub;
                    updateAdapter(searchResults);

                    refreshList();
                }
            }.execute(new String[]{text});
        }catch (Exception e){

        }
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener){
        this.listener = listener;
    }

    /**
     * Optional. When it is null, a row tap still dismisses the dialog but reports nothing.
     */
    OnCountrySelectedListener listener;


    /**
     * A null list leaves the adapter's rows untouched. While the adapter is null (before
     * onCreate), results are dropped.
     */
    public void updateAdapter(ArrayList<CountryData> list){
        if(adapter != null) {
            if(list != null) {
                adapter.clear();
                adapter.addAll(list);
            }
        }
    }

    EditText searchInput2;
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            if(searchInput2 != null) {
                if (searchInput2.getText().length() == 0) {
                    startSearch(null);
                } else startSearch(searchInput2.getText().toString());
            }
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The keyboard is hidden before dismissing so it does not stay up over the screen
                // beneath.
                imm.hideSoftInputFromWindow(searchInput2.getWindowToken(), 0);
            }
            searchInput2.setCursorVisible(false);
            dismiss();
        }
    };

    /**
     * Attached to both the search field and the whole search bar, so a tap on either shows the
     * cursor and the keyboard.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        if (searchInput2 != null) {
                searchInput2.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchInput2, 0);
                }
            }
        }
    };

    LinearLayout searchBar;
    TextView cancelButton;
    TextView searchInput;
    ListView listView;
    CountryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dontalk_spanner_selector, null));

        super.onCreate(savedInstanceState);

        if(getWindow() != null)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        searchInput2 = ((EditText)findViewById(R.id.et_dontalk_list_search));
        searchInput2.setOnClickListener(searchClickListener);
        searchInput2.addTextChangedListener(searchWatcher);
        searchInput2.setCursorVisible(false);
        searchInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchInput2.getWindowToken(), 0);
                    }
                    searchInput2.setCursorVisible(false);
                    return true;
                }
                return false;
            }
        });


        searchBar = findViewById(R.id.ll_contry_selector_search_bar);
        searchBar.setOnClickListener(searchClickListener);
        cancelButton = findViewById(R.id.country_selector_cancel);
        cancelButton.setOnClickListener(cancelClickListener);
        searchInput = findViewById(R.id.tv_country_selector_no_search_result);
        adapter = new CountryAdapter(getContext(), R.layout.dontalk_spinner_popup_item);
        listView = findViewById(R.id.contry_selector_list);
        listView.setAdapter(adapter);
        listView.setSelection(getSelectedIndex());
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Runs last, after the adapter is attached, so the initial full-list load has an adapter
        // to fill.
        startSearch(null);
    }


    /**
     * Rows are built from a ViewHolder kept in each row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class CountryAdapter extends ArrayAdapter<CountryData> {
        public CountryAdapter(Context context, int resource) {
            super(context, resource);
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        Context context = null;
        private ViewHolder holder = null;
        private LayoutInflater inflater = null;

        class ViewHolder {
            TextView labelView;
            TextView codeView;
            TextView headerView;
            View headerDivider;
        }

        @Override
        public CountryData getItem(int position) {
            return super.getItem(position);
        }
        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountryData item = getItem(position);

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.dontalk_spinner_popup_item, null);
                holder.headerDivider = convertView.findViewById(R.id.tv_dontalk_spinner_popup_item_header_divider);
                holder.headerView = convertView.findViewById(R.id.tv_dontalk_spinner_popup_item_header);
                holder.codeView = (TextView) convertView.findViewById(R.id.tv_countryCode);
                holder.labelView = convertView.findViewById(R.id.tv_label);
                // The dial-code view is hidden once at inflation. Its text is still set on every
                // bind.
                holder.codeView.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because a recycled row may still show the divider from its
            // previous position.
            holder.headerDivider.setVisibility(View.GONE);
            if (item != null) {
                String header = item.getHeaderName();
                String name = item.getCountryName();
                String code = item.getCountryCode();
                holder.labelView.setText(name);
                holder.codeView.setText("+" + code);
                // Headers rely on rows with the same header being next to each other. With headers
                // A, A, B, row 0 shows A, row 1 hides its header, and row 2 shows the divider and
                // B.
                if (position == 0) {
                    holder.headerView.setVisibility(View.VISIBLE);
                    holder.headerView.setText(String.valueOf(header));
                } else {
                    // Show the section header only where it differs from the previous row.
                    CountryData prevItem = getItem(position - 1);
                    if (prevItem != null) {
                        if (prevItem.getHeaderName().equals(header)) {
                            holder.headerView.setVisibility(View.GONE);
                        } else {
                            holder.headerDivider.setVisibility(View.VISIBLE);
                            holder.headerView.setVisibility(View.VISIBLE);
                            holder.headerView.setText(String.valueOf(header));
                        }
                    }
                }
            }
            return convertView;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput2.getWindowToken(), 0);
        }
        searchInput2.setCursorVisible(false);
        // The dialog is dismissed before the row is read. The adapter still holds its data, so
        // adapter.getItem(i) returns the tapped country.
        dismiss();
        if(adapter == null){
            return;
        }

        CountryData item = adapter.getItem(i);
        if (item != null && listener != null) {
            listener.onCountrySelected(item);
        }
    }

    /**
     * Uses plain String.compareTo, which is case-sensitive, so "Zambia" sorts before "bahamas". A
     * null on either side counts as equal.
     */
    static class CountryNameComparator implements Comparator<CountryData> {

        @Override
        public int compare(CountryData data1, CountryData data2) {
            if(data1 == null || data2 == null)
                return 0;
            else
                return data1.getCountryName().compareTo(data2.getCountryName());
        }
    }


}

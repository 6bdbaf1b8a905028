/*
 * Does the prefix matching on a background thread, then passes the list to the listener given to
 * the constructor, in onPostExecute on the UI thread. execute must receive the keyword set first
 * and the search word second.
 */
package com.soldeno.lysn.authentication;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Set;

// Collects the keywords of a set that start with a search word, leaving out the word itself
public class PrefixSearchTask extends AsyncTask<Object, Object, ArrayList<String>> {
    private PrefixSearchListener listener;

    public interface PrefixSearchListener {
        void onResults(ArrayList<String> result);
    }

    public PrefixSearchTask(PrefixSearchListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<String> doInBackground(Object... params) {
        // Missing arguments, an empty set or an empty word give null rather than an empty list.
        if (params == null || params.length < 2) return null;
        Set<String> keywordSet = (Set<String>) params[0];
        if (keywordSet == null || keywordSet.size() <= 0) return null;

        String searchWord = (String) params[1];
        if (searchWord == null || searchWord.isEmpty()) return null;

        ArrayList<String> finded = new ArrayList<>();
        for (String keyword : keywordSet) {
            // For the word "ab", "abc" is kept, while "ab" and "xab" are not.
            if (keyword != null && keyword.startsWith(searchWord) && !keyword.equals(searchWord)) finded.add(keyword);
        }
        return finded;
    }

    @Override
    protected void onPostExecute(ArrayList<String> resultList) {
        if (listener != null) listener.onResults(resultList);
    }
}

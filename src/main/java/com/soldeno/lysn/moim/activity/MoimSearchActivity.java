/*
 * Builds a keyword field, a search button and a result list in code. Each search asks the post
 * repository for the first PAGE_SIZE matches and rebuilds postIdxList and the adapter's titles in
 * the same order, so a tapped position maps back to a post id for the detail screen. No further
 * pages are requested.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.tordanex.bubble.playm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the posts of the moim in MainActivity.EXTRA_MOIM_IDX by keyword; a found post opens in
 * MoimPostDetailActivity.
 */
public class MoimSearchActivity extends BaseActivity {
    /**
     * Size of the single page fetched per search, always page 0; matches beyond it are not shown.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Parallel to the adapter's titles; index i holds the id of the post shown in row i.
     */
    private final List<Long> postIdxList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;
    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText keywordEdit = new EditText(this);
        keywordEdit.setSingleLine(true);
        keywordEdit.setHint(R.string.moim_search_hint);
        Button searchButton = new Button(this);
        searchButton.setText(android.R.string.search_go);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        layout.addView(keywordEdit);
        layout.addView(searchButton);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // Shown in the list's place when a search finds no post.
        emptyText = new TextView(this);
        layout.addView(emptyText);
        listView.setEmptyView(emptyText);
        setContentView(layout);

        // Trimmed first, so a keyword of only spaces counts as empty and search returns at once.
        searchButton.setOnClickListener(v -> search(keywordEdit.getText().toString().trim()));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MoimPostDetailActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            // Read by position from postIdxList, which the last search filled in step with the
            // adapter.
            intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdxList.get(position));
            startActivity(intent);
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        PostRepository.Companion.getInstance().searchPosts(this, moimIdx, keyword, 0, PAGE_SIZE, new PostRepository.PostsCallback() {
            @Override
            public void onResult(boolean success, List<? extends Post> posts, PageInfo pageInfo, int errorCode) {
                if (isFinishing()) return;
                // Clears old results before looking at the answer, so a failed or null answer
                // leaves an empty list with the no-result text showing.
                postIdxList.clear();
                adapter.clear();
                // The text carries the keyword and is set on every answer; the list shows it only
                // while the adapter is empty.
                emptyText.setText(getString(R.string.wibeetalk_moim_search_no_result, keyword));
                if (posts == null) return;
                for (Post post : posts) {
                    postIdxList.add(post.getPostIdx());
                    adapter.add(post.getTitle());
                }
            }
        });
    }
}

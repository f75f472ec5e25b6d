/*
 * Runs the search entry screen. It shows server-supplied hot keywords and a locally stored search
 * history, and starts SearchResultActivity with a keyword that is typed, tapped or picked. Every
 * route goes through search, which rejects empty input, moves the keyword to the front of the
 * history, stores up to ten entries as a comma-joined string under search_history, and passes the
 * keyword as an intent extra. searchHistory backs the history list, and uniqueHistory is only
 * scratch space for removing repeats. A text watcher caps input by a weighted character count.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.HistoryListAdapter;
import com.sy.shenyue.adapter.RecommendListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.SearchHotWordsResponse;
import com.sy.shenyue.widget.flowlayout.FlowLayoutManager;
import com.sy.shenyue.widget.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class SearchSkillActivity extends BaseActivity {
    @InjectView(R.id.rvRecommendList)
    RecyclerView rvRecommendList;
    @InjectView(R.id.ivTrash)
    ImageView ivTrash;
    @InjectView(R.id.rvHistoryList)
    RecyclerView rvHistoryList;
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.etSearch)
    EditText etSearch;
    @InjectView(R.id.ivSearch)
    ImageView ivSearch;
    @InjectView(R.id.llHistory)
    LinearLayout llHistory;
    private RecommendListAdapter recommendAdapter;
    private HistoryListAdapter historyAdapter;
    @InjectView(R.id.tvSearchRecommendTitle)
    TextView tvSearchRecommendTitle;
    /**
     * In-memory history, newest first. It backs the history adapter and can hold more than the ten
     * entries that are stored.
     */
    List<String> searchHistory = new ArrayList<>();
    /**
     * Insertion-ordered set used by saveHistory to drop repeats while keeping each keyword's first
     * position.
     */
    Set<String> uniqueHistory = new LinkedHashSet<>();

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_skill;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both adapters are created before the hot-word request and the history load, whose
        // results are put into them.
        initRecommendList();
        initHistoryList();
        requestHotWords();
        loadHistory();
        initSearchTextWatcher();
        // The keyboard's search action searches the trimmed text. Returning false leaves the event
        // unconsumed, so default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search(SearchSkillActivity.this.etSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

    private void initRecommendList() {
        recommendAdapter = new RecommendListAdapter();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecommendList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(10)));
        rvRecommendList.setLayoutManager(flowLayoutManager);
        rvRecommendList.setNestedScrollingEnabled(false);
        rvRecommendList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a hot word fills the box and searches for it. Refreshing the history
                // adapter afterwards shows the list as saveHistory reordered it.
                String keyword = recommendAdapter.getData().get(position);
                etSearch.setText(keyword);
                search(keyword);
                historyAdapter.setNewData(searchHistory);
            }
        });
    }

    private void initHistoryList() {
        historyAdapter = new HistoryListAdapter();
        rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
        rvHistoryList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = historyAdapter.getData().get(position);
                etSearch.setText(keyword);
                search(keyword);
                historyAdapter.setNewData(searchHistory);
            }
        });
    }

    private void loadHistory() {
        // History is stored as one comma-joined string; an empty or missing value hides the
        // history header and list.
        String history = (String) SPUtils.get(this, "search_history", "");
        if (!TextUtils.isEmpty(history)) {
            if (!searchHistory.isEmpty())
                searchHistory.clear();
            // Each comma-separated part becomes one entry, in stored order, newest first.
            searchHistory.addAll(Arrays.asList(history.split(",")));
            llHistory.setVisibility(View.VISIBLE);
            rvHistoryList.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(searchHistory);
        } else {
            llHistory.setVisibility(View.GONE);
            rvHistoryList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from results, so the box regains focus
        // and the keyboard is forced open.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSearch, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds searchHistory from storage, replacing the in-memory list with at most the ten
        // saved entries.
        loadHistory();
    }

    //清空历史记录
    @OnClick(R.id.ivTrash)
    void ivTrash() {
        showClearHistoryDialog();
    }

    private void showClearHistoryDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getContentView().setText("确认删除所有历史记录？");
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getCancelButton().setText("取消");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setText("确定");
        // On confirm, the stored string and both collections are emptied and the history section
        // is hidden; cancel only closes the dialog.
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtils.put(SearchSkillActivity.this, "search_history", "");
                searchHistory.clear();
                uniqueHistory.clear();
                llHistory.setVisibility(View.GONE);
                rvHistoryList.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    //搜索
    @OnClick(R.id.ivSearch)
    void ivSearch() {
        search(etSearch.getText().toString().trim());
    }

    /**
     * Example: with history [b, a, c], saving "a" first gives [a, b, a, c]. The LinkedHashSet
     * keeps the first occurrence of each keyword, so the list becomes [a, b, c] and "a,b,c" is
     * stored.
     */
    private void saveHistory(String random) {
        searchHistory.add(0, random);
        uniqueHistory.clear();
        uniqueHistory.addAll(searchHistory);
        searchHistory.clear();
        searchHistory.addAll(uniqueHistory);
        //最多保存10条历史
        int len = searchHistory.size();
        if (len > 10) {
            len = 10;
        }
        // Joins at most the first ten entries with commas, newest first; only the stored string is
        // limited, not searchHistory.
        String filter = "";
        for (int i = 0; i < len; i++) {

            if (i == searchHistory.size() - 1) {
                filter += searchHistory.get(i);
            } else {
                filter += searchHistory.get(i) + ",";
            }
        }
        SPUtils.put(this, "search_history", filter);
    }

    private void search(String keyword) {
        // An empty keyword shows a toast and neither saves nor navigates. Callers that read the
        // text box trim it first, so a box holding only spaces counts as empty.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
        } else {
            saveHistory(keyword);
            Intent intent = new Intent(SearchSkillActivity.this, SearchResultActivity.class);
            // SearchResultActivity reads this "keyword" extra in its onCreate and sends it with
            // every list request.
            intent.putExtra("keyword", keyword);
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }

    void requestHotWords() {
        RetrofitHelper.getInstance().getApi().getHotKeywords(mPrefManager.getUserId()).enqueue(new retrofit2.Callback<SearchHotWordsResponse>() {
            @Override
            public void onResponse(Call<SearchHotWordsResponse> call, Response<SearchHotWordsResponse> response) {
                // Success with a non-empty list shows the recommendation title and list, and an
                // empty or null list hides both. A non-200 body shows the server's message. A
                // failed call changes nothing and leaves the views as the layout set them.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<String> hotWord = response.body().getDatas().getKeywordList();
                    if (hotWord != null && !hotWord.isEmpty()) {
                        tvSearchRecommendTitle.setVisibility(View.VISIBLE);
                        rvRecommendList.setVisibility(View.VISIBLE);
                        recommendAdapter.setNewData(hotWord);
                    } else {
                        rvRecommendList.setVisibility(View.GONE);
                        tvSearchRecommendTitle.setVisibility(View.GONE);
                    }
                } else {
                    if (response.isSuccessful()) {
                        ToastUtil.show(SearchSkillActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchHotWordsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Cap in two-weight characters; the watcher allows a total weight of twice this, 32.
     */
    private int maxChineseChars = 16;

    void initSearchTextWatcher() {
        //限制输入长度：英文字符计1个长度，其他字符计2个长度
        etSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int previousStart;
            private int previousCount;

            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
                // The check uses the box's current text, trimmed, rather than the change
                // arguments. Because the cut below is taken from the trimmed text, truncating also
                // drops leading and trailing spaces.
                Editable editable = etSearch.getText();
                String text1 = editable.toString().trim();
                int selEndIndex = Selection.getSelectionEnd(editable);
                int len = 0;
                for (int i = 0; i < text1.length(); i++) {
                    char c = text1.charAt(i);
                    if (c >= 0x0020 && c <= 0x007a) { // 英文及常用的字符
                        len++;
                    } else {
                        len += 2; // 其他视为中文
                    }

                    // When the running weight first passes 32, the text is cut just before the
                    // character that pushed it over. Example: sixteen two-weight characters weigh
                    // 32 and stay; a seventeenth makes 34 at index 16, so the text becomes its
                    // first sixteen characters. setText runs this watcher again, but the shorter
                    // text is within the limit, so it stops there.
                    if (len > maxChineseChars * 2) {
                        String newStr = text1.substring(0, i);
                        etSearch.setText(newStr);
                        editable = etSearch.getText();
                        int newLen = editable.length();
                        // The cursor goes back to its old position, pulled in to the new end when
                        // the cut text is shorter than that position.
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                        ToastUtil.show(SearchSkillActivity.this, "最大长度为" + maxChineseChars * 2 + "个字符或" + maxChineseChars + "个汉字");
                        break;
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Back icon handler; leaves this screen through the normal back behavior.
     */
    @OnClick(R.id.ivBack)
    void onBackClicked() {
        onBackPressed();
    }
}

// Stand-in for Carson_Ho SearchLayout (SearchView): not served by any registry; written from this app's callers.
package scut.carson_ho.searchview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search box with a back button and the search history as tags. Searching (the keyboard's
 * search key) records the text in the history of the current search type and calls ICallBack;
 * a tag calls TagCallBack with its text; back calls bCallBack. a() clears the history. v is the one search
 * type the code uses (its history is kept apart from other types').
 */
public class SearchView extends LinearLayout {

    public static final int v = 1;

    private static final String PREFS = "carson_ho_search_history";

    private final EditText input;
    private final LinearLayout tags;
    private int searchType;
    private ICallBack onSearch;
    private bCallBack onBack;
    private TagCallBack onTag;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBack != null) {
                    onBack.BackAciton();
                }
            }
        });
        bar.addView(back);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                search(input.getText().toString().trim());
                return true;
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tags = new LinearLayout(context);
        tags.setOrientation(VERTICAL);
        tags.setPadding(pad, pad, pad, pad);
        addView(tags, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showHistory();
    }

    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> history = history();
        history.remove(text);
        history.add(0, text);
        prefs().edit().putString(key(), TextUtils.join("\n", history)).apply();
        showHistory();
        if (onSearch != null) {
            onSearch.SearchAciton(text);
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        return "type_" + searchType;
    }

    private List<String> history() {
        String saved = prefs().getString(key(), "");
        List<String> list = new ArrayList<>();
        if (!saved.isEmpty()) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    private void showHistory() {
        tags.removeAllViews();
        for (final String text : history()) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setPadding(0, 12, 0, 12);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTag != null) {
                        onTag.tagClick(text);
                    }
                }
            });
            tags.addView(tag);
        }
    }

    /** Selects whose history is recorded and shown. */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
        showHistory();
    }

    public void setOnClickSearch(ICallBack callBack) {
        this.onSearch = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        this.onBack = callBack;
    }

    public void setOnTagClick(TagCallBack callBack) {
        this.onTag = callBack;
    }

    /** Clears the search history of the current type. */
    public void a() {
        prefs().edit().remove(key()).apply();
        showHistory();
    }
}

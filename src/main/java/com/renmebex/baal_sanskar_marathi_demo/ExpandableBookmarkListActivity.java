package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Context;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.Bookmark;
import unnamed.DatabaseHelper;

/** The stored bookmarks, grouped by book: the title and the point of each. */
public class ExpandableBookmarkListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        GroupedList list = new GroupedList();
        Bookmark[] bookmarks = new DatabaseHelper(this).getAllBookmarks();
        for (int i = 0; bookmarks != null && i < bookmarks.length; i++) {
            list.add(bookmarks[i].getBookName(), bookmarks[i].getTitle() + " (" + bookmarks[i].getPoint() + ")");
        }
        ((ExpandableListView) findViewById(R.id.expandable_list)).setAdapter(list.adapter(this));
    }

    /** Rows under their book's name, books in the order first met. */
    static class GroupedList {
        private List<Map<String, String>> groups = new ArrayList<>();
        private List<List<Map<String, String>>> children = new ArrayList<>();

        void add(String group, String child) {
            int index = groups.indexOf(Collections.singletonMap("text", group));
            if (index < 0) {
                groups.add(Collections.singletonMap("text", group));
                children.add(new ArrayList<Map<String, String>>());
                index = groups.size() - 1;
            }
            children.get(index).add(Collections.singletonMap("text", child));
        }

        SimpleExpandableListAdapter adapter(Context context) {
            String[] from = {"text"};
            int[] to = {android.R.id.text1};
            return new SimpleExpandableListAdapter(context, groups, android.R.layout.simple_expandable_list_item_1, from, to,
                    children, android.R.layout.simple_list_item_1, from, to);
        }
    }
}

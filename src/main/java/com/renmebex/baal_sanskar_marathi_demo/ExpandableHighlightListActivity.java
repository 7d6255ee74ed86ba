package com.renmebex.baal_sanskar_marathi_demo;

import android.os.Bundle;
import android.widget.ExpandableListView;

import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.Highlight;

/** The stored highlights, grouped by book: the chapter and the span of each. */
public class ExpandableHighlightListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        ExpandableBookmarkListActivity.GroupedList list = new ExpandableBookmarkListActivity.GroupedList();
        Highlight[] highlights = new DatabaseHelper(this).getAllHighlights();
        for (int i = 0; highlights != null && i < highlights.length; i++) {
            list.add(highlights[i].getBookName(), highlights[i].getChapterName()
                    + " (" + highlights[i].getStartPoint() + " - " + highlights[i].getStopPoint() + ")");
        }
        ((ExpandableListView) findViewById(R.id.expandable_list)).setAdapter(list.adapter(this));
    }
}

/*
 * Lists every highlight from DatabaseHelper, one group per book, using the GroupedList from
 * ExpandableBookmarkListActivity. A child tap loads the highlight's chapter into the music service
 * with the span's start and stop in milliseconds. It then opens MusicPlayerActivity with this
 * class's name as caller. Because that caller is not PLAYER_CALLER, the player screen calls
 * playChapterAt itself. A false load result or a RemoteException shows a toast instead.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import unnamed.BaseActivity;
import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;
import unnamed.Highlight;
import unnamed.TimeConverter;

/**
 * The stored highlights, grouped by book: the chapter and the span of each. A tap plays the
 * highlight's chapter from the span's start, as a highlight, on the player screen.
 */
public class ExpandableHighlightListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        // Reuses the bookmark screen's grouping, so books appear in the order first met in the
        // database result.
        final ExpandableBookmarkListActivity.GroupedList list = new ExpandableBookmarkListActivity.GroupedList();
        Highlight[] highlights = new DatabaseHelper(this).getAllHighlights();
        for (int i = 0; highlights != null && i < highlights.length; i++) {
            // A chapter C spanning S to E shows as "C (S - E)".
            list.add(highlights[i].getBookName(), highlights[i].getChapterName()
                    + " (" + highlights[i].getStartPoint() + " - " + highlights[i].getStopPoint() + ")", highlights[i]);
        }
        ExpandableListView listView = findViewById(R.id.expandable_list);
        listView.setAdapter(list.adapter(this));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                // The object kept beside the row is the Highlight itself, so no lookup by text is
                // needed.
                Highlight highlight = (Highlight) list.item(group, child);
                TimeConverter converter = new TimeConverter();
                try {
                    // One chapter is loaded; the player screen plays it (index 0) from the start point.
                    if (MainActivity.musicService.loadPlaylist(highlight.getBookName(), highlight.getChapterName(),
                            converter.toMillis(highlight.getStartPoint()), converter.toMillis(highlight.getStopPoint()), 0, 0)) {
                        startActivity(new Intent(ExpandableHighlightListActivity.this, MusicPlayerActivity.class)
                                .putExtra(ExtraKeys.chapterIndexKey, 0)
                                .putExtra(ExtraKeys.callerKey, "ExpandableHighlightListActivity"));
                        return true;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Reached when loadPlaylist returns false or throws; the tap counts as handled
                // either way.
                Toast.makeText(getApplicationContext(), "Unable to load music player...", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }
}

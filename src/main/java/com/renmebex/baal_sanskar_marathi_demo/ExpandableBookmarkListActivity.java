/*
 * Reads every bookmark from DatabaseHelper, files each under its book name in a GroupedList, and
 * binds that list to the expandable list view. A child tap takes the Bookmark stored beside the
 * row and converts its time-text point to milliseconds. It then asks the music service held in
 * MainActivity to load the chapter and play from that point, and on success opens
 * MusicPlayerActivity. GroupedList keeps three parallel lists whose group and child indexes match
 * the adapter's, so a tap's positions lead straight to the stored object.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.Bookmark;
import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;
import unnamed.MusicPlayerInterface;
import unnamed.TimeConverter;

/**
 * The stored bookmarks, grouped by book: the title and the point of each. A tap plays the
 * bookmark's chapter from its point and opens the player on it.
 */
public class ExpandableBookmarkListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        final GroupedList list = new GroupedList();
        Bookmark[] bookmarks = new DatabaseHelper(this).getAllBookmarks();
        // A null array from the database leaves the list empty instead of failing.
        for (int i = 0; bookmarks != null && i < bookmarks.length; i++) {
            // Row text is the title with the point in brackets: title T with point P shows as "T
            // (P)".
            list.add(bookmarks[i].getBookName(), bookmarks[i].getTitle() + " (" + bookmarks[i].getPoint() + ")", bookmarks[i]);
        }
        ExpandableListView listView = findViewById(R.id.expandable_list);
        listView.setAdapter(list.adapter(this));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                Bookmark bookmark = (Bookmark) list.item(group, child);
                // The same millisecond value seeds the playlist start and, cast to int, the
                // bookmark playback position.
                long point = new TimeConverter().toMillis(bookmark.getPoint());
                MusicPlayerInterface service = MainActivity.musicService;
                try {
                    // Thanks to &&, playBookmark is reached only when loadPlaylist returned true.
                    // PLAYER_CALLER makes MusicPlayerActivity skip playChapterAt, so it shows what
                    // the service already plays.
                    if (service.loadPlaylist(bookmark.getBookName(), bookmark.getTitle(), point, 0L, 0, 0)
                            && service.playBookmark(bookmark.getBookName(), bookmark.getTitle(), (int) point)) {
                        startActivity(new Intent(ExpandableBookmarkListActivity.this, MusicPlayerActivity.class)
                                .putExtra(ExtraKeys.callerKey, ExtraKeys.PLAYER_CALLER));
                        return true;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Reached when either call returns false or throws RemoteException; the tap is
                // still reported as handled.
                Toast.makeText(getApplicationContext(), "Unable to load music player...", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /** Rows under their book's name, books in the order first met; each row keeps its item. */
    static class GroupedList {
        /**
         * groups holds one single-entry map per book under key "text". children and items hold, at
         * the same group index, the row maps and the objects behind them.
         */
        private List<Map<String, String>> groups = new ArrayList<>();
        private List<List<Map<String, String>>> children = new ArrayList<>();
        private List<List<Object>> items = new ArrayList<>();

        void add(String group, String child, Object item) {
            // A singletonMap equals any map with the same single entry, so indexOf finds an
            // existing group by name. A new name appends a group with empty row and item lists.
            // Example: adding books A, B, A gives groups [A, B] with two rows under A.
            int index = groups.indexOf(Collections.singletonMap("text", group));
            if (index < 0) {
                groups.add(Collections.singletonMap("text", group));
                children.add(new ArrayList<Map<String, String>>());
                items.add(new ArrayList<>());
                index = groups.size() - 1;
            }
            children.get(index).add(Collections.singletonMap("text", child));
            items.get(index).add(item);
        }

        Object item(int group, int child) {
            // The item lists run parallel to the row lists, so the adapter's group and child pair
            // locates the row's object.
            return items.get(group).get(child);
        }

        SimpleExpandableListAdapter adapter(Context context) {
            String[] from = {"text"};
            int[] to = {android.R.id.text1};
            // Groups and rows both bind their "text" value to android.R.id.text1 of the built-in
            // list layouts.
            return new SimpleExpandableListAdapter(context, groups, android.R.layout.simple_expandable_list_item_1, from, to,
                    children, android.R.layout.simple_list_item_1, from, to);
        }
    }
}

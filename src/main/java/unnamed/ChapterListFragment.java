/*
 * Shows one book's chapters from DatabaseHelper in an ArrayAdapter that is refilled on every
 * resume. A tap records the chapter in a static field. A chapter with status 0 opens
 * DownloadManagerNewActivity. Any other chapter is loaded into the bound music service, and
 * MusicPlayerActivity opens at the tapped position. The caller extra tells the next screen whether
 * the host is ChapterListActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.ChapterListActivity;
import com.renmebex.baal_sanskar_marathi_demo.DownloadManagerNewActivity;
import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

/**
 * The chapters of one book: the book named in the arguments, else in the host activity's intent.
 * A tap on a chapter not yet downloaded queues it in the download manager; a tap on a downloaded
 * one plays it.
 */
public class ChapterListFragment extends ListFragment {
    /**
     * Static, so any instance, including a fresh one, returns the chapter last tapped in any list;
     * null before the first tap.
     */
    private static Chapter selectedChapter;
    public ArrayAdapter<Chapter> adapter;
    private String bookName;

    public static ChapterListFragment forBook(String bookName) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(Constants.ExtraKeys.albumNameKey, bookName);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Chapter getSelectedChapter() {
        return selectedChapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments set by forBook take precedence. Without them, the host activity's intent
        // supplies the name under the same key.
        bookName = getArguments() != null ? getArguments().getString(Constants.ExtraKeys.albumNameKey)
                : getActivity().getIntent().getStringExtra(Constants.ExtraKeys.albumNameKey);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refilling, so a chapter whose status changed while another screen was
        // open shows its new state without duplicate rows.
        adapter.clear();
        Chapter[] chapters = new DatabaseHelper(getActivity()).getChaptersOfBook(bookName);
        if (chapters != null) adapter.addAll(chapters);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        selectedChapter = adapter.getItem(position);
        String caller = getActivity() instanceof ChapterListActivity ? "ChapterListActivity" : "ChapterListFragment";
        // Status 0 means the track still has to be downloaded, so the download screen opens with
        // fromCallerKey set instead of playing.
        if (selectedChapter.getStatus() == 0) {
            startActivity(new Intent(getActivity(), DownloadManagerNewActivity.class)
                    .putExtra(Constants.ExtraKeys.fromCallerKey, true)
                    .putExtra(Constants.ExtraKeys.callerKey, caller));
            return;
        }
        try {
            // The playlist is loaded with zero start and end for the tapped chapter. The position
            // goes out as chapterIndexKey, which MusicPlayerActivity passes to playChapterAt
            // because this caller is not PLAYER_CALLER.
            if (MainActivity.musicService.loadPlaylist(bookName, selectedChapter.getName(), 0L, 0L, 0, 0)) {
                startActivity(new Intent(getActivity(), MusicPlayerActivity.class)
                        .putExtra(Constants.ExtraKeys.chapterIndexKey, position)
                        .putExtra(Constants.ExtraKeys.albumNameKey, bookName)
                        .putExtra(Constants.ExtraKeys.callerKey, caller));
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Toast.makeText(getActivity(), "Unable to load music player...", Toast.LENGTH_SHORT).show();
    }
}

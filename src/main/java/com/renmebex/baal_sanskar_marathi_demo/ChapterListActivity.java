/*
 * Hosts a ChapterListFragment for the album named in DownloadManagerActivity.albumName. It
 * publishes that fragment's adapter through the static chapterAdapter field and clears the field
 * again when the activity is destroyed.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import unnamed.BaseActivity;
import unnamed.Chapter;
import unnamed.ChapterListFragment;

/** The track list of the album that DownloadManagerActivity handles last. */
public class ChapterListActivity extends BaseActivity {
    public static ArrayAdapter<Chapter> chapterAdapter;

    public Chapter getSelectedChapter() {
        // selectedChapter is static in ChapterListFragment, so even a fresh instance returns the
        // chapter last tapped in any chapter list, or null before any tap.
        return new ChapterListFragment().getSelectedChapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChapterListFragment fragment = ChapterListFragment.forBook(DownloadManagerActivity.albumName);
        // commitNow runs the transaction at once instead of scheduling it, so the fragment is
        // attached before its adapter is read on the next line.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        chapterAdapter = fragment.adapter;
    }

    @Override
    protected void onDestroy() {
        chapterAdapter = null;
        super.onDestroy();
    }
}

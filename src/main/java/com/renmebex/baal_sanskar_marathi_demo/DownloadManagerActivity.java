/*
 * Runs album and track downloads behind a mostly hidden screen. onCreate reads a caller tag and
 * then starts DownloadAlbumInfoTask, starts DownloadTracksTask for one chapter, or shows a status
 * dialog. The album-info task saves the album file, imports it through XmlImporter and may then
 * open queueIntent. In series mode each tracks-task run fetches one chapter, and its completion
 * calls startTrackDownload for the next one. Progress goes to NotificationHelper, and
 * showStatusDialog turns a progressStatus into stop, retry, play or close buttons. Tasks,
 * counters, album name and mode live in static fields so later instances can read and reset them,
 * while Constants.albumInfoOnly and Constants.trackMode choose the branches.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.Chapter;
import unnamed.Constants;
import unnamed.Constants.ActionKeys;
import unnamed.Constants.ExtraKeys;
import unnamed.Constants.FileSuffixes;
import unnamed.FetchListener;
import unnamed.FetchResult;
import unnamed.FileVerifier;
import unnamed.MusicPlayerInterface;
import unnamed.NotificationHelper;
import unnamed.PrefsHelper;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigSettings;
import unnamed.XmlImporter;

/**
 * Several instances can exist during one download. Static fields carry task handles and progress
 * between them. Instance fields such as chapterArray, albumDir and statusDialog belong to
 * whichever instance created the running task, because the inner task classes capture that
 * instance.
 */
public class DownloadManagerActivity extends BaseActivity {

	//********************************* DATA ELEMENTS **************************************//

	public static NotificationHelper notifier;
	
	/**
	 * Album type of the last album or track request, passed to ChapterListActivity so the list
	 * reopens for the same type.
	 */
	public static int lastAlbumType;


	/**
	 * The instance from the latest onCreate. When album info finishes in full-album mode it is
	 * cast to Activity and finished after queueIntent is started.
	 */
	static Context hostContext;
	
	/**
	 * Built by prepareDownloadIntent for DownloadManagerNewActivity with the album name it had at
	 * that moment; started only after album info loads in full-album mode.
	 */
	static Intent queueIntent;
	/**
	 * Value of the DOWNLOAD_MODE extra. When it matches ActionKeys.modeUpdate, the album folder
	 * and database rows are cleared before the fetch, and the summary messages report up-to-date
	 * counts instead of plain download counts.
	 */
	static String downloadMode;
	/**
	 * Used in URLs, folder paths and database lookups. Reset to an empty string, or to null in one
	 * cancel path, when a run ends from a dialog.
	 */
	public static String albumName;

	/**
	 * A non-null handle means that task was started and not yet cleared; the in-progress dialog
	 * and the Stop buttons check these before acting.
	 */
	public static DownloadAlbumInfoTask albumInfoTask;
	public static DownloadTracksTask tracksTask;
	/**
	 * One-based number of the chapter in flight (currentIndex + 1). The progress text shows it
	 * minus one as the count already done.
	 */
	static Integer currentTrackNumber;
	/**
	 * Set to chapterArray.length whenever a chapter download is prepared.
	 */
	static Integer totalTracks;
	/**
	 * Chapter position from the chapterPosition extra, used only in single-track mode.
	 */
	static int startChapterIndex;
	/**
	 * Display name of the chapter in flight. It is also the key passed to markChapterUpToDate and
	 * the name stored in downloadedTrackName.
	 */
	static String currentChapterName;
	/**
	 * Server prefix chosen in onCreate from the album type. Spaces in it and in the file name are
	 * replaced with %20 before a URL is built.
	 */
	public static String baseUrl = "";
	
	/**
	 * downloadedCount counts tracks actually transferred in the current run, while currentIndex is
	 * the zero-based position. Both reset to 0 when a run is stopped or its status dialog is closed;
	 * downloadedCount also when an album download starts, and currentIndex when a run ends.
	 */
	static Integer downloadedCount = 0;
	static Integer currentIndex = 0;

	/**
	 * Created in the constructor with this activity as context. getChaptersOfBook supplies the
	 * chapter order that every index in this class refers to.
	 */
	DatabaseHelper database;
	XmlImporter xmlImporter;
	/**
	 * Chapters of albumName in database order. Series mode loads them once per instance in
	 * startTrackDownload; track mode re-reads them on each run.
	 */
	Chapter[] chapterArray;
	/**
	 * Per-album folder under the app's external files directory. Set by the album-info task, or
	 * set lazily by downloadTrack when that step did not run in this instance.
	 */
	File albumDir;

	// Control Data
	boolean albumInfoReady;
	/**
	 * Last dialog shown. onNewIntent and onTrackProgress dismiss it before showing a replacement,
	 * and onStop dismisses it if it is still showing.
	 */
	Dialog statusDialog;
	/**
	 * Written on the background thread by downloadTracks and read on the main thread by
	 * onTracksFinished to choose the next step.
	 */
	boolean trackSucceeded;
	/**
	 * Result of the last downloadTrack call; true both for a fresh transfer and for a copy already
	 * matching the server length.
	 */
	boolean downloadOk;
	private MusicPlayerInterface musicPlayer;
	/**
	 * Readable outcome written by the background code and shown in toasts and failure
	 * notifications. downloadTracks compares it with the exact success text to tell a fresh
	 * transfer from an up-to-date skip.
	 */
	String statusMessage;
	/**
	 * True while this screen is in the foreground: set in onCreate and onNewIntent, cleared in
	 * onStop. A track success swaps in the TRACK DOWNLOADED dialog only while it is true.
	 */
	boolean keepOpen = false;
	/**
	 * Value of the TAG extra that onCreate dispatches on; null shows an error toast.
	 */
	String callerTag;
	/**
	 * Zero selects the baseURL string resource; any other value selects hindiBaseURL.
	 */
	int albumType;
	boolean dialogShown = false;

	// Specific Data
	String currentChapterFile;
	private String downloadedTrackName = "";
	/**
	 * Taken from the details extra. Appended to failure messages and used as the track name in the
	 * TRACK DOWNLOADED dialog.
	 */
	private String statusDetails = "";
	/**
	 * Return value of the last downloadTrack call inside downloadTracks.
	 */
	boolean trackResult = false;

	// Other Objects
	PrefsHelper prefsHelper;
	FileVerifier fileVerifier = new FileVerifier();

	//********************************* - METHODS  - **************************************//

	public DownloadManagerActivity() {
		// These run in the constructor, before onCreate. musicPlayer copies
		// MainActivity.musicService at that moment, so if that static field is reassigned later,
		// this instance keeps the earlier reference.
		database = new DatabaseHelper(this);
		xmlImporter = new XmlImporter(this);
		musicPlayer = MainActivity.musicService;
	}

	/**
	 * Splits on single spaces, uppercases the first character of each word and lowercases the
	 * rest, then trims the trailing space. Example: "DOWNLOADING ALBUM-INFORMATION" becomes
	 * "Downloading Album-information".
	 */
	private String toTitleCase(String str) {

		StringBuilder titleBuilder = new StringBuilder();
		String[] words = str.split(" ");

		if (words.length > 0) {

			for (String word : words) {
				titleBuilder.append(Character.toUpperCase(word.charAt(0))
						+ word.subSequence(1, word.length()).toString()
								.toLowerCase() + " ");
			}
		} else {
			titleBuilder.append("");
		}

		return titleBuilder.toString().trim();
	}

	/**
	 * The title shown is the status string in title case; for example, "TRACK DOWNLOAD FAILED"
	 * becomes "Track Download Failed".
	 */
	private String formatDialogTitle(String msg) {

		String result = "";

		result.replaceAll("CHAPTER", "Track");
		result.replaceAll("BOOK", "Album");

		result = toTitleCase(msg);

		return result;
	}


	/**
	 * Fetches remote config with developer mode on, so the fetch interval passed is 0 rather than
	 * 3600. On success it activates the values and stores one link in preferences: the primary
	 * link when the album name contains ActionKeys.demoMarker, otherwise the secondary link.
	 */
	private void fetchRemoteConfig(final String albumName) {

		final RemoteConfig config = RemoteConfig.getInstance();

		// Customizing the global settings object using the Builder.
		RemoteConfigSettings settings = new RemoteConfigSettings.Builder()
		.setDeveloperModeEnabled(true).build();

		config.setConfigSettings(settings);

		boolean usingDevMode = config.getInfo().getSettings().isDeveloperModeEnabled();
		long fetchInterval = usingDevMode ? 0 : 3600;

		// The listener runs on the AsyncTask thread pool, not the main thread, which is why the
		// failure toast is posted through runOnUiThread.
		config.fetch(fetchInterval)
		.addListener(AsyncTask.THREAD_POOL_EXECUTOR, new FetchListener<Void>() {

			@Override
			public void onComplete(FetchResult<Void> result) {
				if (result.isSuccessful()) {
					config.activate();
					PrefsHelper prefsHelper = new PrefsHelper();
					// A null album name stores no link, although the fetched values are still
					// activated.
					if(albumName!=null){
						if(albumName.contains(ActionKeys.demoMarker)){
							String primaryLink = config.getString(Constants.primaryLinkKey);
							prefsHelper.putStringPref(DownloadManagerActivity.this, Constants.primaryLinkKey, primaryLink);
						}else{
							String secondaryLink = config.getString(Constants.secondaryLinkKey);
							prefsHelper.putStringPref(DownloadManagerActivity.this, Constants.secondaryLinkKey, secondaryLink);
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DownloadManagerActivity.this, "Fetch Failed",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	/**
	 * True only when an active network exists and reports itself connected. Both background tasks
	 * call it before opening any URL.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return (activeNetwork != null) && (activeNetwork.isConnected());

	}

	/**
	 * Builds a fresh custom_dialog for a status string matched ignoring case. Each branch sets the
	 * message, relabels or hides the three buttons and wires their actions, and most actions
	 * finish this activity. An unmatched status still shows the dialog with only the title set.
	 */
	public void showStatusDialog(final String status){

		String msgText = "";

		final Dialog dialog = new Dialog(DownloadManagerActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		// Cancelable, so a back press closes the dialog without running any button action or
		// resetting state.
		dialog.setCancelable(true);

		TextView dialogTitle = dialog.findViewById(R.id.dlgTitle);
		TextView dialogMessage = dialog.findViewById(R.id.dlgText);

		final Button OKBtn = dialog.findViewById(R.id.btOK);
		final Button CancelBtn = dialog.findViewById(R.id.btCancel);
		final Button NoBtn = dialog.findViewById(R.id.btNo);

		dialogTitle.setText(formatDialogTitle(status));

		// Minimize only closes the screen and leaves the task running. Stop acts only while a task
		// handle still exists.
		if(status.equalsIgnoreCase("DOWNLOADING ALBUM-INFORMATION")){

			msgText = "'"+albumName+"'\n\n"+"Downloading Album-Information";
			dialogMessage.setText(msgText);

			OKBtn.setVisibility(View.GONE);
			CancelBtn.setText("Minimize");
			NoBtn.setText("Stop");

			CancelBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});


			NoBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(albumInfoTask!=null){						
						Toast.makeText(getApplicationContext(), "Cancelling Current Download........", Toast.LENGTH_SHORT).show();
						// cancel(true) interrupts the worker. The read loop also checks
						// isCancelled and closes its streams, and onCancelled runs instead of
						// onPostExecute.
						albumInfoTask.cancel(true);
						albumInfoReady = false;
						albumInfoTask = null;
						notifier.resetNotifications();
						Toast.makeText(getApplicationContext(), "Download cancelled .", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						DownloadManagerActivity.this.finish();
					}					
				}
			});

		}else if(status.equalsIgnoreCase("ALBUM-INFORMATION DOWNLOAD FAILED")){

			OKBtn.setText("Retry");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Stop");

			msgText = "Error while downloading Album Info."
					+"\n\nDetails:\n"
					+statusDetails;
			dialogMessage.setText(msgText);

			OKBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {									
					albumInfoTask = new DownloadAlbumInfoTask();
					// Same URL shape as onCreate: encoded baseUrl plus encoded album name plus
					// FileSuffixes.albumSuffix. The new task belongs to this instance, which is
					// finished right after, so the task keeps using this instance's fields and
					// context.
					String builtAlbumName = albumName.replaceAll(" ", "%20");
					
					albumInfoTask.execute(baseUrl.replaceAll(" ", "%20")+builtAlbumName+ FileSuffixes.albumSuffix);
					
					Toast.makeText(getApplicationContext(), "\nRetrying... \n\nCheck progress in Notification area.\n", Toast.LENGTH_LONG).show();
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});


			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Counts are reported only when totalTracks is set. Update mode reports
					// currentIndex as up to date; otherwise it reports downloadedCount.
					if(totalTracks != null){
						if(downloadMode.equalsIgnoreCase(ActionKeys.modeUpdate)){
							Toast.makeText(getApplicationContext(), "Download Aborted by user\n\n"
									+currentIndex+" of "+totalTracks+ " Tracks are Up-to-date .", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(getApplicationContext(), "Download Aborted by user\n\n"
									+downloadedCount+" of "+totalTracks+ " Tracks Downloaded .", Toast.LENGTH_LONG).show();
						}
					}
					albumInfoReady = false;
					albumInfoTask = null;					
					DownloadManagerActivity.this.finish();
				}
			});


		}else if(status.equalsIgnoreCase("DOWNLOADING TRACK")){

			// Track mode has no album-wide count. In series mode currentTrackNumber-1 tracks are
			// done, so while track 3 of 10 downloads the text reads "(2/10)".
			if(Constants.trackMode){
				msgText = "Download is in progress...";

			}else if(!Constants.albumInfoOnly && !Constants.trackMode){					
				msgText = "'"+albumName+"'\n\n"+"("+(currentTrackNumber-1)+"/"+totalTracks+") Tracks Downloaded.";
			}

			OKBtn.setText("Minimize");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Stop");

			OKBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});

			// Play appears once this run has transferred at least one track. It plays the chapter
			// before currentIndex, so currentIndex 4 plays index 3, and currentIndex 0 plays index
			// 0.
			if(downloadedCount > 0 && !Constants.albumInfoOnly){
				msgText += "\n\n" +"Click on play to listen to Last downloaded Track.";
				CancelBtn.setVisibility(View.VISIBLE);
				CancelBtn.setText("play");
				CancelBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if(currentIndex < 1){
							playTrack(0);
						}else{
							playTrack((currentIndex-1));
						}
					}
				});
			}

			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String message = "";
					if(tracksTask!=null){
						Toast.makeText(getApplicationContext(), "Cancelling Current Download........", Toast.LENGTH_SHORT).show();
						tracksTask.cancel(true);
						notifier.resetNotifications();
						// Read after the cancel: counts chapters the database marks up to date for
						// this album, which markChapterUpToDate sets after each completed
						// transfer.
						Integer upToDateCount = database.getUpToDateChapterCount(albumName);	
						
						if(Constants.trackMode){
							message = "";
							
						}else if(!Constants.albumInfoOnly && !Constants.trackMode){
							if(downloadMode.equalsIgnoreCase(ActionKeys.modeUpdate)){
								if(downloadedCount > 0){
									message = "Total Tracks updated : "+downloadedCount+"\n\n";
								}
								message += ""+upToDateCount+" of "+totalTracks+ " Tracks are now Up-to-date .";
							}else{	
								message = downloadedCount+" of "+totalTracks+ " Tracks downloaded.";
							}
						}
						// Resets the shared run state so the next onCreate starts from zero.
						// albumName becomes an empty string here but null in the track-failure
						// Cancel path.
						albumInfoReady = false;
						albumInfoTask = null;
						tracksTask = null;
						trackSucceeded = false;
						currentIndex = 0;
						currentTrackNumber = 0;
						totalTracks = 0;
						downloadedCount = 0;
						albumName = "";
						downloadMode = null;

						Toast.makeText(getApplicationContext(),
								"Downloading cancelled\n\n"+message, Toast.LENGTH_SHORT).show();
					}
				// Dismiss and finish run even when no task handle exists.
				dialog.dismiss();
				DownloadManagerActivity.this.finish();
				}
			});

			dialogMessage.setText(msgText);

		}
		else if(status.equalsIgnoreCase("TRACK DOWNLOAD FAILED")){
			// currentChapterName is static, so it still holds the failed chapter when this screen
			// is opened from the failure notification.
			msgText = "Error while downloading Track "
					+"'"+currentChapterName+"'."
					+"\n\nDetails:\n"
					+statusDetails;

			OKBtn.setText("Retry");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Cancel");
			dialogMessage.setText(msgText);

			OKBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {	

					// Retry in track mode starts a new tracks task that reuses startChapterIndex.
					// In series mode it restarts at currentIndex, the chapter that failed, which
					// onTracksFinished left unchanged.
					if(Constants.trackMode && ! Constants.albumInfoOnly){
						tracksTask = new DownloadTracksTask();
						tracksTask.execute(albumName);

					}else if(!Constants.albumInfoOnly && !Constants.trackMode){						
						startTrackDownload(currentIndex);
					}
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});

			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Track mode shows a plain abort toast. Series mode reports currentIndex, the
					// number of chapters before the one that failed.
					if(!Constants.albumInfoOnly && Constants.trackMode){
						Toast.makeText(DownloadManagerActivity.this.getApplicationContext(), "Download Aborted!\n\n", Toast.LENGTH_LONG).show();

					}else if(!Constants.albumInfoOnly && !Constants.trackMode){
						if(totalTracks != null){
							if(downloadMode.equalsIgnoreCase(ActionKeys.modeUpdate)){
								Toast.makeText(DownloadManagerActivity.this.getApplicationContext(), "Download Aborted!\n\n"
										+currentIndex+" of "+totalTracks+ " Tracks are Up-to-date .", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(DownloadManagerActivity.this.getApplicationContext(), "Download Aborted!\n\n"
										+currentIndex+" of "+totalTracks+ " Tracks Downloaded .", Toast.LENGTH_LONG).show();
							}
						}
					}
					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = null;
					downloadMode = null;

					dialog.dismiss();
				DownloadManagerActivity.this.finish();
				}
			});
		}
		else if(status.equalsIgnoreCase("ALBUM DOWNLOAD FINISHED")){

			// downloadedCount covers only this run's transfers, while the database count covers
			// every chapter marked current. Example: update mode, 3 transferred, 10 of 10 marked,
			// gives "Total Tracks downloaded : 3" and then "10 of 10 Tracks are now Up-to-date".
			Integer upToDateCount = database.getUpToDateChapterCount(albumName);				

			if(downloadMode.equalsIgnoreCase(ActionKeys.modeUpdate)){
				if(downloadedCount > 0){
					msgText = "Total Tracks downloaded : "+downloadedCount+"\n\n";
				}
				msgText += ""+upToDateCount+" of "+totalTracks+ " Tracks are now Up-to-date .";
			}else{	
				msgText = downloadedCount+" of "+totalTracks+ " Tracks downloaded.";
			}
			// The label shows currentTrackNumber, which is the last chapter's number after a full
			// run. The click starts playback at the first chapter.
			OKBtn.setText("Play("+currentTrackNumber+")");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Close");
			dialogMessage.setText(msgText);

			OKBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();					
					// playTrack runs before the reset because it reads albumName. It also finishes
					// the activity itself.
					playTrack(0);

					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;
				}
			});

			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;

					DownloadManagerActivity.this.finish();
				}
			});

		}else if(status.equalsIgnoreCase("TRACK DOWNLOADED")){
			// statusDetails carries the track name from the notification's details extra.
			msgText = "Track '"+statusDetails+"' downloaded successfully.";

			OKBtn.setText("Play Now");
			CancelBtn.setText("Download Other");
			NoBtn.setText("Close");
			dialogMessage.setText(msgText);

			OKBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();					
					// currentTrackNumber is one-based, so a downloaded track 5 plays index 4.
					playTrack((currentTrackNumber-1));

					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;
					
				}
			});

			// Download Other keeps albumName, downloadMode and tracksTask, so the chapter list
			// opened next can start another track of the same album.
			CancelBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					albumInfoReady = false;
					albumInfoTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;

					Intent i = new Intent(getApplicationContext(), ChapterListActivity.class);
					i.putExtra(ExtraKeys.callerKey, "DownloadManagerActivity");
					i.putExtra(ExtraKeys.albumTypeKey, lastAlbumType);
					startActivity(i);

					DownloadManagerActivity.this.finish();

				}
			});

			NoBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;

					DownloadManagerActivity.this.finish();
				}
			});


		}
		else if(status.equalsIgnoreCase("ALBUM-INFORMATION DOWNLOADED")){

			OKBtn.setText("Continue");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Let's do it Later");
			msgText = "Now you can download any of Tracks from Track-list."
					+"\n\nClick 'Continue' to View & Download selected Tracks";
			dialogMessage.setText(msgText);

			// albumName and downloadMode stay set. The chapter list is opened with only the caller
			// tag and lastAlbumType.
			OKBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					albumInfoReady = false;
					albumInfoTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;

					Intent i =  new Intent(getApplicationContext(), ChapterListActivity.class);
					i.putExtra(ExtraKeys.callerKey, "DownloadManagerActivity");
					i.putExtra(ExtraKeys.albumTypeKey, lastAlbumType);
					startActivity(i);

					DownloadManagerActivity.this.finish();
					
					Toast.makeText(getApplicationContext(), "Click on a Track to download it...", Toast.LENGTH_SHORT).show();
				}
			});

			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;
				DownloadManagerActivity.this.finish();

				}
			});


		}
		else if(status.equalsIgnoreCase("MainActivity-DownloadInProgress")){

			// An album-info task takes priority over a tracks task when choosing the title and
			// message.
			if(albumInfoTask!= null){ 
				msgText = "'"+albumName+"'\n\n"+"Downloading Album-Information";				
				dialogTitle.setText(formatDialogTitle("DOWNLOADING ALBUM-INFORMATION"));

			}else{										
				dialogTitle.setText(formatDialogTitle("DOWNLOADING TRACK"));

				if(Constants.trackMode){
					msgText = "Download is in progress...";

				}else if(!Constants.albumInfoOnly && !Constants.trackMode){	
					msgText = "'"+albumName+"'\n\n"+"("+(currentTrackNumber-1)+"/"+totalTracks+") Tracks Downloaded.";
				}
			}

			OKBtn.setText("Minimize");
			CancelBtn.setVisibility(View.GONE);
			NoBtn.setText("Stop");

			OKBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {	
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});

			NoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast.makeText(getApplicationContext(), "Cancelling Current Download........", Toast.LENGTH_SHORT).show();

					// Cancels the tracks task if one exists, otherwise the album-info task, then
					// resets all shared run state.
					if(tracksTask != null){
						tracksTask.cancel(true);

					}else if(albumInfoTask != null){
						albumInfoTask.cancel(true);
					}
					notifier.resetNotifications();

					albumInfoReady = false;
					albumInfoTask = null;
					tracksTask = null;
					trackSucceeded = false;
					currentIndex = 0;
					currentTrackNumber = 0;
					totalTracks = 0;
					downloadedCount = 0;
					albumName = "";
					downloadMode = null;
					
					dialog.dismiss();
					DownloadManagerActivity.this.finish();
				}
			});

			dialogMessage.setText(msgText);

		}

		// Shown for every status, including unmatched ones, and remembered so a later status can
		// dismiss it.
		dialog.show();
		statusDialog = dialog;
		dialogShown = true;		
	}



	/**
	 * If the player already holds this album, it only opens the player screen; the third entry of
	 * getNowPlaying is compared to albumName ignoring case. Otherwise it loads a playlist starting
	 * at the chosen chapter in database order. Either way this activity finishes, and a
	 * RemoteException from the player counts as failure.
	 */
	public void playTrack(int selectedChapterIndex) {
		String[] currentPlaylist;
		boolean finalResult = false;
		try {
			currentPlaylist = musicPlayer.getNowPlaying();			

			if(currentPlaylist != null && albumName.equalsIgnoreCase(currentPlaylist[2])){
				finalResult = true;

			}else{
				Chapter selectedChapter;
				Chapter[] albumChapters = database.getChaptersOfBook(albumName);
				if(albumChapters!=null){

					selectedChapter = albumChapters[selectedChapterIndex];
					boolean ok = musicPlayer.loadPlaylist(albumName, selectedChapter.getName(), 0L, 0L, 0, 0);
					if (ok) {
						finalResult = true;

					} else {
						finalResult = false;
						Toast.makeText(getApplicationContext(),
								"Sorry. Error occured while building playlist",
								Toast.LENGTH_SHORT).show();
					}
				}else{
					finalResult = false;
					Toast.makeText(getApplicationContext(),
							"Sorry. This Album is not downloaded completely. \n\nPlease try again later...",
							Toast.LENGTH_LONG).show();
				}
			}

		} catch (RemoteException e) {				
			e.printStackTrace();
			finalResult = false;
		}
		if (finalResult) {
			Intent i = new Intent(getApplicationContext(), MusicPlayerActivity.class);
			i.putExtra(ExtraKeys.chapterIndexKey,
					selectedChapterIndex);
			i.putExtra(ExtraKeys.albumNameKey, albumName);
			i.putExtra(ExtraKeys.callerKey, "DownloadManagerActivity");
			// CLEAR_TOP brings back an existing player screen instead of stacking a second one.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		} else {
			Toast.makeText(getApplicationContext(),
					"Unable to load music player...", Toast.LENGTH_SHORT)
					.show();
		}

		DownloadManagerActivity.this.finish();

	}

	/** Starts downloading the track at the given index. */
	public void startTrackDownload(int index) {
		// Chapters are loaded once per instance and reused, so index is a position in
		// getChaptersOfBook order.
		if(chapterArray == null ){
			chapterArray =  database.getChaptersOfBook(albumName);
		}

		// Acts only in series mode. In single-track mode, callers create a DownloadTracksTask
		// directly.
		if (!Constants.albumInfoOnly && !Constants.trackMode) {

			Log.d("DownloadManagerActivity", "currentDownloadIndex : "+currentIndex);
			currentChapterName = chapterArray[index].getName();
			currentChapterFile = chapterArray[index].getFileName();
			// Index 2 gives currentTrackNumber 3 and currentIndex 2. downloadTracks then downloads
			// the currentChapterFile set here.
			currentTrackNumber = index+1;
			currentIndex = index; 
			totalTracks = chapterArray.length;


			Log.d("DownloadManagerActivity", "currentChapterName : "+currentChapterName);
			Log.d("DownloadManagerActivity", "currentChapterFile : "+currentChapterFile);
			Log.d("DownloadManagerActivity", "currentChapterNumber : "+currentTrackNumber);
			Log.d("DownloadManagerActivity", "currentDownloadIndex : "+currentIndex);
			Log.d("DownloadManagerActivity", "totalNumberOfChapters : "+totalTracks);

			// Cancelling and dropping any earlier task keeps only one tracks task writing the
			// shared fields. When this is called from onTracksFinished, the old task has already
			// completed, so cancel has no effect.
			if(tracksTask!=null){
				tracksTask.cancel(true);
				tracksTask = null;
			}

			tracksTask = new DownloadTracksTask();
			tracksTask.execute(albumName);
		}


	}

	/**
	 * Downloads the album file into albumDir in the background and reports percent progress to the
	 * notification, then imports it on the main thread and chooses the next step. albumInfoReady
	 * and statusMessage carry the outcome from doInBackground to onPostExecute, and the returned
	 * value is always null.
	 */
	public class DownloadAlbumInfoTask extends AsyncTask<String, String, String> {

		protected String downloadAlbumInfo(String... params) {
			if(isNetworkAvailable()){
				// In update mode the folder contents and the album's database rows are removed
				// first, so the import starts from nothing.
				albumDir = getExternalFilesDir(".system data/SO/android/secured/"+albumName);
				if(downloadMode.equals(ActionKeys.modeUpdate)){
					if(albumDir.exists()){
						fileVerifier.clearDirectory(albumDir);
					}
					database.deleteBook(albumName);
				}

				if (!albumDir.exists()) {
					albumDir.mkdir();
				}

				InputStream input = null;
				OutputStream output = null;
				try {					
					URL url = new URL(params[0]);
					// This HEAD connection only supplies contentLength for the percentage. The
					// file body comes from a separate url.openStream request.
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.setRequestMethod("HEAD");
					con.setRequestProperty("Accept-Encoding", "");
					int contentLength = con.getContentLength();					

					File albumFile = new File(albumDir.getAbsolutePath()
							+ "/" + albumName
							+ FileSuffixes.albumSuffix);
					// A directory occupying the target name is removed so FileOutputStream can
					// create the file there.
					if (albumFile.isDirectory())
						albumFile.delete();

					input = new BufferedInputStream(url.openStream(), 100000);
					output = new FileOutputStream(albumDir.getAbsolutePath()
							+ "/" + albumName
							+ FileSuffixes.albumSuffix);

					byte data[] = new byte[2048];
					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {

						// A cancelled run leaves the partial file in place and returns null;
						// onCancelled then runs instead of onPostExecute.
						if(isCancelled()){

							output.flush();
							output.close();
							input.close();
							return null;
						}
						total += count;
						// Percent of bytes so far; for example, 51200 of 204800 bytes publishes
						// "25".
						publishProgress("" + (int) ((total * 100) / contentLength));
						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();

					albumInfoReady = true;
					statusMessage = "Album Information Downloaded";

				}
				catch (Exception e) {
					Log.d("DownloadManagerActivity", "ERROR...."+e.getMessage()+"--->"+e.toString());
					// HttpURLConnection throws FileNotFoundException for a missing resource,
					// reported here as the album being unavailable. A message containing
					// "unresolve" is shown as a timeout, and anything else shows the raw message.
					if(e instanceof FileNotFoundException){
						statusMessage = "This Album is temporarily unavailable "
								+ "on server.\nPlease try again later.";
					}else if(e.getMessage() != null && e.getMessage().contains("unresolve")){
						statusMessage = "Connection timed out!";
					}else{
						statusMessage = ""+e.getMessage();
					}					
					albumInfoReady = false; 
					try {
						if (output != null) output.close();
						if (input != null) input.close();
					} catch (Exception ignored) {
					}
				}

			}else{				
				// No request is made; onPostExecute sees albumInfoReady false and posts the
				// failure notification with this text.
				statusMessage = "No internet connection";
				albumInfoReady = false; 
			}
			return null;
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadAlbumInfo(params);
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The status string passed as the last argument matches a showStatusDialog branch.
			notifier.showDownloadStatus(getResources().getString(R.string.downloadAlbumInfo), albumName, "DOWNLOADING ALBUM-INFORMATION");

		}

		protected void onProgressUpdate(String... progressVal) {
			Log.d("DownloadManagerActivity", "PROGRESS = "+progressVal[0]);
			notifier.showDownloadProgress(progressVal[0]
					,"Downloading "+albumName ,
					" of Album-Information downloaded",
					"DOWNLOADING ALBUM-INFORMATION");
		}

		@Override
		protected void onPostExecute(String unused) {
			super.onPostExecute(unused);
			boolean finalResult = true;

			// The file is renamed to the info suffix so XmlImporter can read it, then imported. It
			// is renamed back whether or not the import worked, so the folder keeps the download
			// suffix.
			if (albumInfoReady) {
				File albumDir = getExternalFilesDir(".system data/SO/android/secured/"+ albumName);
				Log.d("DownloadManagerActivity","Converting SOX File Inside : "+ albumDir.getAbsolutePath());

				if (fileVerifier.changeExtensions(albumDir,FileSuffixes.albumSuffix,FileSuffixes.albumInfoSuffix)){
					Log.d("DownloadManagerActivity","Extensions Changed Successfully .");

					Boolean booksImported = xmlImporter.importBooks(getApplicationContext(),albumName);

					if (booksImported) {
						Log.d("DownloadManagerActivity","All Data Inserted Successfully.");
					} else {
						Log.d("DownloadManagerActivity","XML-Data Import Faild");
						finalResult = false;

						statusMessage = "Error occured while reading Album Info\nPlease Try Again.";
					}
				} else {
					Log.d("DownloadManagerActivity","SOX to XML Extension change Faild");
					finalResult = false;

					statusMessage = "Error occured while reading Album Info\nPlease Try Again.";
				}

				// Restore the original extension.
				fileVerifier.changeExtensions(albumDir, FileSuffixes.albumInfoSuffix, FileSuffixes.albumSuffix);

				if (finalResult) {
					// Download Remote Configuration
					fetchRemoteConfig(albumName);

					// In info-only mode the user picks tracks later from the list. Otherwise the
					// download screen held in queueIntent is opened and the launching activity
					// is closed.
					if(Constants.albumInfoOnly){
						// Clears the progress entry before posting the success status that leads
						// to the ALBUM-INFORMATION DOWNLOADED dialog.
						notifier.cancelAllNotifications();
						notifier.showDownloadStatus(statusMessage,
								"Now Download Tracks from TrackList.", "ALBUM-INFORMATION DOWNLOADED");

						albumInfoTask = null;

					}else{						
						albumInfoTask = null;
						// queueIntent holds the album name from its last prepareDownloadIntent
						// call. hostContext is the instance from the latest onCreate, not
						// necessarily the one running this task.
						DownloadManagerActivity.this.startActivity(queueIntent);
						((Activity)hostContext).finish();						
					}

				} else {

					notifier.resetNotifications();
					notifier.showDownloadStatus("Download failed.",
							statusMessage,
							"ALBUM-INFORMATION DOWNLOAD FAILED");					

				}

			}else{
				// Reached when there was no network, the transfer threw, or the run did not set
				// albumInfoReady; statusMessage carries the reason.
				notifier.resetNotifications();
				notifier.showDownloadStatus("Download failed.",
						statusMessage,
						"ALBUM-INFORMATION DOWNLOAD FAILED");			}

			// Cleared on every outcome. The toast repeats statusMessage, for example "No internet
			// connection".
			albumInfoTask = null;
			Toast.makeText(getApplicationContext(), statusMessage,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			statusMessage = "Download Cancelled";
			notifier.resetNotifications();
			albumInfoTask = null;
		}

	}

	/**
	 * Downloads one chapter per execution: the one at startChapterIndex in track mode, or the one
	 * startTrackDownload prepared in series mode. doInBackground records the result in
	 * trackSucceeded and statusMessage. A SUCCESS progress event reports a fresh transfer, and
	 * onPostExecute either posts a final notification or, in series mode, starts the next chapter.
	 */
	public class DownloadTracksTask extends AsyncTask<String, String, String> {

		DownloadTracksTask() {}

		/**
		 * Returns downloadOk, which is true both when an existing copy matches the server length
		 * and when a new copy is written. statusMessage tells these two cases apart.
		 */
		private boolean downloadTrack(String chapterFile){
			try {
				if (isNetworkAvailable()) {
					InputStream input = null;
					OutputStream output = null;
					try {

						URL url;
						// Set lazily when this instance did not run the album-info step, as in
						// single-track downloads.
						if (albumDir ==null){
							albumDir = getExternalFilesDir(".system data/SO/android/secured/"+ albumName);
						}
						// A chapter may exist under the main track suffix or the alternate suffix.
						// Downloads always write the main suffix.
						File trackFile = new File(albumDir.getAbsolutePath()+ "/"+chapterFile+FileSuffixes.trackSuffix);
						File mp4File = new File(albumDir.getAbsolutePath()+ "/"+chapterFile+FileSuffixes.trackAltSuffix);

						url = new URL(baseUrl.replaceAll(" ", "%20")+ chapterFile.replaceAll(" ", "%20")+ FileSuffixes.trackSuffix);

						// connect sends a plain GET that is used only to read the content length.
						// The body is read through a second request from url.openStream.
						URLConnection connection = url.openConnection();
						connection.connect();
						
						int fileLength = connection.getContentLength();
						
						// The track is up to date if either copy exists with the server's length.
						if( (trackFile.exists() && trackFile.length()  == connection.getContentLength()) ||
							(mp4File.exists() && mp4File.length()  == connection.getContentLength())){
							// A skip keeps the database unchanged and does not set
							// downloadedTrackName.
							downloadOk = true;
							statusMessage = "Track is Up-to-date";
						}else{	
							//Download the File
							
							if(trackFile.isDirectory())  
								trackFile.delete();
							// Directories at either name are removed before writing. The
							// alternate-suffix file itself is left in place.
							if(mp4File.isDirectory())  
								mp4File.delete();
							
							notifier.dismissNotification("");
							notifier.showDownloadStatus(
									"Downloading \""+ currentChapterName + "\"","" ,
									"DOWNLOADING TRACK");

							// download the file
							input = new BufferedInputStream(url.openStream(), 100000);
							output = new FileOutputStream(albumDir.getAbsolutePath()+ "/"+chapterFile+FileSuffixes.trackSuffix);

							byte data[] = new byte[2048];
							long total = 0;
							int count;
							while ((count = input.read(data)) != -1) {

								if(isCancelled()){
									
									output.flush();
									output.close();
									input.close();

									// On cancel, any copy whose size differs from the server
									// length is deleted, so a partial file cannot later pass the
									// length check as complete.
									if(trackFile.exists() && trackFile.length()  != fileLength)  
										trackFile.delete();
									if(mp4File.exists() && mp4File.length()  != fileLength)  
										mp4File.delete();
									
									if(trackFile.isDirectory())  
										trackFile.delete();
									if(mp4File.isDirectory())  
										mp4File.delete();

									statusMessage = "Download Cancelled";
									return false;
								}
								total += count;
								// publishing the progress....
								int percentage = (int) ((total * 100) / fileLength);
								if(percentage < 0){
									percentage = 0;
									total = 0;
								}
								notifier.showDownloadProgress(""+percentage
										,"Downloading Track ("+currentTrackNumber+"/"+totalTracks+")" ,
										currentChapterName ,
										"DOWNLOADING TRACK");								
								output.write(data, 0, count);
							}

							output.flush();
							output.close();
							input.close();

							// Only a fresh transfer marks the chapter up to date in the database.
							database.markChapterUpToDate(currentChapterName, albumName);
							statusMessage = "Track downloaded successfully";
							downloadOk = true;
							downloadedTrackName = currentChapterName;
						}
					} catch (final Exception e) {												
						Log.d("DownloadManagerActivity", "ERROR...."+e.getMessage()+"--->"+e.toString());
						// Errors map to user text: a missing file means the track is unavailable,
						// SocketException means a connection problem, "unresolve" in the message
						// means timeout, and anything else is a generic network error.
						if (e instanceof FileNotFoundException) {
							statusMessage = "'"+currentChapterName+"'"+ " \n\nThis Track is "
									+ "temporarily unavailable. Please try again later.";
						}else if(e instanceof SocketException){
							statusMessage = "Please check your internet connection.";
						}
						else if(e.getMessage() != null && e.getMessage().contains("unresolve")){
							statusMessage = "Connection timed out!";
						}
						else {
							statusMessage = "Error in Network Connection";
						}
						downloadOk = false;
						try {
							if (output != null) output.close();
							if (input != null) input.close();
						} catch (Exception ignored) {
						}
					}
				} else {
					statusMessage = "No internet connection";
					downloadOk = false;
				}

			}catch(Exception ex){
				// Outer guard for failures outside the transfer, such as a missing album folder
				// path; the chapter file name is shown to the user.
				statusMessage = "Cannot download : "+chapterFile;
				downloadOk = false;
			}
			return downloadOk;
		}

		/**
		 * Track mode re-reads the chapter list on every run, because the running instance may be
		 * new. Series mode relies on the chapterArray set by startTrackDownload. With a null array
		 * nothing runs, and trackSucceeded keeps the false set in onPreExecute.
		 */
		protected String downloadTracks(String... params) {

			try{
				if(Constants.trackMode && !Constants.albumInfoOnly){
					chapterArray =  database.getChaptersOfBook(albumName);
				}
				if(chapterArray != null){

					// for Single track 
					if (Constants.trackMode && !Constants.albumInfoOnly){ 
						// Same derivation as startTrackDownload: position 0 gives track number 1.
						currentChapterName = chapterArray[startChapterIndex].getName();
						currentChapterFile = chapterArray[startChapterIndex].getFileName();
						currentTrackNumber = startChapterIndex+1;
						currentIndex = startChapterIndex; 
						totalTracks = chapterArray.length;

						trackResult =  downloadTrack(currentChapterFile);

						Log.d("DownloadManagerActivity", "#*#*#*#*#*# Download Result"+trackResult);
						Log.d("DownloadManagerActivity", "#*#*#*#*#*# Download Status"+statusMessage);

						// For Series of Tracks
					}else if(!Constants.albumInfoOnly && !Constants.trackMode){

						// Series mode downloads the file startTrackDownload placed in
						// currentChapterFile.
						trackResult =  downloadTrack(currentChapterFile);
						// Only a fresh transfer counts. An up-to-date skip returns true with a
						// different statusMessage, so it neither raises downloadedCount nor shows
						// a toast.
						if(trackResult && statusMessage.equalsIgnoreCase("Track downloaded successfully")){							
							publishProgress("SUCCESS");
							downloadedCount++;
						}

					}

					// Clears the per-chapter progress notification on both success and failure.
					notifier.dismissNotification("");

					if (Constants.trackMode && !Constants.albumInfoOnly){ 
						if (trackResult) {

							trackSucceeded = true;

						} else {
							trackSucceeded = false;
						}


					}else if(!Constants.trackMode && !Constants.albumInfoOnly){

						if (trackResult) {
							trackSucceeded = true;

						}else {
							trackSucceeded = false;
						}

					}

				}


			}catch(Exception ex){
				// Any unexpected failure ends this chapter as failed, so onTracksFinished posts
				// the failure notification.
				trackSucceeded = false;
				statusMessage = "Unexpected error while downloadingTracks...";
			}
			return null;
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadTracks(params);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before each chapter, clearing earlier notifications and
			// resetting trackSucceeded.
			super.onPreExecute();

			notifier.cancelAllNotifications();
			notifier.showDownloadStatus("Downloading Tracks...",
					albumName,"DOWNLOADING TRACK");

			trackSucceeded = false;
		}


		/**
		 * SUCCESS toasts the downloaded track name and, while this screen is open with a dialog,
		 * replaces the dialog with TRACK DOWNLOADED. CANCELLED toasts and resets notifications.
		 */
		protected void onTrackProgress(String... progressVal) {
			String message = progressVal[0];
			if (message.equals("SUCCESS")) {

				Toast.makeText(getApplicationContext(),
						"Track '"+downloadedTrackName+"' downloaded successfully.",Toast.LENGTH_SHORT).show();
				notifier.dismissNotification("");


				if(keepOpen && statusDialog != null){
					statusDialog.dismiss();
					showStatusDialog("TRACK DOWNLOADED");
				}

				
			} else if(message.equals("CANCELLED")) {
				Toast.makeText(getApplicationContext(),
						"Download aborted by user.",Toast.LENGTH_SHORT).show();
				notifier.resetNotifications();

			}else if(tracksTask != null){
			}
		}

		@Override
		protected void onProgressUpdate(String... progressVal) {
			onTrackProgress(progressVal);
		}

		/**
		 * Called from onPostExecute on the main thread after each chapter.
		 */
		protected void onTracksFinished(String unused) {			
			super.onPostExecute(unused);

			if(!Constants.albumInfoOnly && Constants.trackMode){
				Log.d("DownloadManagerActivity", "#*#*#*#*#*# Download Status"+statusMessage);

				// The final notification's status string selects the TRACK DOWNLOADED or TRACK
				// DOWNLOAD FAILED dialog when tapped.
				if (trackSucceeded) {

					notifier.cancelAllNotifications();
					notifier.showDownloadStatus("Track Downloaded.", downloadedTrackName,
							"TRACK DOWNLOADED");						

				} else {
					notifier.resetNotifications();
					notifier.showDownloadStatus("Downloading failed.",
							statusMessage,
							"TRACK DOWNLOAD FAILED");				
				}

				// Track mode ends after one chapter, so its task handle and counters are cleared
				// here.
				tracksTask = null;
				currentIndex = 0;
				downloadedCount = 0;
				
			}else if(!Constants.albumInfoOnly && !Constants.trackMode){
				if (trackSucceeded) {

					// start the next track; the album is finished after the last one. The
					// finished dialog reads downloadedCount, and its buttons reset it.
					if(currentIndex+1 != chapterArray.length){
						// With 10 chapters, currentIndex 8 starts index 9. After index 9, 9+1
						// equals 10 and the album is finished.
						startTrackDownload(currentIndex+1);

					}else{
						notifier.cancelAllNotifications();
						notifier.showDownloadStatus("Download Completed Successfully.",
								albumName,"ALBUM DOWNLOAD FINISHED");				
						tracksTask = null;
						currentIndex = 0;
					}
				} else {
					notifier.resetNotifications();
					notifier.showDownloadStatus("Downloading failed.",
							statusMessage,
							"TRACK DOWNLOAD FAILED");				
					// The failed dialog retries from currentIndex; no task is left running.
					tracksTask = null;
				}
			}


		}

		@Override
		protected void onPostExecute(String result) {
			onTracksFinished(result);
		}

		@Override
		protected void onCancelled() {
			// Runs instead of onPostExecute after a cancel, so no next chapter is started.
			super.onCancelled();
			statusMessage = "Download Cancelled";
			notifier.resetNotifications();
			tracksTask = null;
		}

	}

	/**
	 * Builds queueIntent for DownloadManagerNewActivity with the keep-open extra false and the
	 * current albumName. The extra holds the value at call time, so the intent is rebuilt in
	 * onCreate, in onStop and before a status dialog.
	 */
	public void prepareDownloadIntent(){
		queueIntent = new Intent(hostContext, DownloadManagerNewActivity.class);
		queueIntent.putExtra(ExtraKeys.keepOpenKey, false);
		queueIntent.putExtra(ExtraKeys.albumNameKey, albumName);
		if(!keepOpen){
			queueIntent.putExtra(ExtraKeys.keepOpenKey, false);
		}
	}
	//********************************* ///////// LIFECYCLE METHODS ////////// **************************************//

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Dispatches on the TAG extra: full album download, info-only download, one track from the
		// chapter list, showing the running download, or any other tag as a notification status to
		// show. Starting paths set the Constants mode flags before creating a task, because the
		// tasks read them throughout, and any exception closes the screen with a toast.
		super.onCreate(savedInstanceState);	
		prefsHelper = new PrefsHelper();
		
		Log.d("DownloadManagerActivity","ON CREATE-DOWNLOAD MANAGER");				
				
		setContentView(R.layout.activity_download_manager);		

		final Button closeBtn = findViewById(R.id.btnClosePlaylist);
		// The close button is hidden, so this screen is left through dialog buttons or lifecycle
		// events.
		closeBtn.setVisibility(View.GONE);
		
		closeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DownloadManagerActivity.this.finish();				
			}
		});
				
		keepOpen = true;
		hostContext = this;

		try{

			notifier = new NotificationHelper(this);
			Intent intent = getIntent();
			callerTag = intent.getStringExtra("TAG");
			Log.d("DownloadManagerActivity","****** called from - "+callerTag);
			
			albumType = intent.getIntExtra(ExtraKeys.albumTypeKey, 0);	 // 0 is the default album type				
			if(albumType == 0){
				
				baseUrl = getResources().getString(R.string.baseURL);
			}
			else{			
				
				baseUrl = getResources().getString(R.string.hindiBaseURL);
			}
			

			if(callerTag != null){

				if(callerTag.equalsIgnoreCase(ExtraKeys.albumDownloadTag)){

					albumName = intent.getStringExtra(ExtraKeys.albumNameKey);
					downloadMode = intent.getStringExtra("DOWNLOAD_MODE"); 
					lastAlbumType = albumType;

					// Series mode: with both flags false, album-info completion opens queueIntent
					// and the chapters are fetched one after another.
					Constants.albumInfoOnly = false;
					Constants.trackMode = false;
					downloadedCount = 0;

					// Playback is stopped before the album files are fetched, which in update mode
					// also clears them.
					musicPlayer.stop();
					musicPlayer.exit();

					prepareDownloadIntent();

					albumInfoTask = new DownloadAlbumInfoTask();
					String builtAlbumName = albumName.replaceAll(" ", "%20");
					albumInfoTask.execute(baseUrl.replaceAll(" ", "%20")+builtAlbumName+ FileSuffixes.albumSuffix);

					// albumInfoTask was just assigned, so this in-progress dialog is shown for
					// every album download and the screen stays open.
					if (albumInfoTask != null || tracksTask != null){						
						showStatusDialog("MainActivity-DownloadInProgress");
					}

				}else if(callerTag.equalsIgnoreCase(ExtraKeys.albumInfoTag)){

					albumName = intent.getStringExtra(ExtraKeys.albumNameKey);					
					downloadMode = intent.getStringExtra("DOWNLOAD_MODE");
					lastAlbumType = albumType;

					// Info-only mode: album-info completion posts a notification pointing to the
					// track list instead of starting tracks.
					Constants.albumInfoOnly = true;
					Constants.trackMode = false;					

					prepareDownloadIntent();

					albumInfoTask = new DownloadAlbumInfoTask();
					String builtAlbumName = albumName.replaceAll(" ", "%20");
					albumInfoTask.execute(baseUrl.replaceAll(" ", "%20")+builtAlbumName+ FileSuffixes.albumSuffix);
					
					Toast.makeText(getApplicationContext(), "\nDownload started... "
							+ "\n\nCheck progress in Notification area.\n", Toast.LENGTH_LONG).show();
					// The task keeps running after finish and reports through notifications.
					DownloadManagerActivity.this.finish();

					// Download a single track from the chapter list
				}else if(callerTag.equalsIgnoreCase("ChapterListActivity")){

					lastAlbumType = albumType;
					albumName = intent.getStringExtra(ExtraKeys.albumNameKey);
					downloadMode = intent.getStringExtra("DOWNLOAD_MODE");
					Constants.albumInfoOnly = false;
					Constants.trackMode = true;

					// A missing chapterPosition extra downloads the first chapter.
					startChapterIndex = intent.getIntExtra("chapterPosition", 0);
					
					if (albumInfoTask != null){						
						albumInfoTask = null;
					}						

					tracksTask = new DownloadTracksTask();
					tracksTask.execute(albumName);
					
					Toast.makeText(getApplicationContext(), "\nDownload started... "
							+ "\n\nCheck progress in Notification area.\n", Toast.LENGTH_LONG).show();
					DownloadManagerActivity.this.finish();



				}else if(callerTag.equalsIgnoreCase("MainActivity-DownloadInProgress")){
				
					// Shows the dialog only if a task handle is still set; otherwise the screen
					// stays empty.
					if(albumInfoTask != null || tracksTask != null){
						
						showStatusDialog("MainActivity-DownloadInProgress");
					}
					
				}else{ // Show the dialog for the given progress status
					// Other tags come from notification taps. progressStatus selects the dialog
					// branch, and details fills statusDetails.
					String progressStatus = intent.getStringExtra("progressStatus");															
					statusDetails = intent.getStringExtra("details");
					prepareDownloadIntent();

					showStatusDialog(progressStatus);
				}

			}else{
				// A missing TAG extra starts nothing and leaves the activity open.
				Toast.makeText(getApplicationContext(), "\nOops... "
						+ "\n\nSomething went wrong.\nContact Developer.", Toast.LENGTH_LONG).show();	
			}

		}catch(Exception e){
			Log.e("DownloadManagerActivity", "EXCEPTION : "+e.getMessage());
			Toast.makeText(getApplicationContext(), "Unexpected error. Please retry.", Toast.LENGTH_LONG).show();
			DownloadManagerActivity.this.finish();
		}		
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();		
		Log.d("DownloadManagerActivity", "ON DESTROY-  DOWNLOAD MANAGER");
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// Reached when a notification targets this screen while it still exists. The old dialog is
		// dismissed and one for the new progressStatus is shown.
		super.onNewIntent(intent);
		keepOpen = true;
		if(keepOpen && statusDialog!= null){
			statusDialog.dismiss();
		}
		String msg = intent.getStringExtra("progressStatus");
		showStatusDialog(msg);
		Log.d("DownloadManagerActivity", "ON NEW INTENT - DOWNLOAD MANAGER");
	}




	@Override
	protected void onPause() {
		super.onPause();

		Log.d("DownloadManagerActivity","ON PAUSE-DOWNLOAD MANAGER");		
		if (statusDialog != null) {}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		Log.d("DownloadManagerActivity"," onPrepareDialog-  DOWNLOAD MANAGER");
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		Log.d("DownloadManagerActivity"," onPrepareDialog-  DOWNLOAD MANAGER");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("DownloadManagerActivity","ON RESTART-DOWNLOAD MANAGER");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("DownloadManagerActivity", "ON RESUME-DOWNLOAD MANAGER");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("DownloadManagerActivity", "ON START-DOWNLOAD MANAGER");
	}

	@Override
	protected void onStop() {
		// Leaving the foreground dismisses the dialog, clears keepOpen so track successes stop
		// swapping dialogs, refreshes queueIntent and finishes the activity. Running tasks
		// continue and report through notifications.
		super.onStop();		
		Log.d("DownloadManagerActivity", "ON STOP-DOWNLOAD MANAGER");

		if (statusDialog != null && statusDialog.isShowing()) {
			statusDialog.dismiss();
		}

		keepOpen = false;	
		prepareDownloadIntent();
		finish();		
		
	}

}

/*
 * Queues chapter audio tracks and downloads them in the background, running at most maxConcurrent
 * at once, with one progress notification per item and a summary notification of completed and due
 * counts. The activity and its DownloadTask inner class share static fields: items is the queue,
 * taskPool holds one task at each item's index, nextIndex points at the next item to start, and
 * runningCount counts started tasks. onCreate calls refresh, which adds a caller's chapter or
 * every chapter of an album; prepareItem gives each new item a notification and a task, and
 * startNextDownload executes them in queue order. When a task finishes, onPostExecute updates the
 * counts, broadcasts updateIntent on success and fills the freed slot, and the static queue
 * outlives the activity while tasks are still running.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.Chapter;
import unnamed.ChapterListFragment;
import unnamed.Constants;
import unnamed.DatabaseHelper;
import unnamed.FileVerifier;
import unnamed.NotificationHelper;
import unnamed.PrefsHelper;
import unnamed.ProgressNotification;
import unnamed.XmlImporter;

public class DownloadManagerNewActivity extends BaseActivity {
    //Globle Variable
    public static HashMap<String, ProgressNotification> progressMap;
    /**
     * Indexes, as strings, of items passed to cancelTask; refresh skips these positions when it
     * rebuilds notifications.
     */
    public static ArrayList<String> cancelledKeys;
    /**
     * Chapter ids of cancelled items whose download flag is 0; the due count subtracts them and
     * startNextDownload passes over them.
     */
    public static ArrayList<Integer> cancelledIds;
    /**
     * One DownloadTask per item at the same position as in items, so the two lists must grow
     * together.
     */
    public static ArrayList<DownloadTask> taskPool;
    /**
     * Queue of chapters in the order they were added; a position here is also the task parameter,
     * the progressMap key and the taskPool position.
     */
    public static ArrayList<Chapter> items;
    public static String message = "";
    /**
     * nextIndex is the next queue position startNextDownload looks at. runningCount is raised on
     * each start and lowered on finish or cancel, but never below zero. maxConcurrent caps it, and
     * completedCount counts finished or already-present items.
     */
    public static int nextIndex = 0, runningCount = 0, maxConcurrent = 3, completedCount = 0;
    /**
     * True from onCreate until onDestroy; tasks push progress into notifications only while it is
     * true.
     */
    public static boolean isActive;
    public static NotificationHelper notifier;
    public static Activity activity;
    /**
     * Set to the newest instance in onCreate; tasks read resources and open databases through it.
     */
    public static Context context;
    String callerName = "";
    //Local Variables
    Button cancelButton, closeButton;
    ChapterListActivity chapterListActivity = new ChapterListActivity();
    XmlImporter xmlImporter = new XmlImporter(DownloadManagerNewActivity.this);
    LinearLayout rootLayout;
    /**
     * Read from the launch intent with a default of 0.
     */
    int startIndex;
    static DatabaseHelper storage;
    /**
     * Broadcast after each successful download.
     */
    Intent updateIntent = new Intent("com.renmebex.baal_sanskar_marathi_demo.updateui");
    String albumName;
    FileVerifier fileVerifier = new FileVerifier();
    /**
     * Defaults to true; when false, prepareItem finishes the activity after preparing an item.
     */
    boolean keepOpen;
    PrefsHelper prefsHelper;

    /**
     * Downloads one track. Its params are the URL, the item index as a string and the book folder
     * name. The result is true only when a new file of full length was written; skipped,
     * cancelled, short and failed downloads return false.
     */
    class DownloadTask extends AsyncTask {

        int index;
        String folder;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The params arrive as the String[] that startNextDownload passes to
            // executeOnExecutor.
            return downloadFile((String[]) params);
        }

        protected Boolean downloadFile(String... params) {
            index = Integer.parseInt(params[1]);
            folder = params[2];

            // A first element of "-1" marks a status text rather than a percentage;
            // onProgressUpdate shows such a text with progress 0.
            publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.temp_progress_message)});
            Log.d("Download Manager", "path .system data/SO/android/secured");
            Log.d("Download Manager", "progress " + items.get(index).getBookId());
            // Each book folder gets its own subdirectory under the app's external files directory.
            // If external storage is unavailable, this is null and the path call below throws into
            // the catch, so the item fails.
            File albumDir = getExternalFilesDir(".system data/SO/android/secured/" + folder);

            HttpURLConnection connection;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            int fileLength;
            boolean upToDate = false;
            File dest;
            try {
                // Only spaces are encoded, so file names that contain spaces still form a valid
                // URL.
                URL url = new URL(params[0].replaceAll(" ", "%20"));
                connection = (HttpURLConnection) url.openConnection();

                //    Get File Length
                connection.setRequestMethod("HEAD");
                // An empty Accept-Encoding asks for an uncompressed body, so the Content-Length
                // read next can match the byte count on disk. The length is -1 when the server
                // sends none.
                connection.setRequestProperty("Accept-Encoding", "");
                fileLength = connection.getContentLength();
                // Target path is the chapter's file name plus the track suffix inside albumDir.
                dest = new File(albumDir.getAbsolutePath() + "/" + items.get(index).getFileName() + Constants.FileSuffixes.trackSuffix);

                //   Check if file already exist or not
                if (dest.exists() && dest.length() == connection.getContentLength()) {
                    upToDate = true;
                }

                // A file already present with exactly the reported size, for example 1024000 bytes
                // for a length of 1024000, is skipped. A skip is marked up to date in the database
                // but returns false, so onPostExecute does not count it as completed.
                if (upToDate) {
                    Log.e("Download Asyc", "file is already downloaded");
                    publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.notification_skipped_message)});
                    new DatabaseHelper(context).markChapterUpToDate(items.get(index).getName(), folder);
                    return false;
                } else {

                    // Output stream
                    if (dest.isDirectory()) {
                        // File.delete removes a directory only if it is empty; this clears the way
                        // for the FileOutputStream below.
                        dest.delete();
                    }
                    // The body comes from a second request through url.openStream, separate from
                    // the HEAD connection, read through a 100000-byte buffer.
                    inputStream = new BufferedInputStream(url.openStream(), 100000);
                    // Opening the stream truncates any earlier partial file at this path.
                    outputStream = new FileOutputStream(albumDir.getAbsolutePath() + "/" + items.get(index).getFileName() + Constants.FileSuffixes.trackSuffix);

                    // Reads and writes in 2048-byte chunks.
                    byte data[] = new byte[1024 * 2];
                    long total = 0;
                    int count;
                    while ((count = inputStream.read(data)) != -1) {

                        // download cancel then close everything
                        if (isCancelled()) {
                            // Cancellation is checked once per chunk. cancel(true) can also
                            // interrupt the read itself, which then ends in the catch instead.
                            publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.notification_complete_cancelled_message)});
                            outputStream.flush();
                            outputStream.close();
                            inputStream.close();
                            // The partial file is removed. When the length is unknown (-1), any
                            // file differs from it, so it is deleted too.
                            if (dest.exists() && dest.length() != connection.getContentLength()) {
                                dest.delete();
                            }
                            if (dest.isDirectory()) {
                                dest.delete();
                            }
                            return false;
                        }
                        total += count;
                        // Percentage of bytes so far. For example, 512000 of 1024000 bytes gives
                        // 50. A server that reports no length (-1) or 0 gets no percentage.
                        if (fileLength > 0) {
                            publishProgress(new String[]{"" + (int) (total * 100 / fileLength)});
                        }
                        outputStream.write(data, 0, count);
                    }

                    // The streams are closed before the length check so that dest.length counts
                    // every written byte.
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();

                    // Only a file of the full expected length (any length when the server reported
                    // none) is marked downloaded. A short file is deleted and the item fails.
                    if (fileLength <= 0 || dest.length() == fileLength) {
                        // The database flag is set only after the size check has passed.
                        new DatabaseHelper(context).markChapterUpToDate(items.get(index).getName(), folder);
                        publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.notification_complete_progress_message)});
                    } else {
                        Log.d("New download manager", "File downlaod completed");
                        dest.delete();
                        publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.notification_complete_failed_message)});
                        return false;
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any exception ends here, whether from a bad URL, network, storage or an
                // interrupted read. The item is reported failed, and the streams are closed with
                // their own errors ignored.
                Log.d("New download manager", "ERROR...." + e.getMessage() + "--->" + e.toString());
                publishProgress(new String[]{"-1", items.get(index).getName() + " " + context.getResources().getString(R.string.notification_complete_failed_message)});
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
            String[] progress = (String[]) values;
            if (progress[0].equals("-1")) {
                if (isActive) {
                    updateProgress(progress[1], index, "0");
                }
            } else {
                if (isActive) {
                    updateProgress(items.get(index).getName(), index, progress[0]);
                }
            }
        }

        @Override
        protected void onCancelled() {
            // AsyncTask runs this instead of onPostExecute after cancel, so runningCount is not
            // lowered here; the cancel paths lower it themselves.
            super.onCancelled();
            updateProgress(items.get(index).getName() + " " + context.getResources().getString(R.string.notification_complete_cancelled_message), index, "0");
        }

        @Override
        protected void onPostExecute(Object result) {

            Boolean succeeded = (boolean) result;
            super.onPostExecute(succeeded);
            // The guard keeps the count from going below zero, because the cancel paths also lower
            // it.
            if (runningCount != 0) {
                runningCount--;
            }

            if (succeeded) {
                completedCount++;

                // Remaining count. For example, 10 items with 3 completed and 2 in cancelledIds gives 7
                // - 2 = 5.
                int dueCount = items.size() - (completedCount + cancelledIds.size());
                notifier.showDownloadStatus(context.getResources().getString(R.string.notification_title_message), context.getResources().getString(R.string.notification_completed_message) + completedCount + "  " + context.getResources().getString(R.string.notification_due_message) + dueCount, "TRACK DOWNLOADED");
                // Other components listening for updateIntent learn that a track has been
                // downloaded.
                sendBroadcast(updateIntent);
            } else {
                Log.d("Async Post Execute", "Pool Counter = " + runningCount);
            }

            // Refills the freed slot. A queue of a single item is not restarted here.
            if ((nextIndex < items.size()) && runningCount < maxConcurrent && items.size() > 1) {
                startNextDownload();
            }

        }
    }

    /**
     * Looks up the item's notification by its index key and sets the text and percent. Matching
     * the status against localized message fragments picks an end state: complete stops ongoing
     * and marks done, cancelled stops ongoing, skipped only refreshes. Exceptions such as a
     * missing entry after onDestroy nulls progressMap, or a non-numeric progress, are only
     * printed.
     */
    public void updateProgress(String status, int index, String progress) {
        Log.d("Download Progress", status);
        try {
            ProgressNotification itemNotification = progressMap.get(index + "");
            itemNotification.setText(status);
            itemNotification.setProgress(Integer.parseInt(progress));
            if (status.contains(context.getResources().getString(R.string.notification_complete_progress_message))) {
                itemNotification.markComplete();
                itemNotification.stopOngoing();
                itemNotification.update();
            } else if (status.contains(context.getResources().getString(R.string.notification_complete_cancelled_message))) {
                itemNotification.stopOngoing();
                itemNotification.update();
            } else if (status.contains(context.getResources().getString(R.string.notification_skipped_message))) {
                itemNotification.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * notificationOnly only rebuilds the notification for an item without creating a task. refresh() uses
     * it for items that already have one.
     */
    public boolean prepareItem(int index, boolean notificationOnly) {
        // Status 0 shows an added notification and creates a task. Status 1 shows a completed
        // notification; unless notificationOnly is set, it also counts the item as completed and
        // still creates a task so that taskPool stays aligned. Any other status gets neither.
        if (storage.getChapterStatus(items.get(index).getId()) == 0) {
            if (progressMap == null) {
                progressMap = new HashMap<>();
                Log.d("Download queue updated", "New item added in queue. Hash Map created ");
            }
            // Due count is items minus completed minus cancelled, for example 4 items with 1
            // completed and 0 cancelled shows 3 due.
            notifier.showDownloadStatus(getResources().getString(R.string.notification_title_message),
                    context.getResources().getString(R.string.notification_completed_message) + completedCount + "  " + context.getResources().getString(R.string.notification_due_message) + ((items.size() - (completedCount + cancelledIds.size()))),
                    "TRACK DOWNLOADED");
            ProgressNotification pn = new ProgressNotification(context, 2131231017);
            // Stored under the same index-string key that updateProgress reads.
            progressMap.put(index + "", pn);
            pn.setTitle(items.get(index).getName() + " " + getResources().getString(R.string.notification_add_message));
            pn.setTag(index + "");
            pn.setProgress(0);
            pn.show();
            if (!notificationOnly) {
                createTask(index);
            }
        } else if (storage.getChapterStatus(items.get(index).getId()) == 1) {
            if (progressMap == null) {
                progressMap = new HashMap<>();
                Log.d("Download queue updated", "Download Hash Map created ");
            }
            ProgressNotification pn = new ProgressNotification(context, 2131231017);
            progressMap.put(index + "", pn);
            pn.setTitle(items.get(index).getName());
            pn.setTag(index + "");
            pn.setProgress(0);
            pn.markComplete();
            pn.stopOngoing();
            if (!notificationOnly) {
                // The item counts as completed before its task runs; that task then finds the file
                // and skips it.
                completedCount++;
                createTask(index);
            }
            notifier.showDownloadStatus(getResources().getString(R.string.notification_title_message),
                    context.getResources().getString(R.string.notification_completed_message) + completedCount + "  " + context.getResources().getString(R.string.notification_due_message) + ((items.size() - (completedCount + cancelledIds.size()))),
                    "TRACK DOWNLOADED");
        }
        // The queue lives in static fields, so closing here does not drop it.
        if (!keepOpen) {
            finish();
        }
        // Returns true in every case.
        return true;
    }

    /**
     * Appends a chapter that is new, or one that was cancelled earlier, then starts work. A
     * chapter already queued and not cancelled only raises a toast and returns false.
     */
    public boolean addItem(Chapter chapter) {
        //  Check if item already added and if added then check that its already finished or still in download
        if (!hasItem(chapter)) {
            items.add(chapter);
            // prepareItem must run first, because it puts the task into taskPool at this index
            // before startNextDownload executes it.
            prepareItem(items.size() - 1, false);
            startNextDownload();
            return true;
        } else if (wasCancelled(chapter.getId())) {
            items.add(chapter);
            prepareItem(items.size() - 1, false);
            // The id is removed before startNextDownload so that the new entry is not passed over.
            cancelledIds.remove(chapter.getId());
            startNextDownload();
            return true;
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_repeat), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * True only when the list exists and contains the id.
     */
    public boolean wasCancelled(Integer id) {
        if (cancelledIds != null && cancelledIds.size() > 0) {
            if (cancelledIds.contains(id)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Linear scan that compares chapter ids with equals; a null items list means not queued.
     */
    public boolean hasItem(Chapter chapter) {
        if (items != null) {
            for (int x = 0; x < items.size(); x++) {
                if (chapter.getId().equals(items.get(x).getId())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * ArrayList.add(index, task) inserts and shifts later tasks. It acts as an append when index
     * equals the pool size, which holds while items and taskPool grow together, and it throws when
     * index is larger than the size.
     */
    public void createTask(int index) {
        DownloadTask task = new DownloadTask();
        taskPool.add(index, task);
        Log.d("createAsycPool", index + "");
    }

    /**
     * Only a RUNNING task is cancelled and frees a slot. A pending one is just recorded, so
     * startNextDownload passes over it if its id lands in cancelledIds. The summary is then
     * redrawn and the next item may start.
     */
    public void cancelTask(int index) {
        if (taskPool != null) {
            try {
                Log.d("Asyc Cancelled", "At " + index + ". Status = " + taskPool.get(index).getStatus() + "");
                if (taskPool.get(index).getStatus() == AsyncTask.Status.RUNNING) {
                    taskPool.get(index).cancel(true);
                    if (runningCount != 0) {
                        runningCount--;
                    }
                }
                // Only items whose download flag is 0 go into cancelledIds. startNextDownload and
                // refresh then pass over them.
                if (items.get(index).getStatus() == 0) {
                    cancelledIds.add(items.get(index).getId());
                }
                cancelledKeys.add(index + "");
                int dueCount = items.size() - (completedCount + cancelledIds.size());
                notifier.showDownloadStatus(context.getResources().getString(R.string.notification_title_message), context.getResources().getString(R.string.notification_completed_message) + completedCount + "  " + context.getResources().getString(R.string.notification_due_message) + dueCount, "TRACK DOWNLOADED");
                if ((nextIndex < items.size()) && runningCount < maxConcurrent && nextIndex < items.size()) {
                    startNextDownload();
                }
            } catch (Exception e) {
                // When taskPool has no entry at an index that items has, the item is dropped from
                // the queue.
                if (e instanceof IndexOutOfBoundsException && index < items.size()) {
                    items.remove(index);
                }
            }
        }
    }

    /**
     * Clears every notification through the helper, if one has been created.
     */
    public void clearNotification() {
        if (notifier != null) {
            notifier.cancelAllNotifications();
        }
    }

    /**
     * With existing lists, a queue with nothing running is reset. A queue still running keeps its
     * items, and notifications are rebuilt with notificationOnly set, which recreates progressMap
     * after onDestroy nulled it. Without lists, fresh ones are created, and the intent then
     * decides what is added.
     */
    public void refresh() {
        if (items != null && taskPool != null && cancelledIds != null) {
            if (runningCount == 0) {
                items.clear();
                nextIndex = 0;
                completedCount = 0;
                cancelledIds.clear();
                notifier.cancelAllNotifications();
                cancelledKeys.clear();
            }

            // Has entries only when the queue survived because tasks were still running.
            for (int i = 0; i < items.size(); i++) {
                if (!cancelledKeys.contains(i + "")) {
                    if (!wasCancelled(items.get(i).getId())) {
                        prepareItem(i, true);
                    }
                }
            }
        } else {
            // First use, or after onDestroy set taskPool to null with nothing running.
            taskPool = new ArrayList<>();
            items = new ArrayList<>();
            cancelledIds = new ArrayList<>();
            cancelledKeys = new ArrayList<>();
        }

        // A caller screen adds its selected chapter. Without a caller, every chapter for albumName
        // is queued.
        if (getIntent().getBooleanExtra(Constants.ExtraKeys.fromCallerKey, false)) {
            callerName = getIntent().getStringExtra(Constants.ExtraKeys.callerKey);
            if (callerName != null) {
                if (callerName.equalsIgnoreCase("ChapterListActivity")) {
                    // Each known caller name gets its selected chapter from a new instance of that
                    // caller; other names add nothing.
                    addItem(chapterListActivity.getSelectedChapter());
                } else if (callerName.equalsIgnoreCase("ChapterListFragment")) {
                    addItem(new ChapterListFragment().getSelectedChapter());
                }
            }
        } else {
            albumName = getIntent().getStringExtra(Constants.ExtraKeys.albumNameKey);
            queueAlbumChapters();
        }

        if (notifier != null) {
            // For example, 6 queued, 2 completed and 1 cancelled shows 3 due.
            int dueCount = items.size() - (completedCount + cancelledIds.size());
            notifier.showDownloadStatus(getResources().getString(R.string.notification_title_message), context.getResources().getString(R.string.notification_completed_message) + completedCount + "  " + context.getResources().getString(R.string.notification_due_message) + dueCount, "TRACK DOWNLOADED");
        }
    }

    /**
     * Cancels each running or pending task. runningCount is lowered once per pool entry, whatever
     * that entry's status, until it reaches zero. Nothing is added to cancelledIds.
     */
    public void cancelAll() {
        if (taskPool != null && taskPool.size() > 0) {
            Log.d("Cancel all async", "Pool size = " + taskPool.size());
            for (int i = 0; i < taskPool.size(); i++) {
                Log.d("Async cancel", i + " cancel");
                if (taskPool.get(i).getStatus() == AsyncTask.Status.RUNNING || taskPool.get(i).getStatus() == AsyncTask.Status.PENDING) {
                    taskPool.get(i).cancel(true);
                }
                if (runningCount != 0) {
                    runningCount--;
                }
            }
        }
    }

    /**
     * Runs from onResume, so the toolbar title and listeners are set again on each resume.
     */
    public void bindButtons() {
        ImageButton backBtn = findViewById(R.id.toolbar_btn_navigation);
        ImageButton menuBtn = findViewById(R.id.toolbar_btn_menu);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.download_manger_title));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
    }

    /**
     * Precondition: nextIndex must be below items.size(), since the item is read before any check.
     * With five fresh items and none running, the recursion starts 0, 1 and 2. On reaching
     * runningCount 3 it returns, leaving nextIndex at 3 for onPostExecute to continue.
     */
    public void startNextDownload() {

        // Reopened on each call from the shared context.
        storage = new DatabaseHelper(context);
        String trackUrl;

        // The book name picks the URL base, the storage subfolder and the database key for the
        // chapter.
        String folder = storage.getBookName(items.get(nextIndex).getBookId());

        if (!folder.contains(Constants.ActionKeys.demoMarker) && !folder.contains("demo")) {
            // Books whose name contains neither the demo marker nor "demo" use base_path; the rest
            // use base_path_demo.
            trackUrl = context.getResources().getString(R.string.base_path) + items.get(nextIndex).getFileName() + Constants.FileSuffixes.trackSuffix;
        } else {
            trackUrl = context.getResources().getString(R.string.base_path_demo) + items.get(nextIndex).getFileName() + Constants.FileSuffixes.trackSuffix;
        }

        // Items in cancelledIds are passed over by advancing nextIndex without starting a task.
        if (!wasCancelled(items.get(nextIndex).getId())) {
            if (runningCount < maxConcurrent) {
                if (nextIndex < items.size()) {
                    // The task receives the index that it later uses for items, notifications and
                    // its result.
                    taskPool.get(nextIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{trackUrl, nextIndex + "", folder});
                    nextIndex++;
                    runningCount++;

                    if (nextIndex < items.size()) {
                        startNextDownload();
                    }
                }
            }
        } else {
            // The skip advances without using a slot, and the recursion moves on to the next item.
            nextIndex++;
            if (nextIndex < items.size()) {
                startNextDownload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("OnBackPress", "OnBackPress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager_new);

        prefsHelper = new PrefsHelper();
        prefsHelper.setupToolbar(DownloadManagerNewActivity.this, R.id.toolbar);

        context = DownloadManagerNewActivity.this;

        cancelButton = findViewById(R.id.cancel_button);
        closeButton = findViewById(R.id.close_button);

        isActive = true;
        activity = DownloadManagerNewActivity.this;
        storage = new DatabaseHelper(context);
        rootLayout = findViewById(R.id.download_manager_new_root_main_layout);

        notifier = new NotificationHelper(DownloadManagerNewActivity.this);

        startIndex = getIntent().getIntExtra(Constants.ExtraKeys.startIndexKey, 0);
        // When the extra is absent, keepOpen is true, so the screen stays open while items are
        // queued.
        keepOpen = getIntent().getBooleanExtra(Constants.ExtraKeys.keepOpenKey, true);

        refresh();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels each running or pending task and marks its notification cancelled.
                // runningCount is lowered once per pool entry down to zero. The ids are not added
                // to cancelledIds.
                if (taskPool != null && taskPool.size() > 0) {
                    Log.d("Download cancel", taskPool.size() + "");
                    for (int i = 0; i < taskPool.size(); i++) {
                        if (taskPool.get(i).getStatus() == AsyncTask.Status.RUNNING || taskPool.get(i).getStatus() == AsyncTask.Status.PENDING) {
                            taskPool.get(i).cancel(true);
                            Log.d("Asych cancel", "No=" + i + "status=" + taskPool.get(i).getStatus() + " - Preparing to cancel");
                            // The same i indexes both items and progressMap, which relies on the
                            // three structures staying aligned.
                            updateProgress(items.get(i).getName() + " " + context.getResources().getString(R.string.notification_complete_cancelled_message), i, "0");
                        }
                        if (runningCount != 0) {
                            runningCount--;
                        }
                    }
                    notifier.showDownloadStatus(getResources().getString(R.string.cancel_all), "", "TRACK DOWNLOAD FAILED");
                    Snackbar.make(rootLayout, context.getResources().getString(R.string.cancel_all), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d("onDestroy", "onDestroy");
        isActive = false;
        progressMap = null;
        if (runningCount == 0) {
            Log.d("onDestroy", "onDestroy pool counter got zero");
            items.clear();
            nextIndex = 0;
            taskPool = null;
            completedCount = 0;
            cancelledIds.clear();
            notifier.cancelAllNotifications();
            cancelledKeys.clear();
        } else {
            // The summary is reposted only when items are left to start and a slot is free.
            if (nextIndex < items.size() && runningCount < maxConcurrent) {
                notifier.showDownloadStatus(context.getResources().getString(R.string.notification_title_message), context.getResources().getString(R.string.notification_completed_message) + completedCount + "  "
                        + context.getResources().getString(R.string.notification_due_message) + (items.size() - (completedCount + cancelledIds.size())), "TRACK DOWNLOADED");
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Toolbar buttons are bound here rather than in onCreate.
        bindButtons();
    }

    /**
     * Loads albumName's chapters from the database and appends each one that is new or was
     * cancelled, giving each a notification and a task. Unlike addItem, it starts the queue once,
     * after the loop.
     */
    public void queueAlbumChapters() {
        Chapter[] chapters = storage.getChaptersOfBook(albumName);
        if (chapters != null && chapters.length > 0) {

            for (int i = 0; i < chapters.length; i++) {
                if (!hasItem(chapters[i])) {
                    items.add(chapters[i]);
                    prepareItem(items.size() - 1, false);
                } else if (wasCancelled(chapters[i].getId())) {
                    items.add(chapters[i]);
                    prepareItem(items.size() - 1, false);
                    // Removed after prepareItem, so the summary that prepareItem shows still
                    // counts this id as cancelled.
                    cancelledIds.remove(chapters[i].getId());
                }
            }
            // Like every other caller, this starts the queue only when an item is left to start.
            if (nextIndex < items.size()) {
                startNextDownload();
            }
        }
    }
}

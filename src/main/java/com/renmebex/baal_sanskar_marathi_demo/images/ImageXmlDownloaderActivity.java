/*
 * For any action but "updateImages" the activity finishes at once. Before that it deletes the
 * images XML file and the book's image rows when the action is "clearImages". For "updateImages"
 * an AsyncTask fetches the XML from baseURL into a fixed folder, imports it with XmlImporter, then
 * fetches each image the database lists for the book into the book's folder. onPostExecute then
 * finishes the activity. onCreate sets bookName and xmlFile before the task starts, and the task
 * reads them.
 */
package com.renmebex.baal_sanskar_marathi_demo.images;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.renmebex.baal_sanskar_marathi_demo.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.BookItem;
import unnamed.DatabaseHelper;
import unnamed.XmlImporter;

/**
 * "updateImages": fetches the images XML, imports it and fetches each listed image into the
 * book's folder. "clearImages": deletes the images XML and the book's image rows. Then closes.
 */
public class ImageXmlDownloaderActivity extends Activity {
    String bookName;
    File xmlFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookName = getIntent().getStringExtra("selectedBookName");
        // Both actions use this path: the update writes the XML here and clearImages deletes it.
        xmlFile = new File(getExternalFilesDir(".system data/SO/android/secured/images/"), getString(R.string.image_xml));
        if ("updateImages".equals(getIntent().getStringExtra("intentAction"))) {
            new DownloadImagesTask().execute();
        } else {
            if ("clearImages".equals(getIntent().getStringExtra("intentAction"))) {
                xmlFile.delete();
                new DatabaseHelper(this).deleteImages(bookName);
            }
            finish();
        }
    }

    /** Writes what the URL answers into the file. */
    private static void download(String url, File file) throws Exception {
        // Spaces are replaced with %20 before the URL is built. The body is then copied in
        // 2048-byte chunks until read returns -1.
        HttpURLConnection con = (HttpURLConnection) new URL(url.replaceAll(" ", "%20")).openConnection();
        InputStream input = new BufferedInputStream(con.getInputStream());
        OutputStream output = new FileOutputStream(file);
        byte data[] = new byte[2048];
        int count;
        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
        }
        output.close();
        input.close();
    }

    class DownloadImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            String baseUrl = getString(R.string.baseURL);
            try {
                download(baseUrl + getString(R.string.image_xml), xmlFile);
                // The XML is written before it is imported; if either step throws, the method
                // returns and no image is fetched.
                new XmlImporter(getApplicationContext()).importImages(getApplicationContext());
            } catch (Exception e) {
                Log.d("ImageXmlDownloader", "ERROR...." + e);
                return null;
            }
            // A null image list skips the loop.
            ArrayList<BookItem> images = new DatabaseHelper(getApplicationContext()).getImagesOfBook(bookName);
            // Images go into a folder named after the book under the same fixed base path.
            File bookDir = getExternalFilesDir(".system data/SO/android/secured/" + bookName);
            // Each image on its own: one the server lacks is skipped, the rest still arrive.
            for (int i = 0; images != null && i < images.size(); i++) {
                try {
                    download(baseUrl + images.get(i).getImageFileName(), new File(bookDir, images.get(i).getImageFileName()));
                } catch (Exception e) {
                    Log.d("ImageXmlDownloader", "ERROR...." + e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the main thread after the background work, including the early return on
            // error, so the screen closes whether or not the downloads worked.
            finish();
        }
    }
}

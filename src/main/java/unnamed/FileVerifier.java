package unnamed;

import android.os.Environment;

import java.io.File;

/** Checks and tidies the album folders on external storage. */
public class FileVerifier {

    public boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) clearDirectory(child);
            child.delete();
        }
    }

    /** Renames each file in dir whose name ends in from so that it ends in to instead. */
    public boolean changeExtensions(File dir, String from, String to) {
        File[] children = dir.listFiles();
        if (children == null) return false;
        boolean done = true;
        for (File child : children) {
            String name = child.getName();
            if (child.isFile() && name.endsWith(from)) {
                File target = new File(dir, name.substring(0, name.length() - from.length()) + to);
                target.delete();
                done &= child.renameTo(target);
            }
        }
        return done;
    }

    /** A chapter is up to date when its track file is in the album's folder. */
    public boolean verify(String fileName, File albumDir) {
        return new File(albumDir, fileName + Constants.FileSuffixes.trackSuffix).isFile();
    }
}

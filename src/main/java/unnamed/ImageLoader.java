package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows an image file in an ImageView, or a placeholder when there is none to show. */
public class ImageLoader {
    private String path;
    private int placeholderRes;
    private int errorRes;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        errorRes = resId;
        return this;
    }

    /** No path shows the placeholder; a file that does not decode shows the error image. */
    public void into(ImageView imageView) {
        if (path == null) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(errorRes);
        }
    }
}

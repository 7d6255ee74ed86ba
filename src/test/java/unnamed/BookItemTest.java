/*
 * Writes a BookItem to a Parcel and reads it back through CREATOR to check that the id and all six
 * text fields come back in their order.
 */
package unnamed;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BookItemTest {

    @Test
    public void parcelCarriesTheIdAndTheSixTextFields() {
        BookItem item = new BookItem(7, "Book", "Ch1", "a.png", "A", "00:00:01", "00:00:05");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first value written.
        parcel.setDataPosition(0);

        BookItem copy = BookItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Arrays.asList("Book", "Ch1", "a.png", "A", "00:00:01", "00:00:05"),
                Arrays.asList(copy.getBookName(), copy.getChapterName(), copy.getImageFileName(),
                        copy.getImageDescription(), copy.getBeginTime(), copy.getEndTime()));
        assertEquals(Integer.valueOf(7), copy.getId());
    }
}

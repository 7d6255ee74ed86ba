/*
 * Holds one image row of a book (book and chapter names, image file, description, begin and end
 * time) plus an optional numeric id, and lets it travel between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must stay in step, since fields are read
 * back purely by position. The setters are the only way the public constructors assign fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class BookItem implements Parcelable {
    /**
     * Boxed Integer so it can be null; the six-argument constructor leaves it unset, and
     * writeValue/readValue carry that null through a parcel.
     */
    private Integer id;
    private String bookName;
    private String chapterName;
    private String imageFileName;
    private String imageDescription;
    private String beginTime;
    private String endTime;

    public BookItem(int id, String bookName, String chapterName, String imageFileName, String imageDescription, String beginTime, String endTime)
    {
        setId(Integer.valueOf(id));
        setBookName(bookName);
        setChapterName(chapterName);
        setImageFileName(imageFileName);
        setImageDescription(imageDescription);
        setBeginTime(beginTime);
        setEndTime(endTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected BookItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        bookName = in.readString();
        chapterName = in.readString();
        imageFileName = in.readString();
        imageDescription = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Required by the Parcelable contract to rebuild BookItem instances and arrays from a parcel.
     */
    public static final Creator<BookItem> CREATOR = new Creator<BookItem>() {
        @Override
        public BookItem createFromParcel(Parcel in) {
            return new BookItem(in);
        }

        @Override
        public BookItem[] newArray(int size) {
            return new BookItem[size];
        }
    };


    public Integer getId()
    {
        return id;
    }

    public void setId(Integer value)
    {
        id = value;
    }

    public void setBookName(String value)
    {
        bookName = value;
    }

    public String getBookName()
    {
        return bookName;
    }

    public void setChapterName(String value)
    {
        chapterName = value;
    }

    public String getChapterName()
    {
        return chapterName;
    }

    public void setImageFileName(String value)
    {
        imageFileName = value;
    }

    /**
     * Leaves id null, unlike the seven-argument constructor; XmlImporter.importImages builds its
     * rows this way.
     */
    public BookItem( String bookName, String chapterName, String imageFileName, String imageDescription, String beginTime, String endTime)
    {
        setBookName(bookName);
        setChapterName(chapterName);
        setImageFileName(imageFileName);
        setImageDescription(imageDescription);
        setBeginTime(beginTime);
        setEndTime(endTime);
    }

    public String getImageFileName()
    {
        return imageFileName;
    }

    public void setImageDescription(String value) { imageDescription = value; }

    public String getImageDescription() { return imageDescription; }

    public void setBeginTime(String value) { beginTime = value; }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBeginTime() { return beginTime;}

    public void setEndTime(String value) { endTime = value; }

    public String getEndTime() { return endTime;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(bookName);
        dest.writeString(chapterName);
        dest.writeString(imageFileName);
        dest.writeString(imageDescription);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }
}

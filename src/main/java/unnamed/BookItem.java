package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class BookItem implements Parcelable {
    private Integer id;
    private String title;
    private String subtitle;
    private String filePath;
    private String imageName;
    private String description;
    private String url;

    public BookItem(int id, String title, String subtitle, String filePath, String imageName, String description, String url)
    {
        setId(Integer.valueOf(id));
        setTitle(title);
        setSubtitle(subtitle);
        setFilePath(filePath);
        setImageName(imageName);
        setDescription(description);
        setUrl(url);
    }

    protected BookItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        filePath = in.readString();
        imageName = in.readString();
        description = in.readString();
        url = in.readString();
    }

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

    public void setTitle(String value)
    {
        title = value;
    }

    public String getTitle()
    {
        return title;
    }

    public void setSubtitle(String value)
    {
        subtitle = value;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setFilePath(String value)
    {
        filePath = value;
    }

    public BookItem( String title, String subtitle, String filePath, String imageName, String description, String url)
    {
        setTitle(title);
        setSubtitle(subtitle);
        setFilePath(filePath);
        setImageName(imageName);
        setDescription(description);
        setUrl(url);
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setImageName(String value) { imageName = value; }

    public String getImageName() { return imageName; }

    public void setDescription(String value) { description = value; }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() { return description;}

    public void setUrl(String value) { url = value; }

    public String getUrl() { return url;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(filePath);
        dest.writeString(imageName);
        dest.writeString(description);
        dest.writeString(url);
    }
}

/*
 * Holds the six text fields of one event row as the constructor receives them; only the title can
 * be read back.
 */
package unnamed;

/** One row of tbEventList. */
public class EventItem {
    private String title;
    private String description;
    private String url;
    private String date;
    private String venue;
    private String time;

    public EventItem(String title, String description, String url, String date, String venue,
                     String time) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.date = date;
        this.venue = venue;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }
}

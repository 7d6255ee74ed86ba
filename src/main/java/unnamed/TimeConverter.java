package unnamed;

/** Turns a play position in milliseconds into "HH:MM:SS" text and back. */
public class TimeConverter {

    public String convert(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Reads "HH:MM:SS" (or "MM:SS", or plain seconds) back into milliseconds. */
    public long toMillis(String time) {
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }
}

// Stand-in for a hosted remote-config service: fetches key=value settings over plain HTTP.
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Holds fetched and current (activated) config values. The values come from a Properties file
 * fetched by HTTP GET from the URL in the system property {@code remoteConfig.url}.
 */
public class RemoteConfig {

    private static final String URL_PROPERTY = "remoteConfig.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8765/remote-config.properties";
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();
    private Properties fetched;
    private long fetchedAtMillis;
    private Properties current = new Properties();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized Info getInfo() {
        return new Info(settings);
    }

    /** A fetch that reuses the last one if it is younger than the interval; 0 always fetches. */
    public Fetch fetch(long seconds) {
        return new Fetch(seconds);
    }

    /** Makes the last fetched values the current ones. */
    public synchronized void activate() {
        if (fetched != null) current = (Properties) fetched.clone();
    }

    /** The current value for key, or "" when there is none. */
    public synchronized String getString(String key) {
        return current.getProperty(key, "");
    }

    private boolean fetchNow(long intervalSeconds) {
        synchronized (this) {
            if (intervalSeconds > 0 && fetched != null
                    && System.currentTimeMillis() - fetchedAtMillis < intervalSeconds * 1000) {
                return true;
            }
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            Properties values = new Properties();
            try (InputStream in = connection.getInputStream()) {
                values.load(in);
            }
            synchronized (this) {
                fetched = values;
                fetchedAtMillis = System.currentTimeMillis();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** A pending fetch: it runs when a listener is added. */
    public class Fetch {
        private final long intervalSeconds;

        Fetch(long intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }

        /** Runs the fetch on executor, then hands listener the result. */
        public void addListener(Executor executor, final FetchListener<Void> listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(new FetchResult<Void>(fetchNow(intervalSeconds)));
                }
            });
        }
    }

    /** What getInfo() tells: the settings in use. */
    public static class Info {
        private final RemoteConfigSettings settings;

        Info(RemoteConfigSettings settings) {
            this.settings = settings;
        }

        public RemoteConfigSettings getSettings() {
            return settings;
        }
    }
}

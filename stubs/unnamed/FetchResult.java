// Stand-in for a hosted remote-config service: the outcome of a RemoteConfig fetch.
package unnamed;

public class FetchResult<T> {

    private final boolean successful;

    FetchResult(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}

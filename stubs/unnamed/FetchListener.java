// Stand-in for a hosted remote-config service: told when a RemoteConfig fetch has finished.
package unnamed;

public interface FetchListener<T> {
    void onComplete(FetchResult<T> result);
}

// Stand-in for the app store's in-app billing service: the outcome of a billing call.
package unnamed;

public class IabResult {

    /** 0 is success; any other code a failure, as the store's response codes. */
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IAB returned " + (isSuccess() ? "success" : "failure") + " (response: " + response + ":" + message + ")";
    }
}

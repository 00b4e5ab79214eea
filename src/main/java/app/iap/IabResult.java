/*
 * Only RESULT_OK counts as success, so store error codes and the helper's own negative codes are
 * all failures; isFailure is the exact negation of isSuccess.
 */
package app.iap;

/**
 * The outcome of an in-app billing call: the store's response code, 0 being success.
 */
public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}

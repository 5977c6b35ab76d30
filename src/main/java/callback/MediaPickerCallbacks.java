/*
 * Process-wide holder for a select callback and a result callback. Each is replaced by its setter
 * and stays null until set.
 */
package callback;

public class MediaPickerCallbacks {

    public interface Callback {
        // the selected Uris as an ArrayList, or true after a delete
        void onResult(Object data);
    }

    private static final MediaPickerCallbacks INSTANCE = new MediaPickerCallbacks();

    /**
     * The tests show a picked image going here when this is set, and to resultCallback when it is
     * null.
     */
    public Callback selectCallback;
    public Callback resultCallback;

    public static MediaPickerCallbacks getInstance() {
        return INSTANCE;
    }

    public Callback getSelectCallback() {
        return selectCallback;
    }

    public void setSelectCallback(Callback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public Callback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(Callback resultCallback) {
        this.resultCallback = resultCallback;
    }
}

/*
 * Outcome of a pick: either a list of results or a cancel.
 */
package result;

import java.util.List;

public interface ResultCallback<T> {
    void onResult(List<T> results);

    void onCancel();
}

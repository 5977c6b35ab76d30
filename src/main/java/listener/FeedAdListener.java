/*
 * Feed-ad callbacks: first the loaded batch, then each ad's rendered size.
 */
package listener;

import java.util.List;

public interface FeedAdListener<T> {
    void onADLoaded(List<T> ads);

    void onAdRendered(T ad, float width, float height);
}

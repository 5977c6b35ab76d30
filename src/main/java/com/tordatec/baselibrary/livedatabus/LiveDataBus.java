/*
 * Process-wide map from string keys to MutableLiveData. Senders and observers that use the same
 * key share one object.
 */
package com.tordatec.baselibrary.livedatabus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    public final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The first request for a key creates its channel.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        // The type argument is not checked: asking for one key with two types returns the same
        // object.
        return (MutableLiveData<T>) (MutableLiveData<?>) bus.get(key);
    }
}

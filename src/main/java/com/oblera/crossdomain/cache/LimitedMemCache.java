package com.oblera.crossdomain.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LRU memory cache with capacity limit. This class differs from standard Android's Map
 * in how it behaves with different access order. In this case, when a key is accessed
 * through ``get`` it moves to the end so it's treated as the most recently accessed
 * element. In typical Maps, this only happen with new elements added.
 */
public class LimitedMemCache<T> {
    private final int capacity;
    private final Map<String, T> map;
    
    public LimitedMemCache(int capacity) {
        this.capacity = capacity;
        // The third argument turns on access order, so iteration runs from least to most recently
        // used, and the head of the key iterator is the eviction candidate.
        map = new LinkedHashMap<>(capacity,.75F,true);
    }
    
    public T get(String key) {
        return map.get(key);
    }
    
    public void put(String key, T value) {
        // Eviction happens before insertion and assumes capacity is at least 1. Size never exceeds
        // capacity after a put, so this normally drops only the oldest entry.
        if (!map.containsKey(key) && map.size() >= capacity) {
            Iterator<String> keys = map.keySet().iterator();
            while (map.size() >= capacity) {
                String currentKey = keys.next();
                map.remove(currentKey);
            }
        }
        map.put(key, value);
    }
    
    public List<T> getAll() {
        // Returns a snapshot ordered from least to most recently used.
        return new ArrayList<>(map.values());
    }
    
    public void clear() {
        map.clear();
    }
}

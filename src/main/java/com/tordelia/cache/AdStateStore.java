package com.tordelia.cache;

import com.tordelia.queue.RequestBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Request state shared by the loaders: beans in flight, the Facebook cooldown stamps (keyed by
 * RequestBean.hashCode) and the placements waiting for a rebuilt queue.
 */
public class AdStateStore {
    /**
     * One instance shared by all loaders. The getters return the live collections, so callers
     * change them directly.
     */
    public static final AdStateStore instance = new AdStateStore();

    private final Set<RequestBean> beans = new HashSet<>();
    /**
     * Keyed by hashCode, so two beans with equal hashes share a single stamp.
     */
    private final Map<Integer, Long> lastRequestTimes = new HashMap<>();
    private final Map<Integer, Long> lastShowTimes = new HashMap<>();
    private final Set<Integer> positions = new HashSet<>();

    public static AdStateStore getInstance() {
        return instance;
    }

    public Set<RequestBean> getBeans() {
        return beans;
    }

    public Map<Integer, Long> getLastRequestTimes() {
        return lastRequestTimes;
    }

    public Map<Integer, Long> getLastShowTimes() {
        return lastShowTimes;
    }

    public Set<Integer> getPositions() {
        return positions;
    }
}

/*
 * In-memory cache of block state for an ordered pair of user ids. Each entry is stamped with the
 * time it was stored and counts as missing once it is older than the TTL. populate writes entries
 * and isUserBlocked reads them, while blockUser and unblockUser emit nothing and leave the map
 * untouched. Instances come only from the Builder, which defaults to a 30-second TTL and the
 * system clock.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.crossdomain.StringUtils;
import com.oblera.crossdomain.time.SystemTimeProvider;
import com.oblera.crossdomain.time.TimeProvider;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class BlockUserCache implements BlockDataSource {

    /**
     * 30 * 1000 ms is 30 seconds.
     */
    private static final long DEFAULT_TTL_IN_MILLISECONDS = 30 * 1000;

    private long ttl;
    private TimeProvider timeProvider;

    private BlockUserCache(long ttl, TimeProvider timeProvider) {
        this.ttl = ttl;
        this.timeProvider = timeProvider;
    }

    public static BlockUserCache.Builder builder() {
        return new BlockUserCache.Builder();
    }

    private final Map<String, BlockedWithTime> blockedUsers = new HashMap<>();

    @Override
    public Observable<BlockUserDTO> blockUser(String userId, String blockedUserId, String conversationId, String messageId) {
        return Observable.empty();
    }

    @Override
    public Observable<BlockUserDTO> unblockUser(String userId, String blockedUserId) {
        return Observable.empty();
    }


    @Override
    public Observable<BlockUserDTO> isUserBlocked(String userId, String blockedUserId) {
        // Emits nothing for an empty id, an absent key or an expired entry, and otherwise emits
        // one DTO with the cached flag. Expired entries are not removed here; they stay until
        // populate overwrites them or clear runs.
        return StringUtils.isEmpty(userId) || StringUtils.isEmpty(blockedUserId) ||
                        !blockedUsers.containsKey(getKey(userId, blockedUserId)) ||
                        isExpired(blockedUsers.get(getKey(userId, blockedUserId))) ? Observable.empty() :
                        Observable.just(new BlockUserDTO(blockedUsers.get(getKey(userId, blockedUserId)).blocked, userId, blockedUserId));
    }

    @Override
    public void populate(String userId, String blockedUserId, BlockUserDTO data) {
        // Replaces any earlier entry for the pair and restamps it, so each populate restarts the
        // TTL.
        blockedUsers.put(getKey(userId, blockedUserId), new BlockedWithTime(data.isBlocked(), timeProvider.getTime()));
    }

    @Override
    public void clear() {
        blockedUsers.clear();
    }

    private String getKey(String userId, String otherUser) {
        // The key is ordered: ("a", "b") gives "a-b" while ("b", "a") gives "b-a", so the two
        // directions are cached apart.
        return userId.concat("-").concat(otherUser);
    }

    private boolean isExpired(BlockedWithTime data) {
        // With TTL 30000, an entry stored at time 1000 is still valid at 31000 (31000 < 31000 is
        // false) and expired from 31001 on.
        return data.time + ttl < timeProvider.getTime();
    }

    private class BlockedWithTime {
        Boolean blocked;
        Long time;

        public BlockedWithTime(Boolean blocked, Long time) {
            this.blocked = blocked;
            this.time = time;
        }
    }

    public static class Builder {

        private long ttl;
        private TimeProvider timeProvider;

        public Builder() {
            this.ttl = DEFAULT_TTL_IN_MILLISECONDS;
            this.timeProvider = new SystemTimeProvider();
        }

        public Builder withTTL(long ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder withTimeProvider(TimeProvider timeProvider) {
            this.timeProvider = timeProvider;
            return this;
        }

        public BlockUserCache build() {
            return new BlockUserCache(ttl, timeProvider);
        }
    }
}

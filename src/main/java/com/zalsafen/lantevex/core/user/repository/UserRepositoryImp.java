/*
 * Exposes the cached user, the stored language id and user clear and save operations by delegating
 * each call to the user cache, holding no state besides that cache.
 */
package com.zalsafen.lantevex.core.user.repository;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class UserRepositoryImp {

    /**
     * Set once in the constructor.
     */
    private UserCacheImp userCache;

    public UserRepositoryImp(UserCacheImp userCache) {
        this.userCache = userCache;
    }

    public User getUserData() {
        return userCache.getCurrentUserData();
    }

    public Integer getCurrentLanguageId() {
        return userCache.getCurrentLanguageId();
    }

    public void clearUserData() {
        userCache.clearUserData();
    }

    public void saveUserData(User user) {
        userCache.saveUserData(user);
    }
}

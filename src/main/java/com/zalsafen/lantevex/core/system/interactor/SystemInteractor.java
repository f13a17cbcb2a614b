/*
 * Passes device token, device id and session id reads, and device token writes, straight through
 * to the held system repository, adding no logic of its own.
 */
package com.zalsafen.lantevex.core.system.interactor;

import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;

public class SystemInteractor {
    /**
     * Fixed at construction; every method forwards to it.
     */
    private final SystemRepositoryImp systemRepository;

    public SystemInteractor(SystemRepositoryImp systemRepository) {
        this.systemRepository = systemRepository;
    }

    public String getDeviceToken() {
        return systemRepository.getDeviceToken();
    }

    public String getDeviceId() {
        return systemRepository.getDeviceId();
    }

    public String getSessionId() {
        return systemRepository.getSessionId();
    }

    public void setDeviceToken(String deviceToken) {
        this.systemRepository.setDeviceToken(deviceToken);
    }
}

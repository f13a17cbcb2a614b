/*
 * Forwards device token, device id and session id reads, and device token writes, directly to a
 * system repository, with no logic of its own.
 */
package com.pelvoria.lantevex.v5.system.interactor;

import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;

public class SystemInteractorImp {

    /**
     * Assigned only in the constructor; if it is null, every one of the four methods throws
     * NullPointerException.
     */
    private SystemRepositoryImp systemRepository;

    public SystemInteractorImp(SystemRepositoryImp systemRepository) {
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

    public void setDeviceToken(String token) {
        systemRepository.setDeviceToken(token);
    }
}

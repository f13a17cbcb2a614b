/*
 * Carries a read flag plus the freshness flag that DataSourceDTO exposes; only freshness can
 * change after construction.
 */
package com.oblera.domain.messaging.repositories.model.dto;

import com.oblera.crossdomain.sources.DataSourceDTO;

public class MarkAsReadDTO implements DataSourceDTO {

    private boolean isFresh;
    private final boolean read;

    public MarkAsReadDTO(boolean read, boolean isFresh) {
        this.read = read;
        this.isFresh = isFresh;
    }

    /**
     * isFresh keeps Java's default false here.
     */
    public MarkAsReadDTO(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

    @Override
    public boolean isFresh() {
        return this.isFresh;
    }
}

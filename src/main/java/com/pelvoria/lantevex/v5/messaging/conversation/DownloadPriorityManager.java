package com.pelvoria.lantevex.v5.messaging.conversation;

import com.oblera.domain.messaging.utils.LazyDownloadPriorityManager;

// Always forces downloads instead of the lazy default behaviour.
public class DownloadPriorityManager extends LazyDownloadPriorityManager {
    @Override
    public boolean forceToDownload() {
        // Overrides the lazy default and returns true on every call.
        return true;
    }
}

package com.pelvoria.lantevex.v5.messaging.conversation;

// Always forces downloads instead of using a cached copy.
public class DownloadPriorityManager implements com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager {
    @Override
    public boolean forceToDownload() {
        return true;
    }
}

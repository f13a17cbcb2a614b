// Stand-in for the AT Internet tracker (com.atinternet.tracker), which no registry serves: sends nothing, keeps the hits it was asked to send.
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}

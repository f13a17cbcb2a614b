/*
 * Registers the Application as comScore's app context after the base no-op init has run.
 */
package com.zalsafen.lantevex.core.base.utils.tracker;

import android.app.Application;

import com.comscore.analytics.comScore;

public class ComscoreTracker extends BaseTracker {

    @Override
    public void init(Application application) {
        super.init(application);

        comScore.setAppContext(application);
    }
}

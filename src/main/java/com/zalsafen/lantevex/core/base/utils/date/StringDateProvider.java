/*
 * Supplies the string resource ids that DateMapper resolves for each relative-time word, leaving
 * the actual ids to subclasses.
 */
package com.zalsafen.lantevex.core.base.utils.date;

public abstract class StringDateProvider {
    public abstract int getNow();

    public abstract int getSince();

    public abstract int getMinute();

    public abstract int getMinutes();

    public abstract int getHour();

    public abstract int getHours();

    public abstract int getYesterday();

    public abstract int getDays();
}

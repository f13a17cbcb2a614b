// Stand-in for Apptimize (com.apptimize:apptimize-android), which no registry serves: no experiment is assigned, so every test runs its baseline; nothing is sent.
package com.apptimize;

/** Subclasses add variation1(), variation2()... by name; with no experiment assigned only baseline() runs. */
public abstract class ApptimizeTest {
    public abstract void baseline();
}

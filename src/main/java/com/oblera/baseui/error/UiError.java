package com.oblera.baseui.error;

/**
 * An error as a screen shows it: ErrorFactory makes one from a failed use case and the ErrorUI
 * (through its ErrorWidget) shows it.
 */
public class UiError {
}

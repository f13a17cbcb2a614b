package com.oblera.baseui.error;

/**
 * The error of a use case that failed on the network (ErrorFactory's generic mapping).
 */
public class NetworkUnavailableError extends UiError {
}

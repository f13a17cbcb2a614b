package com.oblera.baseui.error;

/**
 * A screen that shows the errors its presenters could not handle themselves.
 */
public interface ErrorUI {

    void showGenericError(UiError uiError);
}

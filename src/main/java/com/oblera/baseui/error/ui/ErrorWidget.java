package com.oblera.baseui.error.ui;

import com.oblera.baseui.error.UiError;

/**
 * The view a base screen hands its generic errors to.
 */
public interface ErrorWidget {

    void showError(UiError uiError);
}

/*
 * Chooses how the conversation screen reacts to a MessagingException by looking at its cause. A
 * login error comes first, then a connectivity error, and anything else shows a generic message
 * picked by cause type. The order matters because a 401 or 403 is an HTTP-kind RetrofitError and
 * would also pass the connectivity test.
 */
package com.oblera.domain.messaging.errors;

import com.fenlelia.messaging.core.attachment.data.MissingPermissionException;
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.ConversationPresenter;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.R;

import retrofit.RetrofitError;

public class ConversationErrorResolver implements ErrorResolver<ConversationPresenter.Ui> {

    @Override
    public void displayError(MessagingException messagingException, ConversationPresenter.Ui ui) {
        // Checked first so that an auth failure asks for login instead of showing a connection
        // error.
        if (isLoginError(messagingException.getCause())) {
            ui.loginRequired();
        } else if (isConnectivityError(messagingException.getCause())) {
            ui.showConnectionError(messagingException);
        } else {
            ui.showGenericError(getStringResource(messagingException));
        }
    }

    private int getStringResource(MessagingException messagingException) {
        // Only MissingPermissionException gets the write-permission text; every other cause gets
        // the generic message.
        return messagingException.getCause() instanceof MissingPermissionException ? R.string.mc_missing_write_permissions
                                                                                   : R.string.mc_generic_error_message;
    }

    private boolean isConnectivityError(Throwable throwable) {
        // Both HTTP and NETWORK kinds count as connectivity errors. For example, an HTTP 500 lands
        // here and calls showConnectionError. The CONVERSION and UNEXPECTED kinds fall through to
        // the generic message.
        return throwable instanceof RetrofitError
                && (((RetrofitError) throwable).getKind() == RetrofitError.Kind.HTTP || ((RetrofitError) throwable).getKind() == RetrofitError.Kind.NETWORK);
    }

    private boolean isLoginError(Throwable throwable) {
        // Because && binds tighter than ||, this reads as "an HTTP RetrofitError with a non-null
        // response whose status is 401 or 403", or else any LoginRequiredException. The null check
        // keeps getStatus from being called on an error that has no response.
        return throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind() == RetrofitError.Kind.HTTP
                && ((RetrofitError) throwable).getResponse() != null
                && (((RetrofitError) throwable).getResponse().getStatus() == 403
                || ((RetrofitError) throwable).getResponse().getStatus() == 401) || throwable instanceof LoginRequiredException;
    }
}

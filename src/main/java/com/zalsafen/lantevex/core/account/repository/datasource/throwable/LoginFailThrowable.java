/*
 * Unchecked exception whose error text is kept in a separate settable field, while getMessage
 * stays null from the implicit constructor.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.throwable;

public class LoginFailThrowable extends RuntimeException {
	private String MessageErrorFC;

	public String getMessageErrorFC() {
		return MessageErrorFC;
	}

	public void setMessageErrorFC(String messageErrorFC) {
		this.MessageErrorFC = messageErrorFC;
	}

}

/*
 * Drawable resource identifiers for the account screens, held as static int fields of a class that
 * cannot be instantiated.
 */
package com.zalsafen.lantevex.account.ui;

public final class R$drawable {
	public static int ic_icons_bold_lock_1=2131231653;
	public static int icon_error_colored_m=2131232013;
	public static int magic_link_sent=2131232137;
	public static int view_off=2131232689;
	public static int view_on=2131232690;
	/**
	 * The private constructor keeps code outside this class from creating instances.
	 */
	private R$drawable() {}
}

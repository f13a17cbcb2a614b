/*
 * View identifiers for the account screens, one static int per id, held in a class that cannot be
 * instantiated.
 */
package com.zalsafen.lantevex.account.ui;

/**
 * The fields are not final, so reads of them are not inlined as compile-time constants and go
 * through this class at run time.
 */
public final class R$id {
	public static int authBannerFeedback=2131361943;
	public static int authClose=2131361944;
	public static int authContent=2131361945;
	public static int authTitle=2131361947;
	public static int changePasswordComposeView=2131362124;
	/**
	 * The binding classes pass ids with these names, such as compose_view and loginComposeView, to
	 * ViewBindings.findChildViewById through R.id.
	 */
	public static int compose_view=2131362286;
	public static int compose_view_content=2131362287;
	public static int linkAccountsComposeView=2131362839;
	public static int loginComposeView=2131362883;
	public static int progress_bar=2131363513;
	public static int registerComposeView=2131363590;
	public static int rememberPasswordComposeView=2131363592;
	public static int rememberPasswordConfirmationScreen=2131363593;
	public static int screenComposeView=2131363650;
	private R$id() {}
}

/*
 * Layout resource identifiers for the account screens, one static int per layout, held in a class
 * that cannot be instantiated.
 */
package com.zalsafen.lantevex.account.ui;

public final class R$layout {
	/**
	 * The binding classes in the databinding package inflate layouts with these names, for example
	 * fragment_change_password, through R.layout.
	 */
	public static int activity_auth=2131558430;
	public static int fragment_benefits=2131558773;
	public static int fragment_change_password=2131558774;
	public static int fragment_complete_register=2131558775;
	public static int fragment_email_validation=2131558777;
	public static int fragment_guided_onboarding=2131558778;
	public static int fragment_link_accounts=2131558779;
	public static int fragment_magic_link=2131558780;
	public static int fragment_recover_password_confirmation=2131558782;
	public static int fragment_remember_password=2131558783;
	public static int fragment_single_entry_login=2131558784;
	public static int fragment_single_entry_mail=2131558785;
	public static int fragment_single_entry_register=2131558786;
	/**
	 * The private constructor keeps code outside this class from creating instances.
	 */
	private R$layout() {}
}

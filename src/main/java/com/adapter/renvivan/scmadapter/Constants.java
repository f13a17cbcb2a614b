/*
 * Page layout numbers shared by the adapter and the grid manager.
 */
package com.adapter.renvivan.scmadapter;

public class Constants {
	
	public static final int ROWS_FOR_PAGE = 10;
	public static final int PUBLI_POSISTION_1 = 2;
	
}

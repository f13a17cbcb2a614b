package com.pelvoria.lantevex.v3.utilities;

/**
 * Base of the home screen: a Menu_Activity (toolbar, drawer menu, login and logoff) under the name
 * that the home screens extend. Written from its callers, which use only Menu_Activity's members.
 */
public class Menu_Appirate extends Menu_Activity {
}

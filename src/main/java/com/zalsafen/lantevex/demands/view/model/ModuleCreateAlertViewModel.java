/*
 * Final class with no fields or methods; the alert presenter's callbacks take it as their
 * argument.
 */
package com.zalsafen.lantevex.demands.view.model;

public final class ModuleCreateAlertViewModel {

}

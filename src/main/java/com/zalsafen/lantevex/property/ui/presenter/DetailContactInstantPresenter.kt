/*
 * Reuses the contact presenter's behavior unchanged, adding no members of its own.
 */
package com.zalsafen.lantevex.property.ui.presenter

class DetailContactInstantPresenter : DetailContactPresenter()

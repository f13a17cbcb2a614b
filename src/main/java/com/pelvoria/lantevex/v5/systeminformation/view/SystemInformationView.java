/*
 * Lists what a system information screen implements for its presenter: it renders the system
 * information model, a clear-cache button and a language spinner with its initial value, and it
 * navigates home.
 */
package com.pelvoria.lantevex.v5.systeminformation.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage;
import com.zalsafen.lantevex.systembase.domain.model.SystemInformationDomainModel;

import java.util.List;

public interface SystemInformationView extends BasePresenter.View {

	void renderSystemInformation(SystemInformationDomainModel systemInformationDomainModel);

	void renderBtnClearCache();

	/**
	 * The wildcard lets callers pass a list of any LantevexLanguage subtype without copying it
	 * into a list of the base type.
	 */
	void renderLanguagesSpinner(List<? extends LantevexLanguage> lantevexLanguages);

	/**
	 * The language id, as a string, selects an entry in the language spinner.
	 */
	void initValueLanguageSpinner(String languageId);

	void goHome();
}

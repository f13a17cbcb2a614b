/*
 * Holds the settings that one ad request is built from: site, position, page, query, page number,
 * environment and how a clicked ad opens. WebViewPAO.setAd reads them into its request URL, and
 * WebViewClientPAO.openAd reads the open type.
 */
package com.renvivan.pao;

public class FilterPAO {

    public enum eEnviroment {PRO,QA}

    public enum eTypeOpenAd  {BROWSER,APP};

	public enum eSite
	{
		LANTEVEX, SEGUNDAMANO,
		COCHES, MOTOS, INFOJOBS
	}

	public enum eTypeAd  {AD, MARKETPLACE};

	private eSite Site;
	private String Position="";
	private String Query= "";
	private String Page="";
	/**
	 * Defaults are page number "1", the PRO environment, and clicked ads opening inside the app.
	 */
	private String NumPage = "1";
	private eEnviroment IsDebug = eEnviroment.PRO;
    private eTypeOpenAd TypeOpenAd = eTypeOpenAd.APP;

	/**
	 * Maps the site to its numeric id for the site parameter, so COCHES gives "1" and INFOJOBS
	 * gives "5". Site has no default, and a switch on a null enum throws NullPointerException, so
	 * setSite must come first.
	 */
	public String getSiteId ()
	{
		String l_result = "";
		switch (Site)
		{
			case COCHES :
				l_result = "1";
				break;

			case MOTOS :
				l_result = "2";
				break;

			case LANTEVEX :
				l_result = "3";
				break;

			case SEGUNDAMANO :
				l_result = "4";
				break;

			case INFOJOBS :
				l_result = "5";
				break;

			default:
				break;
		}

		return l_result;
	}

	public eSite getSite() {
		return Site;
	}
	public void setSite(eSite p_site) {
		this.Site = p_site;
	}
	public String getPosition() {
		return Position;
	}
	public void setPosition(String position) {
		this.Position = position;
	}
	public String getQuery() {
		return Query;
	}
	public void setQuery(String query) {
		this.Query = query;
	}
	public String getPage() {
		return Page;
	}
	public void setPage(String page) {
		this.Page = page;
	}
	public String getNumPage() {
		return NumPage;
	}
	public void setNumPage(String numPage) {
		this.NumPage = numPage;
	}
	public eEnviroment getIsDebug() {
		return IsDebug;
	}
	public void setIsDebug(eEnviroment isProdution) {
		this.IsDebug = isProdution;
	}
    public eTypeOpenAd getTypeOpenAd() {
        return TypeOpenAd;
    }
    public void setTypeOpenAd(eTypeOpenAd typeOpenAd) {
        this.TypeOpenAd = typeOpenAd;
    }
}

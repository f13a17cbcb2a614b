package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * The agency of an agency's ad list (microsite). Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class AgencyData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ClientId;
	private String Alias;
	private String Address;
	private String Phone;
	private String Email;
	private String UrlLogo;
	private String Url_Promoter;

	public String getClientId() {
		return ClientId;
	}

	public void setClientId(String clientId) {
		ClientId = clientId;
	}

	public String getAlias() {
		return Alias;
	}

	public String getAddress() {
		return Address;
	}

	public String getPhone() {
		return Phone;
	}

	public String getEmail() {
		return Email;
	}

	public String getUrlLogo() {
		return UrlLogo;
	}

	public String getUrl_Promoter() {
		return Url_Promoter;
	}
}

package com.pelvoria.lantevex.v5.microsite.list.models.ws;

import com.pelvoria.lantevex.v3.ws.objects.AgencyData;

/**
 * The agency of a microsite as the web service answers it: the v3 agency data (client id, alias,
 * address, phone, e-mail, logo, promoter URL) with the name, contact person, position and text
 * that the microsite list shows. Fields keep the service's capitalised names.
 */
public class AgencyDataWS extends AgencyData {

    private static final long serialVersionUID = 1L;

    private String Name;
    private String ContactPerson;
    private String X;
    private String Y;
    private String Text;

    public String getName() {
        return Name;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public String getX() {
        return X;
    }

    public String getY() {
        return Y;
    }

    public String getText() {
        return Text;
    }
}

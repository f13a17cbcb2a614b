/*
 * Holds int string resource ids for the additional services screen, looked up by field name. Each
 * id is resolved to text through Resources at runtime.
 */
package com.zalsafen.lantevex.additionalservices;

public final class R$string {
    /**
     * Most fields follow an additional_service prefix, then a service name, then a title, body or
     * button suffix. additional_service_offered_by and additional_services_title are shared across
     * services rather than tied to one.
     */
    public static int additional_service_insurance_button = 2131951759;
    public static int additional_service_insurance_rent_body = 2131951760;
    public static int additional_service_insurance_rent_title = 2131951761;
    public static int additional_service_mortgage_body = 2131951762;
    public static int additional_service_mortgage_button = 2131951763;
    public static int additional_service_mortgage_title = 2131951764;
    public static int additional_service_offered_by = 2131951765;
    public static int additional_service_tenant_fiber_body = 2131951769;
    public static int additional_service_tenant_fiber_button = 2131951770;
    public static int additional_service_tenant_fiber_title = 2131951771;
    public static int additional_service_tenant_insurance_body = 2131951772;
    public static int additional_service_tenant_insurance_button = 2131951773;
    public static int additional_service_tenant_insurance_title = 2131951774;
    public static int additional_services_title = 2131951775;

    private R$string() {
    }
}

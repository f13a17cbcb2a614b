/*
 * Two static final String constants; javac inlines each into every class that reads it.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsPois {
    //PoisGoogle
    public static final String LIST_POIS_INICIALES = "'15''11''6''7''2''12'";
    public static final String PREFERENCIAS_USUARIO_POIS = "preferenciasUsuarioPois";

}

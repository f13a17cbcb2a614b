/*
 * Lists the tenants, each with a lowercase string code, and turns text back into a constant by
 * code or by constant name. Both lookups trim their input and throw IllegalArgumentException when
 * nothing matches. The nested Code object repeats each code as a compile-time constant for places
 * where an enum value cannot be used, and it has to be kept in step with the enum by hand.
 */
package com.oblera.spain.multitenantstarter

enum class Tenant(val code: String) {

    CARFACTORY_COCHES("carfactory_coches"),
    CARFACTORY_MOTOS("carfactory_motos"),
    COCHES("coches"),
    CRM("crm"),
    LANTEVEX("lantevex"),
    HABITACLIA("habitaclia"),
    REAL_ESTATE("realestate"),
    INFOJOBS("infojobs"),
    INFOJOBS_IT("infojobs_it"),
    INMOFACTORY("inmofactory"),
    MILANUNCIOS("milanuncios"),
    MOTOS("motos"),
    VIBBO("vibbo"),
    WORKSI("worksi"),
    OTHER("other"),
    EPRESELEC("epreselec"),
    CROSS("cross");

    companion object {

        /**
         * The trimmed input is lowercased before comparison, so " Coches " yields COCHES and
         * "INFOJOBS_IT" yields INFOJOBS_IT.
         */
        @JvmStatic
        fun fromCode(code: String): Tenant = values()
            .find { it.code == code.trim().lowercase() }
            ?: throw IllegalArgumentException("No tenant exist for code: '$code'.")

        /**
         * Matches the constant name, not the code, ignoring case. For example, "real_estate"
         * yields REAL_ESTATE, while "realestate" throws.
         */
        @JvmStatic
        fun fromName(name: String): Tenant = values()
            .find { it.name.equals(name.trim(), ignoreCase = true) }
            ?: throw IllegalArgumentException("No tenant exist for name: '$name'.")
    }

    object Code {
        const val CARFACTORY_COCHES = "carfactory_coches"
        const val CARFACTORY_MOTOS = "carfactory_motos"
        const val COCHES = "coches"
        const val CRM = "crm"
        const val LANTEVEX = "lantevex"
        const val HABITACLIA = "habitaclia"
        const val REAL_ESTATE = "realestate"
        const val INFOJOBS = "infojobs"
        const val INFOJOBS_IT = "infojobs_it"
        const val INMOFACTORY = "inmofactory"
        const val MILANUNCIOS = "milanuncios"
        const val MOTOS = "motos"
        const val VIBBO = "vibbo"
        const val WORKSI = "worksi"
        const val OTHER = "other"
        const val EPRESELEC = "epreselec"
        const val CROSS = "cross"
    }

}

/*
 * Holds the name of the HTTP header that carries a request's tenant.
 */
package com.oblera.spain.multitenantstarter

object HttpHeaders {

    const val TENANT = "X-Oblera-Tenant"

}

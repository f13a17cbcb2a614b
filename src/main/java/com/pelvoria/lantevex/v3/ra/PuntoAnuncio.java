/*
 * Ties one ad's icon, radar mark and info panel to the device and ad locations and their azimuths.
 * When the icon asks for details, the point is marked selected and its info is loaded.
 */
package com.pelvoria.lantevex.v3.ra;

import android.location.Location;

public class PuntoAnuncio implements PuntoIcono.PuntoIconoDelegado {
    public PuntoIcono puntoIcono;
    public Location locDispositivo;
    public Location locPunto;
    public float azimuthMobil;
    public volatile float azimuthPunto;

    public PuntoRadar puntoRadar;
    public PuntoInfo puntoInfo;
    public boolean seleccionado = false;

    @Override
    public void MostrarInfo() {
        this.seleccionado = true;
        this.puntoInfo.CargarDatosInfo();
    }
}

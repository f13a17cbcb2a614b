/*
 * A data holder for one place: its name, address, city, latitude, longitude and distance, all as
 * text, plus an icon bitmap and the URL the icon comes from. Each field is set and read through
 * its own accessor, with no checks or conversion.
 */
package com.pelvoria.lantevex.v3.map.foursquare;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PuntoFourSquare implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				_nombre;
	private String				_direccion;
	private String				_ciudad;
	/**
	 * Latitude and longitude are kept as strings; nothing here parses or range-checks them, so
	 * callers must convert them before using them as numbers.
	 */
	private String				_latitud;
	private String				_longitud;
	private String				_distancia;
	/**
	 * The bitmap and its URL are set independently, and nothing here keeps them consistent with
	 * each other.
	 */
	private Bitmap				_icono;
	private String				_urlIcono;

	public PuntoFourSquare() {

	}

	public void set_nombre(String _nombre) {
		this._nombre = _nombre;
	}

	public String get_nombre() {
		return _nombre;
	}

	public void set_direccion(String _direccion) {
		this._direccion = _direccion;
	}

	public String get_direccion() {
		return _direccion;
	}

	public void set_ciudad(String _ciudad) {
		this._ciudad = _ciudad;
	}

	public String get_ciudad() {
		return _ciudad;
	}

	public void set_latitud(String _latitud) {
		this._latitud = _latitud;
	}

	public String get_latitud() {
		return _latitud;
	}

	public void set_longitud(String _longitud) {
		this._longitud = _longitud;
	}

	public String get_longitud() {
		return _longitud;
	}

	public void set_distancia(String _distancia) {
		this._distancia = _distancia;
	}

	public String get_distancia() {
		return _distancia;
	}

	public Bitmap get_icono() {
		return _icono;
	}

	public void set_icono(Bitmap _icono) {
		this._icono = _icono;
	}

	public String get_urlIcono() {
		return _urlIcono;
	}

	public void set_urlIcono(String _urlIcono) {
		this._urlIcono = _urlIcono;
	}

}

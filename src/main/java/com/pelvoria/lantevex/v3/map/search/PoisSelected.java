/*
 * Stores and restores a single string of selected POI types in an app-private file, using Java
 * object serialization. Saving ignores any I/O error. Reading falls back to one fixed default
 * string when the file is missing or cannot be deserialized, so callers always get a non-null
 * value.
 */
package com.pelvoria.lantevex.v3.map.search;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class PoisSelected {

	/**
	 * The file is overwritten on each save. Failures are caught and dropped, so nothing tells the
	 * caller whether the write happened.
	 */
	public void SaveVisiblePois(Context context, String pois) {
		try {
			FileOutputStream file = context.openFileOutput("preferenciasUsuarioPois.poi", Context.MODE_PRIVATE);
			try {
				ObjectOutput objeto = new ObjectOutputStream(file);
				objeto.writeObject(pois);
				// The object stream is closed first to flush the serialized data, and the finally
				// block then closes the underlying file even if writing threw.
				objeto.close();
			} finally {
				file.close();
			}
		}
		catch (FileNotFoundException excepcion) {
		}
		catch (IOException e) {
		}
	}

	/**
	 * The stored object is read back and turned into text with toString(), so a saved String is
	 * returned unchanged.
	 */
	public String GetSaveSelectedPois(Context context) {
		String arrSaveCacheTypologies = null;
		try {
			FileInputStream favorito = context.openFileInput("preferenciasUsuarioPois.poi");
			try {
				ObjectInputStream objeto = new ObjectInputStream(favorito);
				arrSaveCacheTypologies = objeto.readObject().toString();
				objeto.close();
			} finally {
				favorito.close();
			}
		}
		catch (StreamCorruptedException e) {
			// Every failure branch below assigns this same default, which is also what a first run
			// gets before anything has been saved.
			arrSaveCacheTypologies = "'15''11''6''7''2''12'";
		}
		catch (OptionalDataException e) {
			arrSaveCacheTypologies = "'15''11''6''7''2''12'";
		}
		catch (FileNotFoundException excepcion) {
			arrSaveCacheTypologies = "'15''11''6''7''2''12'";
		}
		catch (IOException e) {
			arrSaveCacheTypologies = "'15''11''6''7''2''12'";
		}
		catch (ClassNotFoundException e) {
			arrSaveCacheTypologies = "'15''11''6''7''2''12'";
		}
		return arrSaveCacheTypologies;
	}

}

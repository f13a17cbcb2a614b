/*
 * Stores the user's POI selection as one serialized object in the app-private file
 * "preferenciasUsuarioPois.poi" and reads it back. Saving ignores I/O errors. Loading returns a
 * fixed default selection string when the file is missing or cannot be deserialized.
 */
package com.pelvoria.lantevex.v3.map;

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
     * MODE_PRIVATE replaces any previous contents of the file. Errors are swallowed, so callers
     * cannot tell whether the save succeeded.
     */
    public void saveVisiblePois(Context context, String listaPois){
        FileOutputStream favorito = null;
        ObjectOutput out = null;
        try {
            favorito = context.openFileOutput("preferenciasUsuarioPois.poi", Context.MODE_PRIVATE);
            out = new ObjectOutputStream(favorito);
            out.writeObject(listaPois);
            out.close();
            favorito.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // These close calls matter on the exception path, where the close calls inside the try
            // block were skipped.
            try {
                if (out != null) out.close();
                if (favorito != null) favorito.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Returns toString() of whatever object was stored. Every caught exception type yields the
     * same default literal, so a missing file and a corrupt one look the same to the caller.
     */
    public String getSaveSelectedPois(Context context){
        FileInputStream perfil = null;
        ObjectInputStream in = null;
        String poisSave;
        try{

            perfil = context.openFileInput("preferenciasUsuarioPois.poi");
            in = new ObjectInputStream(perfil);
            poisSave =  (in.readObject()).toString();
            in.close();
        } catch (StreamCorruptedException e) {
            poisSave = "'15''11''6''7''2''12'";
        } catch (OptionalDataException e) {
            poisSave = "'15''11''6''7''2''12'";
        }catch (FileNotFoundException e) {
            poisSave = "'15''11''6''7''2''12'";
        } catch (IOException e) {
            poisSave = "'15''11''6''7''2''12'";
        } catch (ClassNotFoundException e) {
            poisSave = "'15''11''6''7''2''12'";
        } finally {
            try {
                if (in != null) in.close();
                if (perfil != null) perfil.close();
            } catch (IOException e) {
            }
        }
        return poisSave;
    }
}

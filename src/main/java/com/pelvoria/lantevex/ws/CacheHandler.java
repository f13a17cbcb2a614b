/*
 * Stores and reads Java-serialized objects as files in the app's storage and removes them by age
 * or name. One shared instance holds the SaveSD flag. Reads, IsCached and the delete methods use
 * that flag alone to pick between the directory from Utilities.GetFile and the app cache
 * directory. SaveInCache also looks at the file name's extension to route each write. IsCached and
 * DeleteCacheParcial share a ten-minute limit, so a file with a listed extension either counts as
 * fresh or is removed by the partial clean.
 */
package com.pelvoria.lantevex.ws;

import android.content.Context;

import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;
import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class CacheHandler {

    private static CacheHandler instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a SaveSD
     * value set through it is seen by every caller using getInstance.
     */
    public static CacheHandler getInstance() {
        if (instance == null) {
            instance = new CacheHandler();
        }
        return instance;
    }


    /**
     * When true, reads, IsCached and deletions use Utilities.GetFile(c) instead of
     * c.getCacheDir(); writes go there only for the extensions SaveInCache lists.
     */
    private boolean SaveSD = false;

    public void setSaveSD(boolean isSave) {
        SaveSD = isSave;
    }

    public boolean isSaveSD() {
        return SaveSD;
    }

    //Public methods
    //guarda en la SD
    public void SaveInCacheSD(Object object, String filename, Context c) {
        ObjectOutput out = null;
        try {
            // Replaces any file of that name. The object must be Serializable, otherwise
            // writeObject throws an IOException that is swallowed, so the caller gets no sign that
            // the write failed.
            FileOutputStream file = new FileOutputStream(new File(Utilities.GetFile(c), filename));
            out = new ObjectOutputStream(file);
            out.writeObject(object);
            out.close();

        } catch (IOException ex) {

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
            }
        }
    }


    //guarda en la InternalStorage carpeta caché de la aplicación
    public void SaveInCacheInternal(Object object, String filename, Context c) {
        ObjectOutput out = null;
        try {
            FileOutputStream fOut = new FileOutputStream(new File(c.getCacheDir(), filename));
            out = new ObjectOutputStream(fOut);
            out.writeObject(object);
            out.close();
        } catch (IOException e) {

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    //guarda en la InternalStorage en una carpeta concreta de la aplicación
    public void SaveInCacheTelf(Object object, String filename, Context c) {
        ObjectOutput out = null;
        try {

            // openFileOutput writes to the app's private files directory, not the cache directory,
            // so no read, check or delete method in this class sees files saved here.
            FileOutputStream fOut = c.openFileOutput(filename, Context.MODE_PRIVATE);
            out = new ObjectOutputStream(fOut);
            out.writeObject(object);
            out.close();
        } catch (IOException e) {

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
            }
        }
    }


    //guarda en la carpeta caché externa de la aplicación
    public void SaveInCachePublic(Object object, String filename, Context c) {
        ObjectOutput out = null;
        try {
            // SaveInCache never routes here, and no reader in this class looks in the external
            // cache directory.
            FileOutputStream fOut = new FileOutputStream(new File(c.getExternalCacheDir(), filename));
            out = new ObjectOutputStream(fOut);
            out.writeObject(object);
            out.close();
        } catch (IOException e) {

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }


    /**
     * Routes a write by the file name's ending. With SaveSD on, "feed.rss" goes to SaveInCacheSD.
     * "x.alr" goes to SaveInCacheTelf whatever the flag. "notes.txt", or "feed.rss" with the flag
     * off, goes to SaveInCacheInternal.
     */
    public void SaveInCache(Object object, String filename, Context c) {
        Boolean ServerCache=false;
        // The name must be at least four characters long, or substring gets a negative index and
        // throws. Only ".fs" is tested against the last three characters, so "venues.fs" counts as
        // server cache.
        if (filename.substring(filename.length() - 4).equals(".sug") || filename.substring(filename.length() - 4).equals(".srv")
                || filename.substring(filename.length() - 4).equals(".ser") || filename.substring(filename.length() - 4).equals(".jpg")
                || filename.substring(filename.length() - 4).equals(".rss") || filename.substring(filename.length() - 3).equals(".fs")
                || filename.substring(filename.length() - 4).equals(".png")) {
            ServerCache = true;
        }

        if (isSaveSD() && ServerCache) SaveInCacheSD(object, filename, c);
        else {
            if (filename.substring(filename.length() - 4).equals(".alr")) {
                SaveInCacheTelf(object, filename, c);
            } else {
                SaveInCacheInternal(object, filename, c);
            }
        }
    }


    //lee de Cache/DestinoFile
    public String ReadCache(String filename, Context c) {
        String obj = null;
        InputStream obj_is = null;

        try {
            // The location follows the SaveSD flag alone, not the extension rules SaveInCache
            // applies. A file missing there ends in the IOException handler, and null is returned.
            if (isSaveSD())
                obj_is = new FileInputStream(new File(Utilities.GetFile(c).getPath(), filename));
            else obj_is = new FileInputStream(new File(c.getCacheDir().getPath(), filename));

            ObjectInputStream obj_ois = new ObjectInputStream(obj_is);

            // Any serialized type is accepted, but the caller receives only its toString form.
            obj = obj_ois.readObject().toString();
            obj_ois.close();

        } catch (ClassNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                // Closing the raw stream here also covers the case where the ObjectInputStream
                // constructor fails, for example on an empty file, before obj_ois exists.
                if (obj_is != null) {
                    obj_is.close();
                }
            } catch (IOException e) {
            }
        }
        return obj;
    }

    public ArrayList<PuntoFourSquare> ReadCacheFourSquare(String filename, Context c) {
        ArrayList<PuntoFourSquare> obj = null;
        InputStream obj_is = null;

        try {
            if (isSaveSD())
                obj_is = new FileInputStream(new File(Utilities.GetFile(c).getPath(), filename));
            else obj_is = new FileInputStream(new File(c.getCacheDir().getPath(), filename));

            ObjectInputStream obj_ois = new ObjectInputStream(obj_is);

            // The cast checks only that the object is an ArrayList; element types are not checked
            // until elements are used as PuntoFourSquare.
            obj =  (ArrayList<PuntoFourSquare>) obj_ois.readObject();
            obj_ois.close();

        } catch (ClassNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                if (obj_is != null) {
                    obj_is.close();
                }
            } catch (IOException e) {
            }
        }
        return obj;
    }

    public String ReadCacheIconoFS(String filename, Context c) {
        String obj = null;
        InputStream obj_is = null;

        try {
            if (isSaveSD())
                obj_is = new FileInputStream(new File(Utilities.GetFile(c).getPath(), filename));
            else obj_is = new FileInputStream(new File(c.getCacheDir().getPath(), filename));

            ObjectInputStream obj_ois = new ObjectInputStream(obj_is);

            // The stored object must be a String; any other type throws ClassCastException, which
            // none of these catch clauses handles.
            obj =  (String) obj_ois.readObject();
            obj_ois.close();

        } catch (ClassNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                if (obj_is != null) {
                    obj_is.close();
                }
            } catch (IOException e) {
            }
        }
        return obj;
    }

    public boolean IsCached(String key, Context c) {
        File f;
        if (isSaveSD()) {
            f = new File(Utilities.GetFile(c).getPath() + "/" + key);
        } else {
            f = new File(c.getCacheDir().getPath() + "/" + key);
        }
        // For a missing file lastModified returns 0, so the age is huge and the result is false.
        Date fecha = new Date(f.lastModified());
        Date currentTime = new Date();
        // Age is counted in whole minutes, truncated. A file saved 10 min 59 s ago gives 10 and
        // still counts as cached; one saved 11 min ago gives 11 and does not.
        long diferencia = (currentTime.getTime() - fecha.getTime()) / 1000 / 60;
        return ((diferencia <= 10));
    }

    public boolean DeleteCache(Context c) {
        File f;
        boolean result = false;
        try {
            if (isSaveSD()) {
                f = Utilities.GetFile(c);
            } else {
                f = c.getCacheDir();
            }

            // listFiles returns null for a missing or unreadable directory. The loop then throws,
            // the catch absorbs it, and the method returns false.
            File[] list = f.listFiles();
            for (int i = 0; i < list.length; i++) {
                String nombre = list[i].getName();
                // The length guard keeps substring from getting a negative index. .sug and .srv
                // files are not in this set and stay, although SaveInCache treats them as server
                // cache.
                if (nombre.length() >= 4 && (nombre.substring(nombre.length() - 4).equals(".ser") || nombre.substring(nombre.length() - 4).equals(".jpg")
                        || nombre.substring(nombre.length() - 4).equals(".rss") || nombre.substring(nombre.length() - 3).equals(".fs")
                        || nombre.substring(nombre.length() - 4).equals(".png"))) {
                    list[i].delete();
                }
            }
            result = true;
        } catch (Exception ex) {
        }
        return result;
    }

    public void DeleteCacheParcial(Context c) {
        File f;
        try {
            if (isSaveSD()) {
                f = Utilities.GetFile(c);
            } else {
                f = c.getCacheDir();
            }
            File[] list = f.listFiles();
            for (int i = 0; i < list.length; i++) {
                String nombre = list[i].getName();
                if (nombre.length() >= 4 && (nombre.substring(nombre.length() - 4).equals(".ser") || nombre.substring(nombre.length() - 4).equals(".jpg")
                        || nombre.substring(nombre.length() - 4).equals(".rss") || nombre.substring(nombre.length() - 3).equals(".fs")
                        || nombre.substring(nombre.length() - 4).equals(".png"))) {
                    Date currentTime = new Date();
                    long diferencia = (currentTime.getTime() - list[i].lastModified()) / 1000 / 60;
                    // Uses the same truncated-minute age as IsCached, so the files removed are
                    // those IsCached would report as stale. A file 10 min 59 s old is kept; one 11
                    // min old is deleted.
                    if (diferencia > 10) {
                        list[i].delete();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    // Borra de la caché el archivo file
    public void DeleteCacheFile(Context c, String file) {
        File f;
        try {
            if (isSaveSD()) {
                f = Utilities.GetFile(c);
            } else {
                f = c.getCacheDir();
            }
            // Scans the directory for an exact name match; a name that is absent leaves everything
            // unchanged.
            File[] list = f.listFiles();
            for (int i = 0; i < list.length; i++) {
                String nombre = list[i].getName();
                if (nombre.equals(file)) {
                    list[i].delete();
                }
            }
        } catch (Exception ex) {

        }
    }
}

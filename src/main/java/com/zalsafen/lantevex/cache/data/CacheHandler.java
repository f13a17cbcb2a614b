/*
 * Serializes objects to files with Java object streams and reads them back as strings. It picks
 * one of four storage places from the file name and the saveSD flag. saveInCache and readCache
 * route names the same way, so a name is read from where it was written as long as saveSD has not
 * changed in between. One lazily created shared instance holds the flag, and write and read
 * failures are logged instead of thrown.
 */
package com.zalsafen.lantevex.cache.data;

import android.content.Context;

import com.zalsafen.lantevex.cache.utils.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import timber.log.Timber;

public class CacheHandler {

    private static CacheHandler instance=null;

    private static FileUtils fileUtils;

    /**
     * When true, names with the listed extensions go to the directory returned by
     * fileUtils.getFile instead of the other locations.
     */
    private boolean saveSD = false;

    /**
     * The first call creates the instance and the static FileUtils together. Later calls return
     * the same object, so a saveSD value set once applies to every caller.
     */
    public static CacheHandler getInstance(){
        if(instance==null){
            instance=new CacheHandler();
            fileUtils = new FileUtils();
        }
        return instance;
    }

    public boolean isSaveSD() {
        return saveSD;
    }

    public void setSaveSD(boolean saveSD) {
        this.saveSD = saveSD;
    }

    public void saveInCacheSD(Object obj, String name, Context context)
    {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(fileUtils.getFile(context), name));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            // Closing the ObjectOutputStream also closes fos. So the finally block closes fos
            // itself only when the object stream was never created, for example when the file
            // could not be opened.
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in cache");
        } finally {
            try {
                if (out != null)
                    out.close();
                else if (fos != null)
                    fos.close();
            } catch (IOException ex) {
                Timber.d(ex, "error closing saving in chache");
            }
        }

    }

    public void saveInCacheInternal(Object obj, String name, Context context)
    {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(context.getCacheDir(), name));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in internal");
        } finally {
            try {
                if (out != null)
                    out.close();
                else if (fos != null)
                    fos.close();
            } catch (IOException ex) {
                Timber.d(ex, "error closing in internal");
            }
        }

    }

    public void saveInCacheTelf(Object obj, String name, Context context)
    {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            // openFileOutput creates a private file in the app's files directory, which is where
            // readCache looks for .alr names.
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in cache phone");
        } finally {
            try {
                if (out != null)
                    out.close();
                else if (fos != null)
                    fos.close();
            } catch (IOException ex) {
                Timber.d(ex, "error closing in cache phone");
            }
        }

    }

    public void saveInCachePublic(Object obj, String name, Context context)
    {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(context.getExternalCacheDir(), name));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();

        } catch (IOException e) {
            Timber.d(e, "error saving in cache public");
        } finally {
            try {
                if (out != null)
                    out.close();
                else if (fos != null)
                    fos.close();
            } catch (IOException ex) {
                Timber.d(ex, "error closing in cache public");
            }
        }

    }

    public void saveInCache(Object obj, String name, Context context)
    {
        // name must have at least four characters or substring throws. The extension check runs
        // first, so with saveSD set, ParametersSearch.ser goes to the SD location because .ser
        // matches before the public-cache case is reached.
        String type=name.substring(name.length()-4);
        boolean estadoSave=false;
        boolean typeExt=type.equals(".sug")||type.equals(".srv")||type.equals(".ser")
        	|| type.equals(".jpg") || type.equals(".rss") || name.substring(name.length()-3).equals(".fs") || type.equals(".png");
        if(isSaveSD() && typeExt){
            estadoSave=true;
        }
        if (estadoSave) {saveInCacheSD(obj, name, context); return;}
        // For example, photo.png with saveSD false falls through to the internal cache directory,
        // while alarm.alr always goes to private app files whatever saveSD says.
        if(type.equals(".alr")) {saveInCacheTelf(obj, name, context); return;}
       	if(name.equals("ParametersSearch.ser")){saveInCachePublic(obj, name, context);return;}
    	saveInCacheInternal(obj, name, context);
    }

    public String readCache(String name, Context context)
    {
        FileInputStream fis = null;
        ObjectInputStream is;
        String ret = "";
        try {
            // These endsWith tests mirror the suffix tests in saveInCache, and the branches below
            // keep the same order, so each name resolves to the directory it was saved in.
            boolean typeExt = name.endsWith(".sug") || name.endsWith(".srv") || name.endsWith(".ser")
                    || name.endsWith(".jpg") || name.endsWith(".rss") || name.endsWith(".fs") || name.endsWith(".png");
            if (isSaveSD() && typeExt) {
                fis = new FileInputStream(new File(fileUtils.getFile(context).getPath(), name));
            } else if (name.endsWith(".alr")) {
                fis = new FileInputStream(new File(context.getFilesDir(), name));
            } else if (name.equals("ParametersSearch.ser")) {
                fis = new FileInputStream(new File(context.getExternalCacheDir(), name));
            } else {
                fis = new FileInputStream(new File(context.getCacheDir().getPath(), name));
            }
            is = new ObjectInputStream(fis);
            // The stored object is returned through its toString. Missing files, failed streams
            // and unknown classes return null instead, so callers must treat null as failure.
            ret =is.readObject().toString();
            is.close();
        } catch (IOException | ClassNotFoundException e) {
            Timber.d(e, "error reading in cache");
            return null;
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException ex) {
                Timber.d(ex, "error closing reading in cache");
            }
        }
        return ret;
    }
}

/*
 * Persists objects with Java serialization into one of four storage places and reads them back as
 * strings through one shared instance. Callers use saveInCache and readCache, which pick the place
 * from the file name and the saveSD flag, so both must route each name the same way or a read
 * misses the file. Every failure is logged through Timber and swallowed, so a failed save is
 * silent and a failed read returns null.
 */
package com.zalsafen.lantevex.base.data.datasource.cache;

import android.content.Context;

import com.zalsafen.lantevex.base.utils.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import timber.log.Timber;

public class CacheHandler {

    /**
     * Created lazily by getInstance together with fileUtils; fileUtils is static and set only
     * there, and the SD save and read paths depend on it.
     */
    private static CacheHandler instance = null;
    private static FileUtils fileUtils;

    /**
     * When true, names with the cacheable extensions listed in saveInCache and readCache go to the
     * FileUtils directory instead of the other places; it starts false.
     */
    private boolean saveSD = false;

    /**
     * The first call creates the single instance and the shared FileUtils; later calls return that
     * same instance.
     */
    public static CacheHandler getInstance() {
        if (instance == null) {
            instance = new CacheHandler();
            fileUtils = new FileUtils();
        }
        return instance;
    }

    public boolean isSaveSD() {
        return saveSD;
    }

    public void setSaveSD(boolean value) {
        saveSD = value;
    }

    /**
     * Serializes obj into the directory FileUtils returns for context; saveInCache picks this
     * target when saveSD is on and the name has a cacheable extension.
     */
    public void saveInCacheSD(Object obj, String file, Context context) {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(fileUtils.getFile(context), file));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in cache");
        } finally {
            // Closing the object stream also closes fos beneath it, so fos is closed directly only
            // when the ObjectOutputStream was never built, for example when writing its stream
            // header threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing saving in chache");

                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing saving in chache");
                }
            }
        }
    }


    /**
     * Same serialize-and-close pattern as saveInCacheSD, aimed at the app cache directory from
     * getCacheDir; this is the fallback for names no other rule matches.
     */
    public void saveInCacheInternal(Object obj, String file, Context context) {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(context.getCacheDir(), file));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in internal");

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in internal");
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in internal");
                }
            }
        }
    }

    /**
     * Writes through openFileOutput with mode 0, the private mode, so the file lands in the app's
     * files directory rather than a cache directory; saveInCache uses it for .alr names.
     */
    public void saveInCacheTelf(Object obj, String file, Context context) {
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = context.openFileOutput(file, 0);
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in cache phone");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in cache phone");
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in cache phone");
                }
            }
        }
    }

    // Cache public
    public void saveInCachePublic(Object obj, String file, Context context) {
        // Targets the directory from getExternalCacheDir; saveInCache uses it only for the exact
        // name ParametersSearch.ser.
        FileOutputStream fos = null;
        ObjectOutput out = null;
        try {
            fos = new FileOutputStream(new File(context.getExternalCacheDir(), file));
            out = new ObjectOutputStream(fos);
            out.writeObject(obj);
            out.close();
        } catch (IOException e) {
            Timber.d(e, "error saving in cache public");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in cache public");
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing in cache public");
                }
            }

        }
    }


    /**
     * The extension is the last four characters, except .fs, which is checked as three, so a name
     * shorter than four characters throws StringIndexOutOfBoundsException from substring.
     */
    public void saveInCache(Object obj, String file, Context context) {

        boolean isCachedFile = false;

        String extension = file.substring(file.length() - 4);

        if (extension.equals(".sug") || extension.equals(".srv") || extension.equals(".ser") || extension.equals(".jpg") || extension.equals(".rss") || file.substring(file.length() - 3).equals(".fs") || extension.equals(".png"))
            isCachedFile = true;

        // Order matters: the SD rule is tested first, so with saveSD on, ParametersSearch.ser,
        // being a .ser name, goes to the FileUtils directory, not the external cache; with saveSD
        // off, report.srv falls through to the internal cache and data.alr to openFileOutput.
        if (isSaveSD() && isCachedFile)
            saveInCacheSD(obj, file, context);
        else if (extension.equals(".alr"))
            saveInCacheTelf(obj, file, context);
        else if (file.equals("ParametersSearch.ser"))
            saveInCachePublic(obj, file, context);
        else
            saveInCacheInternal(obj, file, context);
    }

    /**
     * Opens the file from the place saveInCache would pick for that name, deserializes one object
     * and returns its toString; a missing file, unreadable stream or unknown class is logged and
     * yields null.
     */
    public String readCache(String file, Context context) {

        String result = null;
        InputStream fis = null;
        ObjectInputStream in;
        try {
            // Checks .alr before the SD rule, unlike saveInCache, but no .alr name matches the SD
            // extensions, so each name still resolves to the same place as on save.
            if (file.endsWith(".alr"))
                fis = context.openFileInput(file);
            else if (isSaveSD() && (file.endsWith(".sug") || file.endsWith(".srv") || file.endsWith(".ser") || file.endsWith(".jpg") || file.endsWith(".rss") || file.endsWith(".fs") || file.endsWith(".png")))
                fis = new FileInputStream(new File(fileUtils.getFile(context).getPath(), file));
            else if (file.equals("ParametersSearch.ser"))
                fis = new FileInputStream(new File(context.getExternalCacheDir(), file));
            else
                fis = new FileInputStream(new File(context.getCacheDir().getPath(), file));

            in = new ObjectInputStream(fis);
            result = in.readObject().toString();
            in.close();
        } catch (IOException | ClassNotFoundException e) {
            Timber.d(e, "error reading in cache");
        } finally {
            // Closing fis here covers the paths where building the ObjectInputStream or readObject
            // threw before in.close ran.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Timber.d(e, "error closing reading in cache");
                }
            }
        }
        return result;
    }
}

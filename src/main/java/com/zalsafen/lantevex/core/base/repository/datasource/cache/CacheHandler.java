/*
 * Serializes objects to files and reads them back, picking a directory from the file name's suffix
 * and from a saveSD flag shared through one lazily created instance. saveInCache routes each write
 * to one of four writers. The readers, the freshness check and the deletes look only in the
 * FileUtils.getFile directory or the app cache directory, chosen by saveSD at call time, so the
 * flag should hold the same value when a file is written and later read. Freshness compares a
 * file's modification time with ConstantsCache.TCACHE minutes.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.cache;

import android.content.Context;
import android.util.Log;

import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;

import com.zalsafen.lantevex.core.base.utils.file.FileUtils;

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

	private static final String TAG = "CacheHandler";
	/**
	 * Created on the first getInstance call and reused afterwards, so the saveSD setting is shared
	 * by every caller.
	 */
	private static CacheHandler instance;
	/**
	 * Starts false, so reads, checks and deletes use the app cache directory until setSaveSD(true)
	 * is called.
	 */
	private boolean saveSD = false;

	public static CacheHandler getInstance() {
		if (instance == null) {
			instance = new CacheHandler();
		}
		return instance;
	}

	public void setSaveSD(boolean saveSD) {
		this.saveSD = saveSD;
	}

	public boolean isSaveSD() {
		return saveSD;
	}

	/**
	 * Failures are only logged, so the caller gets no signal that nothing was written. The close
	 * in finally also covers the case where writeObject throws before the close in the try runs.
	 */
	public void saveInCacheSD(Object object, String filename, Context c) {
		ObjectOutput out = null;
		try {
			FileOutputStream f = new FileOutputStream(new File(FileUtils.getFile(c), filename));
			out = new ObjectOutputStream(f);
			out.writeObject(object);
			out.close();
		} catch (IOException oe) {
			Log.d(TAG, "error saving in cache", oe);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				Log.d(TAG, "error closing saving in chache", ex);
			}
		}
	}

	public void saveInCacheInternal(Object object, String filename, Context c) {
		ObjectOutput out = null;
		try {
			FileOutputStream fOut = new FileOutputStream(new File(c.getCacheDir(), filename));
			out = new ObjectOutputStream(fOut);
			out.writeObject(object);
			out.close();
		} catch (IOException ioe) {
			Log.d(TAG, "error saving in internal", ioe);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				Log.d(TAG, "error closing in internal", ex);
			}
		}
	}

	public void saveInCacheTelf(Object object, String filename, Context c) {
		ObjectOutput out = null;
		try {
			// Writes to the app's private files area through openFileOutput, replacing any
			// existing file. readCache and isCached never look in that area.
			FileOutputStream fOut = c.openFileOutput(filename, Context.MODE_PRIVATE);
			out = new ObjectOutputStream(fOut);
			out.writeObject(object);
			out.close();
		} catch (IOException ioe) {
			Log.d(TAG, "error saving in cache phone", ioe);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				Log.d(TAG, "error closing in cache phone", ex);
			}
		}
	}

	public void saveInCachePublic(Object object, String filename, Context c) {
		ObjectOutput out = null;
		try {
			FileOutputStream fOut = new FileOutputStream(new File(c.getExternalCacheDir(), filename));
			out = new ObjectOutputStream(fOut);
			out.writeObject(object);
			out.close();
		} catch (IOException ioe) {
			Log.d(TAG, "error saving in cache public", ioe);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				Log.d(TAG, "error closing in cache public", ex);
			}
		}
	}

	public void saveInCache(Object object, String filename, Context c) {
		Boolean ServerCache = false;
		// The name must have at least four characters, or substring throws. For example, "map.fs"
		// matches on its last three characters, while "alerts.alr" matches none of these suffixes.
		if ((filename.substring(filename.length() - 4)).equals(".sug") || (filename.substring(filename
	             .length() - 4)).equals(".srv") || (filename.substring(filename.length() - 4)).equals(".ser") || (filename.substring(filename
	             .length() - 4)).equals(".jpg") || (filename.substring(filename.length() - 4)).equals(".rss") || (filename.substring(filename
	             .length() - 3)).equals(".fs") || (filename.substring(filename.length() - 4)).equals(".png")) {
			ServerCache = true;
		}

		// Only the suffixes above go to the SD directory, and only while saveSD is set. Otherwise
		// ".alr" goes to private files, the exact name "ParametersSearch.ser" goes to external
		// cache, and all other names go to internal cache. With saveSD set, "ParametersSearch.ser"
		// still goes to SD because it ends in ".ser".
		if (isSaveSD() && ServerCache) {
			saveInCacheSD(object, filename, c);
		} else {
			if ((filename.substring(filename.length() - 4)).equals(".alr")) {
				saveInCacheTelf(object, filename, c);
			} else {
				if ((filename).equals("ParametersSearch.ser")) {
					saveInCachePublic(object, filename, c);
				} else {
					saveInCacheInternal(object, filename, c);
				}
			}
		}
	}

	/**
	 * Returns the toString of the deserialized object. A missing file, a read error or an unknown
	 * class all give null.
	 */
	public String readCache(String filename, Context c) {
		InputStream obj_is = null;
		ObjectInputStream in;
		String s = null;
		try {
			if (isSaveSD()) {
				obj_is = new FileInputStream(new File(FileUtils.getFile(c).getPath(), filename));
			} else {
				obj_is = new FileInputStream(new File(c.getCacheDir().getPath(), filename));
			}
			in = new ObjectInputStream(obj_is);
			Object obj = in.readObject();
			s = obj.toString();
			in.close();
		} catch (IOException ioe) {
			Log.d(TAG, "error reading in cache", ioe);
			return null;
		} catch (ClassNotFoundException cls) {
			Log.d(TAG, "error reading in cache", cls);
			return null;
		} finally {
			try {
				if (obj_is != null) {
					obj_is.close();
				}
			} catch (IOException ex) {
				Log.d(TAG, "error closing reading in cache", ex);
			}
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<PuntoFourSquare> readCacheFourSquare(String filename, Context c) {
		InputStream objInputStream = null;
		ObjectInputStream inFourSquare;
		ArrayList<PuntoFourSquare> cacheFourSquare = null;
		try {
			if (isSaveSD()) {
				objInputStream = new FileInputStream(new File(FileUtils.getFile(c).getPath(), filename));
			} else {
				objInputStream = new FileInputStream(new File(c.getCacheDir().getPath(), filename));
			}
			inFourSquare = new ObjectInputStream(objInputStream);
			// The cast is unchecked, so a list holding other element types only fails later, when
			// an element is used.
			cacheFourSquare = (ArrayList<PuntoFourSquare>) inFourSquare.readObject();
			inFourSquare.close();
		} catch (ClassNotFoundException e) {
			Log.d(TAG, "error reading four square", e);
			return null;
		} catch (IOException ex) {
			Log.d(TAG, "error reading in four square", ex);
			return null;
		} finally {
			try {
				if (objInputStream != null) {
					objInputStream.close();
				}
			} catch (IOException exc) {
				Log.d(TAG, "error closing reading in cache four square", exc);
			}
		}
		return cacheFourSquare;
	}

	/**
	 * A missing file has a lastModified of 0, so the age is huge and the result is false.
	 */
	public boolean isCached(String key, Context c) {
		File f;
		if (isSaveSD()) {
			f = new File(FileUtils.getFile(c).getPath() + "/" + key);
		} else {
			f = new File(c.getCacheDir().getPath() + "/" + key);
		}
		Date fecha = new Date(f.lastModified());
		Date currentTime = new Date();
		// Integer division truncates. For example, a file written 10 min 59 s ago counts as 10
		// minutes, and 10 <= 10 makes it fresh, while 11 minutes makes it stale.
		long minutos = ((currentTime.getTime() - fecha.getTime()) / 1000) / 60;

		if (minutos <= ConstantsCache.TCACHE) {
			return true;
		}

		return false;
	}

	/**
	 * Deletes every file ending in .ser, .jpg, .rss, .fs or .png, whatever its age. The .sug and
	 * .srv files are kept. It returns true whatever the individual deletes return.
	 */
	public boolean deleteCache(Context c) {
		File[] list;
		if (isSaveSD()) {
			File f = FileUtils.getFile(c);
			list = f.listFiles();
		} else {
			File f = c.getCacheDir();
			list = f.listFiles();
		}
		for (int i = 0; i < list.length; i++) {
			String nombre = list[i].getName();
			// The length guard keeps substring from throwing on short names.
			if ((nombre.length() >= 4)
					&& ((nombre.substring(nombre.length() - 4)).equals(".ser") || (nombre.substring(nombre.length() - 4)).equals(".jpg")
							|| (nombre.substring(nombre.length() - 4)).equals(".rss") || (nombre.substring(nombre.length() - 3)).equals(".fs") || (nombre.substring(
							nombre.length() - 4)).equals(".png"))) {
				list[i].delete();
			}
		}
		return true;
	}

	/**
	 * Uses the same suffix set as deleteCache but removes only files older than TCACHE minutes, so
	 * fresh entries survive.
	 */
	public void deleteCacheParcial(Context c) {
		File[] files;
		if (isSaveSD()) {
			File f = FileUtils.getFile(c);
			files = f.listFiles();
		} else {
			File f = c.getCacheDir();
			files = f.listFiles();
		}
		for (int i = 0; i < files.length; i++) {
			String filename = files[i].getName();
			FileUtils fu = new FileUtils();
			if ((fu.isExtension(filename, ".ser")) || (fu.isExtension(filename, ".jpg")) || (fu.isExtension(filename, ".rss"))
					|| (fu.isExtension(filename, ".fs"))
					|| (fu.isExtension(filename, ".png"))) {
				Date fecha = new Date(files[i].lastModified());
				Date currentTime = new Date();
				long minutos = ((currentTime.getTime() - fecha.getTime()) / 1000) / 60;
				if (minutos > ConstantsCache.TCACHE) {
					files[i].delete();
				}
			}
		}
	}
	
	/**
	 * Removes only the entry whose name equals file exactly, in whichever directory saveSD
	 * currently selects.
	 */
	public void deleteCacheFile(Context c, String file) {
		File[] list;
		if (isSaveSD()) {
			File f = FileUtils.getFile(c);
			list = f.listFiles();
		} else {
			File f = c.getCacheDir();
			list = f.listFiles();
		}
		for (int i = 0; i < list.length; i++) {
			String nombre = list[i].getName();
			if (nombre.equals(file)) {
				list[i].delete();
			}
		}
	}

}

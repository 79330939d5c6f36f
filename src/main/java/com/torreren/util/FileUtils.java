/*
 * File helpers for the app's storage. They copy an asset once into the files dir, delete or
 * measure a directory tree recursively, empty both cache dirs, and read an asset as UTF-8 text.
 * Both copies go through one 8 KB buffer loop. Errors are printed and swallowed, so callers see
 * them only as a missing file or a null string.
 */
package com.torreren.util;

import android.content.Context;

import com.torreren.application.MetroApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

	/** Copies an asset into the files dir unless a copy is already there. */
	public static void copyAssetToFiles(Context context, String name) {
		File file = new File(context.getFilesDir(), name);
		// An existing file of that name is kept as is, whatever its content.
		if (file.exists()) {
			return;
		}
		try {
			InputStream in = context.getAssets().open(name);
			OutputStream out = new FileOutputStream(file);
			copy(in, out);
			out.close();
			in.close();
		} catch (IOException e) {
			// Removes a partly written copy, so the next call tries again.
			file.delete();
			e.printStackTrace();
		}
	}

	/** Deletes what lies under path, and path itself when deleteThisPath. */
	public static void deleteFiles(String path, boolean deleteThisPath) {
		deleteFiles(new File(path), deleteThisPath);
	}

	private static void deleteFiles(File file, boolean deleteThisPath) {
		if (file == null) {
			return;
		}
		// listFiles is null for a plain file or an unreadable dir, so those go straight to the
		// delete step.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are always deleted and only the top path follows the flag:
				// deleteFiles("/a", false) empties /a but keeps it.
				deleteFiles(child, true);
			}
		}
		if (deleteThisPath) {
			file.delete();
		}
	}

	public static void deleteRecursive(String path) {
		deleteFiles(path, false);
	}

	/** Empties the internal and external cache dirs. */
	public static void clearCache(Context context) {
		deleteFiles(context.getCacheDir(), false);
		// getExternalCacheDir returns null when external storage is unavailable, and the null
		// check in deleteFiles covers that.
		deleteFiles(context.getExternalCacheDir(), false);
	}

	public static long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			// A plain file counts its own length and a dir counts the sum of its children, so an
			// empty dir counts 0.
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFolderSize(child);
		}
		return size;
	}

	public static String readAssetFile(String name) {
		try {
			InputStream in = MetroApp.appContext.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			// Decodes only once the whole asset is read, so a multi-byte character split across
			// buffers stays intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toUtf8(String text) {
		// Encodes and decodes with UTF-8, so text without unpaired surrogates comes back
		// unchanged.
		return new String(text.getBytes(Charset.forName("UTF-8")), Charset.forName("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}

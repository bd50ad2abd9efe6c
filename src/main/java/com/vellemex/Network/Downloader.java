/*
 * Copies the bytes at a URL into Reports.pdf under polymerupdate on external storage, replacing
 * any earlier file, on the calling thread. Errors are only printed. The file is created before the
 * URL is opened, so a failed download can leave it empty or partial.
 */
package com.vellemex.Network;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves a report PDF as polymerupdate/Reports.pdf on external storage, where ReportsAdapter opens it.
 */
public class Downloader {

	public static void downloadPdfContent(String link) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory() + "/polymerupdate/");
			dir.mkdirs();
			fos = new FileOutputStream(new File(dir, "Reports.pdf"));
			is = new URL(link).openStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = is.read(buffer)) != -1; ) fos.write(buffer, 0, n);
			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { if (fos != null) fos.close(); } catch (Exception e) { }
			try { if (is != null) is.close(); } catch (Exception e) { }
		}
	}
}

/*
 * Streams a file through a gzip encoder in 8192-byte chunks, then logs the source and target paths
 * under code 9999.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.log.ProcessLogger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a file into a gzip file.
 */
public class GzipUtils {

	private GzipUtils() {
	}

	public static void gzipFile(String srcPath, String destGzPath, ProcessLogger log) throws IOException {
		InputStream in = new FileInputStream(srcPath);
		try {
			// The output is closed in its own finally, before the input, and closing the GZIP
			// stream writes its trailer. The log line is reached only when the copy and both
			// closes succeed.
			OutputStream out = new GZIPOutputStream(new FileOutputStream(destGzPath));
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		log.write("9999", "File " + srcPath + " compresso in " + destGzPath);
	}
}

package app.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies every entry of a zip archive, with its bytes, into a folder.
 */
public class ZipExtractor {
    public final String zipPath;
    public final String destPath;
    /** The size of the copy buffer, in KiB. */
    public final int bufferKiB;

    public ZipExtractor(String zipPath, String destPath, int bufferKiB) {
        this.zipPath = zipPath;
        this.destPath = destPath;
        this.bufferKiB = bufferKiB;
    }

    /**
     * Creates the folders the entries need; an entry whose path leaves destPath stops the
     * extraction with an IOException before anything of it is written.
     */
    public void extract() throws IOException {
        String base = new File(destPath).getCanonicalPath();
        byte[] buffer = new byte[bufferKiB * 1024];
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(base, entry.getName());
                String path = target.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}

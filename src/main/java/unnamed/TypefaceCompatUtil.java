package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {

    /**
     * @return null if fails to create a file.
     */
    public static File createTempFile(Context context) {
        // The prefix carries the process and thread ids. Up to 100 suffixes (0 to 99) are tried,
        // because createNewFile fails when the name is already taken.
        final String prefix = ".font" + android.os.Process.myPid() + "-"
                + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(context.getCacheDir(), prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Continue trying the next file.
            }
        }

        return null;
    }

    /**
     * Create ByteBuffer from a given file
     *
     * @return null if given file is not mappable.
     */
    private static ByteBuffer mapFile(File file) {
        // A mapped buffer stays valid after its channel and stream are closed, so closing the
        // stream here is fine.
        try (FileInputStream istream = new FileInputStream(file)) {
            final FileChannel channel = istream.getChannel();
            final long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Create ByteBuffer from a given Uri
     *
     * @return null if given file is not mappable.
     */
    public static ByteBuffer mapUri(Context context, CancellationSignal cancellationSignal,
                                    final Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // A missing or unreadable Uri throws a FileNotFoundException, which is an IOException, so
        // it yields null like any other mapping failure.
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "r", cancellationSignal);
             FileInputStream istream = new FileInputStream(fd.getFileDescriptor())) {
            final FileChannel channel = istream.getChannel();
            final long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Create ByteBuffer from a given resources
     *
     * @return null if given file is not mappable.
     */
    public static ByteBuffer mapResource(Context context, Resources resources, int styleResId) {
        File tmpFile = createTempFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!TypefaceCompatUtil.copyResourceToFile(tmpFile, resources, styleResId)) {
                return null;
            }
            return TypefaceCompatUtil.mapFile(tmpFile);
        } finally {
            // The file is deleted in every case, including success. The returned mapping still
            // holds its content after the delete.
            tmpFile.delete();
        }
    }

    /**
     * Copy the given input stream into the given file.
     *
     * @param file a destination {@link File}.
     * @param is   a source {@link InputStream}.
     * @return true when input stream is copied into file successfully.
     */
    public static boolean copyToFile(File file, InputStream is) {
        // Overwrites the file instead of appending, copying in 1024-byte chunks. The input stream
        // is not closed here; the caller owns it.
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file, false);
            final byte[] buffer = new byte[1024];

            int readLen = 0;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * openRawResource throws a runtime exception for a missing id, and that propagates. The stream
     * is closed whenever it was opened.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            return copyToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Null-safe, and swallows IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore exception
            }
        }
    }
}

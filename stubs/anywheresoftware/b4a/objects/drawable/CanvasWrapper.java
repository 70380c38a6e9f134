// Stand-in for the B4A runtime: bitmaps decoded from the app's files.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/**
 * This stub has no canvas, only bitmaps, whereas the B4A Canvas draws lines, text and bitmaps onto
 * a view or bitmap.
 */
public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap bitmap;

        public void Initialize(String dir, String fileName) throws IOException {
            bitmap = decode(dir, fileName, new BitmapFactory.Options());
        }

        /** Decodes the file sampled down by powers of two, while it stays at least width x height. */
        public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(dir, fileName, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = decode(dir, fileName, options);
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        public Bitmap getObject() {
            return bitmap;
        }
    }
}

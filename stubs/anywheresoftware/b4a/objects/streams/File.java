// Stand-in for the B4A runtime: the app's files, here its assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only the assets folder and plain paths are handled, whereas the B4A File also offers internal
 * and external folders and writes, copies and deletes files.
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    /** The names in the folder, as Android lists them. */
    public static List ListFiles(String dir) throws IOException {
        List names = new List();
        names.Initialize();
        String[] files = dir.equals(ASSETS) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
        for (String name : files) {
            names.Add(name);
        }
        return names;
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName));
    }
}

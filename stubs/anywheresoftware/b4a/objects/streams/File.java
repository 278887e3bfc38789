package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Replacement of the runtime's File. DirAssets is the assets, the folder "ContentDir" means the name is
 * a content URI, and an empty folder means the name is a full path.
 */
public class File {
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    private static java.io.File file(String dir, String name) {
        return dir.length() == 0 ? new java.io.File(name) : new java.io.File(dir, name);
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static long Size(String dir, String name) {
        return file(dir, name).length();
    }

    public static long LastModified(String dir, String name) {
        return file(dir, name).lastModified();
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        if (dir.equals(getDirAssets()))
            in.setObject(BA.applicationContext.getAssets().open(name));
        else if (dir.equals("ContentDir"))
            in.setObject(BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name)));
        else
            in.setObject(new FileInputStream(file(dir, name)));
        return in;
    }

    /**
     * Neither stream is closed here, unlike the runtime's Copy2, which closes the input stream
     * once the copy ends.
     */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
    }

    /** Copies on a worker thread, then raises complete(success). */
    public static Object CopyAsync(final BA ba, final String dir1, final String name1, final String dir2,
            final String name2) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try (InputStream in = OpenInput(dir1, name1).getObject();
                        OutputStream out = new FileOutputStream(file(dir2, name2))) {
                    Copy2(in, out);
                } catch (Exception e) {
                    ok = false;
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", true, new Object[] {ok});
            }
        }).start();
        return sender;
    }

    /** Lists the folder on a worker thread, then raises complete(success, files). */
    public static Object ListFilesAsync(final BA ba, final String dir) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] names = file(dir, "").list();
                List l = new List();
                l.Initialize();
                if (names != null)
                    l.getObject().addAll(Arrays.asList(names));
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", true, new Object[] {names != null, l});
            }
        }).start();
        return sender;
    }
}

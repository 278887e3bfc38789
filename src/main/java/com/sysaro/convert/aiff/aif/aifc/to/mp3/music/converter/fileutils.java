/*
 * Helpers for passing files between this app and others. _getdisplayname asks the content resolver
 * for the name a provider shows for a URI, and _opensharefile hands a file from the app's internal
 * folder to another app through a chooser. _initialize must run before either method, because both
 * read the context of ba.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

public class fileutils {
    public BA ba;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this);
        return "";
    }

    // The name that the content provider gives the URI, "ERROR-ERROR" when it gives none.
    public String _getdisplayname(JavaObject _uri) throws Exception {
        String _name = "ERROR-ERROR";
        // Only DISPLAY_NAME is requested, so it is column 0; query returns null when the provider
        // gives no cursor.
        Cursor _cursor = ba.context.getContentResolver().query((Uri) _uri.getObject(),
                new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (_cursor != null) {
            // An empty cursor or a null name keeps the default.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _name = _cursor.getString(0);
            }
            _cursor.close();
        }
        return _name;
    }

    // Opens (ACTION_VIEW) or shares (ACTION_SEND) a file of File.DirInternal through the FileProvider.
    public String _opensharefile(boolean _open, String _filename) throws Exception {
        // The authority is the package name plus ".provider"; it must match the FileProvider
        // declared for the app, whose paths must cover the internal files folder.
        Uri _uri = FileProvider.getUriForFile(ba.context, B4AApplication.getPackageName() + ".provider",
                new java.io.File(File.getDirInternal(), _filename));
        Intent _i = new Intent(_open ? Intent.ACTION_VIEW : Intent.ACTION_SEND);
        if (_open) {
            _i.setDataAndType(_uri, "audio/mpeg");
        } else {
            _i.setType("audio/mpeg");
            _i.putExtra(Intent.EXTRA_STREAM, _uri);
        }
        // Without this grant the receiving app cannot read the content URI.
        _i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser's title is the file name.
        Common.StartActivity(ba, Intent.createChooser(_i, _filename));
        return "";
    }
}

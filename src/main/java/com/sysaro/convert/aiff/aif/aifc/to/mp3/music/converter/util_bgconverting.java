/*
 * A service that converts the files queued in _listfiletoconvert to MP3, using _audiobitrate and
 * _audiorate. Its create and start steps raise service_create and service_start the same way the
 * starter service does. _chuyendoilistfilehere does the work on a new thread, converting one file
 * at a time through _convertonefile. Progress goes back to the given module through
 * CallSubDelayed2, so the module's subs are called through the runtime rather than directly from
 * the worker thread.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;

public class util_bgconverting extends Service {
    public static util_bgconverting mostCurrent;
    public static BA processBA;
    /**
     * Created by _process_globals; callers fill the list and the two settings before starting a
     * conversion.
     */
    public static List _listfiletoconvert = null;
    public static String _audiobitrate = "";
    public static String _audiorate = "";

    public static Class<?> getObject() {
        return util_bgconverting.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "",
                    "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.util_bgconverting");
            processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (util_bgconverting) Create **");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (util_bgconverting) Start **");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _listfiletoconvert = new List();
        _audiobitrate = "";
        _audiorate = "";
        return "";
    }

    // Converts each listed file to File.DirInternal/<base name>.mp3 on a worker thread and reports to the module:
    // capnhatlbl_dangchuyen(name) before a file, update_value_convert_percent(done %) after it,
    // ket_thuc_chuyen_doi(success) at the end.
    public static String _chuyendoilistfilehere(final Object _module) throws Exception {
        // The list and the settings are copied before the thread starts, so changes made while it
        // runs do not affect this run.
        final ArrayList<Object> _files = new ArrayList<Object>(_listfiletoconvert.getObject());
        final String _bitrate = _audiobitrate;
        final String _rate = _audiorate;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean _thanhcong = true;
                // A failing file does not stop the loop; &= keeps the result false once any file
                // has failed.
                for (int _i = 0; _i < _files.size(); _i++) {
                    String _input = BA.ObjectToString(_files.get(_i));
                    try {
                        Common.CallSubDelayed2(processBA, _module, "capnhatlbl_dangchuyen", main._getfilename(_input));
                        // The output goes to File.DirInternal under the input's base name with
                        // ".mp3" added.
                        _thanhcong &= _convertonefile(_input,
                                File.Combine(File.getDirInternal(), main._getbasename(_input) + ".mp3"), _bitrate, _rate);
                    } catch (Exception e) {
                        // An exception from the callback or from the encoder is logged and counts
                        // as a failure.
                        BA.LogInfo(e.toString());
                        _thanhcong = false;
                    }
                    // An integer percentage of files done: with 3 files it reports 33, 66 and 100.
                    Common.CallSubDelayed2(processBA, _module, "update_value_convert_percent",
                            (_i + 1) * 100 / _files.size());
                }
                // With an empty list the loop does not run, and this reports true at once with no
                // percentage.
                Common.CallSubDelayed2(processBA, _module, "ket_thuc_chuyen_doi", _thanhcong);
            }
        }).start();
        return "";
    }

    // LAME's command line: the bitrate in kbit/s, and a resampling only when a rate is chosen.
    public static boolean _convertonefile(String _input, String _output, String _bitrate, String _rate)
            throws Exception {
        // Bitrate "128" and rate " 44.1 " give the arguments -b 128 --resample 44.1 input output.
        ArrayList<String> _args = new ArrayList<String>();
        _args.add("-b");
        _args.add(_bitrate);
        // A blank or spaces-only rate adds no --resample option; the bitrate is passed without
        // trimming.
        if (_rate.trim().length() > 0) {
            _args.add("--resample");
            _args.add(_rate.trim());
        }
        _args.add(_input);
        _args.add(_output);
        // The conversion counts as successful only when the exit code is 0.
        return new de.sciss.jump3r.Main().run(_args.toArray(new String[0])) == 0;
    }
}

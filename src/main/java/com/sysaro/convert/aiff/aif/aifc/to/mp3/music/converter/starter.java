/*
 * A background service that prepares process-wide state. onCreate makes its BA once, has main
 * initialize the process globals, and raises service_create, which initializes the shared
 * fileutils in _fileinfo. Each start command is passed on as service_start with its intent
 * wrapped, and no binding is offered.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class starter extends Service {
    public static starter mostCurrent;
    public static BA processBA;
    /**
     * Created by _process_globals and usable only after _service_create has initialized it with
     * processBA.
     */
    public static fileutils _fileinfo = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "", "com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter.starter");
            processBA.loadHtSubs(this.getClass());
        }
        // Runs on every create and before service_create, so the globals exist when that handler
        // runs.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
        // If the system kills the process, the service is not restarted for this start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service.
        return null;
    }

    public static String _decryptidads(String _text) throws Exception {
        return _text;
    }

    public static String _process_globals() throws Exception {
        _fileinfo = new fileutils();
        return "";
    }

    public static String _service_create() throws Exception {
        _fileinfo._initialize(processBA);
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
}

/*
 * The response body is kept in memory in _response, unlike HttpUtils2, which saves it to a
 * temporary file that GetString reads and Release deletes.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.nio.charset.StandardCharsets;

/** Replacement of the HttpUtils2 library's job class: Download fetches a URL, then raises jobdone(job) on the target. */
public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public String _link = "";
    public byte[] _response = null;

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        ba = new BA(_ba, this);
        _jobname = _name;
        this._target = _target;
        return "";
    }

    public String _download(String _link) throws Exception {
        this._link = _link;
        httputils2service._submitjob(this);
        return "";
    }

    public String _complete(boolean _ok, byte[] _data, String _error) throws Exception {
        _success = _ok;
        _response = _data;
        _errormessage = _error;
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    public String _getstring() throws Exception {
        return new String(_response, StandardCharsets.UTF_8);
    }

    public String _release() throws Exception {
        _response = null;
        return "";
    }
}

/*
 * Loads and shows an app-open ad through one interstitial wrapper: _fetchopenad loads it,
 * _background marks that the app left the foreground, and _showopenadifavailable shows it only
 * after such a mark. _initialize must come first, because it creates both the BA and the wrapper.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

public class adsutils {
    public BA ba;
    public AdViewWrapper.InterstitialAdWrapper _openad = null;
    public boolean _inbackground = false;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this);
        _openad = new AdViewWrapper.InterstitialAdWrapper();
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _fetchopenad(String _unitid, Object _module, String _eventname) throws Exception {
        _openad.Initialize(ba, _eventname, _unitid);
        _openad.LoadAd(ba);
        return "";
    }

    // Shows the open ad when the app comes back from the background and one is ready.
    public String _showopenadifavailable(int _delay) throws Exception {
        if (_inbackground && _openad.getReady()) {
            _openad.Show(ba);
        }
        // Cleared whether or not an ad was shown, so one trip to the background allows at most one
        // showing.
        _inbackground = false;
        return "";
    }

    public String _background() throws Exception {
        _inbackground = true;
        return "";
    }
}

package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

/** Replacement of the XUI Views library's utilities module: main only runs its process globals. */
public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}

/*
 * Holds no state: its process-globals step sets nothing and returns "".
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

public class utils {
    public static String _process_globals() throws Exception {
        return "";
    }
}

package b4a.StringFunctions2;

import anywheresoftware.b4a.BA;

/** Replacement of the StringFunctions2 library class. The code hides its strings; nothing here decodes them. */
public class stringfunctions2 {
    public BA ba;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this);
        return "";
    }

    public String _decrypt(String _text) throws Exception {
        return _text;
    }
}

/*
 * The button's colours and 6 dip corners are fixed here, and _designercreateview takes only the
 * base view and reads no designer properties, unlike the SwiftButton module, whose colours come
 * from those properties.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Replacement of the SwiftButton library module: a button custom view that builds itself on its layout
 * placeholder (a label with the button's word) and raises eventname_click on its module.
 */
public class swiftbutton {
    public BA ba;
    public B4XViewWrapper _mbase = null;
    public Object _mcallback = null;
    public String _meventname = "";

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this);
        _mcallback = _callback;
        _meventname = _eventname;
        _mbase = new B4XViewWrapper();
        return "";
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(Common.DipToCurrent(6));
        return g;
    }

    public String _designercreateview(Object _base) throws Exception {
        _mbase.setObject(_base);
        TextView v = (TextView) _base;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {-android.R.attr.state_enabled}, shape(0xFF9E9E9E));
        states.addState(new int[] {android.R.attr.state_pressed}, shape(0xFFB34700));
        states.addState(new int[0], shape(0xFFF57C00));
        v.setBackground(states);
        v.setTextColor(0xFFFFFFFF);
        v.setGravity(Gravity.CENTER);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Common.CallSubNew(ba, _mcallback, _meventname + "_click");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return "";
    }

    public String _setenabled(boolean _enabled) throws Exception {
        ((View) _mbase.getObject()).setEnabled(_enabled);
        return "";
    }
}

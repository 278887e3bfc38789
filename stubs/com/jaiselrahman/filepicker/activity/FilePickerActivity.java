package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.os.Bundle;

/** Plain stand-in for the file-picker library's activity: it lists no media and returns RESULT_CANCELED. */
public class FilePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Stands for Material's package-private DateFormatTextWatcher under its minified name: the text
 * field and date format that the invalid-format error runnable (ActionRunnable kind 2) reads.
 */
public abstract class a {
    public final TextInputLayout a;
    public final DateFormat e;

    protected a(TextInputLayout textInputLayout, DateFormat dateFormat) {
        this.a = textInputLayout;
        this.e = dateFormat;
    }

    /** Called after the invalid-format error is shown; does nothing unless overridden. */
    public void a() {
    }
}

/*
 * Stand-in for the end-icon part of Material's text field under the minified name of the app's
 * build (the served Material keeps it package-private as EndCompoundLayout): e is the end icon,
 * w its long-click listener. SwitchingCallback.refreshEndIcon refreshes the icon from it.
 */
package com.google.android.material.textfield

import android.view.View
import com.google.android.material.internal.CheckableImageButton

class a(@JvmField val e: CheckableImageButton, @JvmField val w: View.OnLongClickListener?)

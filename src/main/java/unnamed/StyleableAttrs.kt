package unnamed

import com.evneren.hope4d.R

/**
 * The styleable attribute arrays the app's custom views read (res/values/attrs.xml); indices are
 * the attrs' order there.
 */
object StyleableAttrs {
    val customSpinnerEditText: IntArray = R.styleable.CustomSpinnerEditText
    val customTextView: IntArray = R.styleable.CustomTextView
}

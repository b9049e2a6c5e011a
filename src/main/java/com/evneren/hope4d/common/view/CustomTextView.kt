/*
 * Shows a label and a value inside an inflated layout, with an optional start icon, and takes all
 * three from styled XML attributes once during construction. The view lookups must all succeed
 * before the attributes are read. Afterwards, callers only change the value's text and color.
 */
package com.evneren.hope4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evneren.hope4d.R
import com.google.android.material.textview.MaterialTextView
import unnamed.CustomTextViewBinding
import unnamed.StyleableAttrs
import unnamed.ThrowHelper
import unnamed.ViewFinder
import unnamed.setInvisibleOrGone

class CustomTextView @JvmOverloads constructor(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {

    val binding: CustomTextViewBinding

    /**
     * value of the text
     */
    val textValue: String
        get() = binding.valueTextView.text.toString()

    /**
     * Null clears the displayed value.
     */
    fun setTextValue(value: String?) {
            binding.valueTextView.text = value
        }

    /**
     * The binding is built before the attributes are read, because the attribute pass writes into
     * the bound views.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_text_view, this, false)
        addView(view)

        val labelTextView = findRequiredView(view, R.id.labelTextView) as MaterialTextView
        val startIconImageView = findRequiredView(view, R.id.startIconImageView) as ImageView
        val startIconLayout = findRequiredView(view, R.id.startIconLayout) as RelativeLayout
        val valueTextView = findRequiredView(view, R.id.valueTextView) as MaterialTextView

        binding = CustomTextViewBinding(
            view as LinearLayout, labelTextView, startIconImageView, startIconLayout, valueTextView,
        )

        // Resolves the attributes through the theme, so themed default values apply as well as
        // those written in XML.
        context.theme.obtainStyledAttributes(
            attr, StyleableAttrs.customTextView, 0, 0,
        ).apply {

            if (hasValue(0)) {
                labelTextView.text = getString(0)
            }

            if (hasValue(2)) {
                valueTextView.text = getString(2)
            }

            // A start icon attribute that yields no drawable passes false to setInvisibleOrGone
            // for the icon layout, while a real drawable shows it.
            if (hasValue(1)) {
                val drawable = getDrawable(1)
                if (drawable != null) {
                    startIconImageView.setImageDrawable(drawable)
                    startIconLayout.setVisibility(VISIBLE)
                } else {
                    startIconLayout.setInvisibleOrGone(false)
                }
            }
            recycle()
        }
    }

    /**
     * Returns the child or aborts construction; if ThrowHelper.fail returns, the
     * NullPointerException still stops it, so callers never receive null.
     */
    private fun findRequiredView(root: View, id: Int): View {
        val child: View? = ViewFinder.findChildViewById(root, id)
        if (child == null) {
            ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(id))
            throw NullPointerException()
        }
        return child
    }

    /**
     * change value of the text
     *
     * @param colorCode
     */
    fun setTextColor(colorCode: Int) {
        // Takes a resolved color value rather than a resource ID and recolors only the value text,
        // leaving the label unchanged.
        binding.valueTextView.setTextColor(colorCode)
    }
}

/*
 * Shows one of three "how to earn" steps picked by an integer passed in the fragment arguments,
 * with a title and image for that step. createBinding inflates the layout and resolves each
 * required child view, and onCreate reads the step index before onViewCreated uses it to toggle
 * the step sections and set the title and figure.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class HowToEarnFragment: BaseFragment() {
    /**
     * Stays null when the fragment has no arguments; in that case every step section is hidden and
     * the title and image are left unchanged.
     */
    var position: Int? = null

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): HowToEarnBinding? {
        val view = layoutInflater.inflate(R.layout.fragment_how_to_earn, container, false)
        // The variable i always holds the id of the view currently being looked up, so the error
        // below names the first one that is missing.
        var i = R.id.figureImageView
        val figureImageView = ViewBindings.findChildViewById<View>(view, R.id.figureImageView) as SimpleDraweeView?
        if (figureImageView != null) {
            i = R.id.stepOneLinearLayout
            val stepOneLinearLayout = ViewBindings.findChildViewById<View>(view, R.id.stepOneLinearLayout) as LinearLayout?
            if (stepOneLinearLayout != null) {
                i = R.id.stepThreeLinearLayout
                val stepThreeLinearLayout = ViewBindings.findChildViewById<View>(view, R.id.stepThreeLinearLayout) as LinearLayout?
                if (stepThreeLinearLayout != null) {
                    i = R.id.stepTwoLinearlayout
                    val stepTwoLinearLayout = ViewBindings.findChildViewById<View>(view, R.id.stepTwoLinearlayout) as LinearLayout?
                    if (stepTwoLinearLayout != null) {
                        i = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<View>(view, R.id.titleTextView) as MaterialTextView?
                        if (titleTextView != null) {
                            return HowToEarnBinding(view as NestedScrollView, figureImageView, stepOneLinearLayout, stepThreeLinearLayout, stepTwoLinearLayout, titleTextView)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of i identifies which view
        // the layout lacks.
        throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(i))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "INT" select
            // the first step.
            position = getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseViewBinding = binding as HowToEarnBinding
        val figureImageView = baseViewBinding.figureImageView
        val titleTextView = baseViewBinding.titleTextView
        // Exactly one section is shown for positions 0 to 2; any other value hides all three.
        ViewDialogUtils.setVisibleOrHidden(baseViewBinding.stepOneLinearLayout, position != null && position == 0, false)
        ViewDialogUtils.setVisibleOrHidden(baseViewBinding.stepTwoLinearLayout, position != null && position == 1, false)
        ViewDialogUtils.setVisibleOrHidden(baseViewBinding.stepThreeLinearLayout, position != null && position == 2, false)
        // Positions outside 0 to 2 keep the layout's default title and image.
        when (position) {
            0 -> {
                titleTextView.text = getString(R.string.step_with_value, 1)
                figureImageView.setImageDrawable(getSession().context.getDrawable(R.drawable.ic_how_to_earn_step_1))
            }
            1 -> {
                titleTextView.text = getString(R.string.my_referral_user)
                figureImageView.setImageDrawable(getSession().context.getDrawable(R.drawable.ic_how_to_earn_step_2))
            }
            2 -> {
                titleTextView.text = getString(R.string.bonus_commission)
                figureImageView.setImageDrawable(getSession().context.getDrawable(R.drawable.ic_how_to_earn_step_3))
            }
            else -> {
            }
        }
    }
}

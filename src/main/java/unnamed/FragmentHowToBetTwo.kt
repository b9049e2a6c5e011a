/*
 * Shows one of nine step layouts, picked by an integer taken from the fragment arguments.
 * inflateBinding inflates the layout and looks up the figure image, the nine step layouts and the
 * title in a fixed order. It returns a FragmentHowToBetTwoBinding only when every one of them is
 * found; otherwise it reports the first missing view and returns null. onCreate stores the step
 * number before any view exists. onViewCreated then uses it to show the matching layout and to set
 * that step's title and figure.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.evneren.hope4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class FragmentHowToBetTwo : BaseFragment() {

    /**
     * Zero-based step number. It stays null when the fragment has no arguments. Then, as with any
     * value outside 0..8, every step layout is hidden, no when branch matches, and the title and
     * figure are left unset.
     */
    var stepIndex: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding? {
        // The view is inflated without attaching it to the group. Its root must be a
        // NestedScrollView, because the binding constructor below casts it unchecked.
        val view = inflater.inflate(R.layout.fragment_how_to_bet_two, group, false)
        // Tracks the view being looked up so a missing one can be reported by its resource name
        var id = R.id.figureImageView
        // The lookups run one after another, and the first null ends the chain with id still
        // naming that view. For example, if stepFiveLinearLayout is absent, the chain stops there
        // and the report names R.id.stepFiveLinearLayout.
        val figureImageView = ViewFinder.findChild(view, R.id.figureImageView) as SimpleDraweeView?
        if (figureImageView != null) {
            id = R.id.stepEightLinearLayout
            val stepEightLinearLayout = ViewFinder.findChild(view, R.id.stepEightLinearLayout) as LinearLayout?
            if (stepEightLinearLayout != null) {
                id = R.id.stepFiveLinearLayout
                val stepFiveLinearLayout = ViewFinder.findChild(view, R.id.stepFiveLinearLayout) as LinearLayout?
                if (stepFiveLinearLayout != null) {
                    id = R.id.stepFourLinearLayout
                    val stepFourLinearLayout = ViewFinder.findChild(view, R.id.stepFourLinearLayout) as LinearLayout?
                    if (stepFourLinearLayout != null) {
                        id = R.id.stepNineLinearLayout
                        val stepNineLinearLayout = ViewFinder.findChild(view, R.id.stepNineLinearLayout) as LinearLayout?
                        if (stepNineLinearLayout != null) {
                            id = R.id.stepOneLinearLayout
                            val stepOneLinearLayout = ViewFinder.findChild(view, R.id.stepOneLinearLayout) as LinearLayout?
                            if (stepOneLinearLayout != null) {
                                id = R.id.stepSevenLinearLayout
                                val stepSevenLinearLayout = ViewFinder.findChild(view, R.id.stepSevenLinearLayout) as LinearLayout?
                                if (stepSevenLinearLayout != null) {
                                    id = R.id.stepSixLinearLayout
                                    val stepSixLinearLayout = ViewFinder.findChild(view, R.id.stepSixLinearLayout) as LinearLayout?
                                    if (stepSixLinearLayout != null) {
                                        id = R.id.stepThreeLinearLayout
                                        val stepThreeLinearLayout = ViewFinder.findChild(view, R.id.stepThreeLinearLayout) as LinearLayout?
                                        if (stepThreeLinearLayout != null) {
                                            id = R.id.stepTwoLinearlayout
                                            val stepTwoLinearLayout = ViewFinder.findChild(view, R.id.stepTwoLinearlayout) as LinearLayout?
                                            if (stepTwoLinearLayout != null) {
                                                id = R.id.titleTextView
                                                val titleTextView = ViewFinder.findChild(view, R.id.titleTextView) as MaterialTextView?
                                                if (titleTextView != null) {
                                                    // This is reached only when all eleven lookups
                                                    // succeeded. The root cast throws
                                                    // ClassCastException, rather than reporting, if the
                                                    // layout's root is some other type.
                                                    return FragmentHowToBetTwoBinding(
                                                        view as NestedScrollView, figureImageView,
                                                        stepEightLinearLayout, stepFiveLinearLayout,
                                                        stepFourLinearLayout, stepNineLinearLayout,
                                                        stepOneLinearLayout, stepSevenLinearLayout,
                                                        stepSixLinearLayout, stepThreeLinearLayout,
                                                        stepTwoLinearLayout, titleTextView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remembered id into its full resource name for the message. The
        // method then returns null, so callers of inflateBinding must cope with a missing binding.
        Failures.report("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the "INT" key is absent, so a Bundle without that key shows the
        // first step. Only a missing Bundle leaves stepIndex null.
        arguments?.let {
            stepIndex = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentHowToBetTwoBinding).apply {

            // The binding is assumed to be the FragmentHowToBetTwoBinding built above. Each layout
            // is visible only when its position equals stepIndex, so at most one shows. For
            // example, stepIndex 3 shows stepFourLinearLayout and hides the other eight.
            stepOneLinearLayout.setVisibleOrHidden(stepIndex == 0, false)
            stepTwoLinearLayout.setVisibleOrHidden(stepIndex == 1, false)
            stepThreeLinearLayout.setVisibleOrHidden(stepIndex == 2, false)
            stepFourLinearLayout.setVisibleOrHidden(stepIndex == 3, false)
            stepFiveLinearLayout.setVisibleOrHidden(stepIndex == 4, false)
            stepSixLinearLayout.setVisibleOrHidden(stepIndex == 5, false)
            stepSevenLinearLayout.setVisibleOrHidden(stepIndex == 6, false)
            stepEightLinearLayout.setVisibleOrHidden(stepIndex == 7, false)
            stepNineLinearLayout.setVisibleOrHidden(stepIndex == 8, false)

            // Titles mix formatted and fixed strings. Steps 0, 6 and 8 pass 1, 2 and 3 to
            // step_with_value, and steps 2, 3 and 5 pass 1, 2 and 3 to line_with_value. The other
            // three steps use plain strings. The figure drawable's suffix is always stepIndex + 1,
            // so case 4 loads ic_how_to_bet_two_step_5.
            when (stepIndex) {
                0 -> {
                    titleTextView.text = getString(R.string.step_with_value,1)
                    // Drawables are loaded through session.appContext rather than the fragment's
                    // own context.
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_1))
                }
                1 -> {
                    titleTextView.text = getString(R.string.keypad_function)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_2))
                }
                2 -> {
                    titleTextView.text = getString(R.string.line_with_value,1)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_3))
                }
                3 -> {
                    titleTextView.text = getString(R.string.line_with_value,2)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_4))
                }
                4 -> {
                    titleTextView.text = getString(R.string.buy_multiple_provider_hash12345)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_5))
                }
                5 -> {
                    titleTextView.text = getString(R.string.line_with_value,3)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_6))
                }
                6 -> {
                    titleTextView.text = getString(R.string.step_with_value,2)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_7))
                }
                7 -> {
                    titleTextView.text = getString(R.string.reorder_and_cancel)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_8))
                }
                8 -> {
                    titleTextView.text = getString(R.string.step_with_value,3)
                    figureImageView.setImageDrawable(session.appContext.getDrawable(R.drawable.ic_how_to_bet_two_step_9))
                }
            }
        }
    }

}

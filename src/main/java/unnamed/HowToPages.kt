package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.evneren.hope4d.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView

/** Runs [onClick] on each tap of this view (the walkthroughs' skip button). */
fun View.clicks(onClick: () -> Unit) = setOnClickListener { onClick() }

/** Page [index] of the 2D walkthrough (HowToBetTwoActivity): FragmentHowToBetTwo reading "INT". */
fun HowToBetTwoPageFragment(index: Int): FragmentHowToBetTwo =
    FragmentHowToBetTwo().apply { arguments = Bundle().apply { putInt("INT", index) } }

/** Page [index] of the how-to-earn walkthrough (HowToEarnActivity): HowToEarnFragment reading "INT". */
fun HowToEarnPageFragment(index: Int): HowToEarnFragment =
    HowToEarnFragment().apply { arguments = Bundle().apply { putInt("INT", index) } }

/** The title and figure of one walkthrough page (fragment_how_to_bet_page). */
class HowToBetPageBinding(
    private val rootView: NestedScrollView,
    val titleTextView: MaterialTextView,
    val figureImageView: SimpleDraweeView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): HowToBetPageBinding {
            val view = inflater.inflate(R.layout.fragment_how_to_bet_page, container, false)
            return HowToBetPageBinding(
                view as NestedScrollView,
                view.findViewById(R.id.titleTextView),
                view.findViewById(R.id.figureImageView),
            )
        }
    }
}

/**
 * Page "INT" of the 4D walkthrough (HowToBetActivity, six steps): the step title and its figure.
 */
open class HowToBetPageFragment() : BaseFragment() {

    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("INT", index) }
    }

    /** The figures of the steps, in order. */
    open val figures = intArrayOf(
        R.drawable.ic_how_to_bet_step_1, R.drawable.ic_how_to_bet_step_2, R.drawable.ic_how_to_bet_step_3,
        R.drawable.ic_how_to_bet_step_4, R.drawable.ic_how_to_bet_step_5, R.drawable.ic_how_to_bet_step_6,
    )

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        HowToBetPageBinding.inflate(inflater, parent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val index = arguments?.getInt("INT") ?: 0
        (binding as HowToBetPageBinding).apply {
            titleTextView.text = getString(R.string.step_with_value, (index + 1).toString())
            figureImageView.setImageDrawable(requireContext().getDrawable(figures[index]))
        }
    }
}

/** Page "INT" of the 3D walkthrough (HowToBetThreeActivity, six steps). */
class HowToBetThreePageFragment() : HowToBetPageFragment() {

    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("INT", index) }
    }

    override val figures = intArrayOf(
        R.drawable.ic_how_to_bet_three_step_1, R.drawable.ic_how_to_bet_three_step_2,
        R.drawable.ic_how_to_bet_three_step_3, R.drawable.ic_how_to_bet_three_step_4,
        R.drawable.ic_how_to_bet_three_step_5, R.drawable.ic_how_to_bet_three_step_6,
    )
}

/**
 * The walkthroughs' page callback: on the last page the skip button reads "done" in the primary
 * colour, on the others "skip" in the hint colour. Either way it closes the screen.
 */
class HowToBetPageCallback(val binding: ActivityHowToPlayBinding, val activity: BaseActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val last = (binding.viewPager2.adapter?.itemCount ?: 0) - 1
        binding.skipTextView.apply {
            if (position == last) {
                text = activity.getString(R.string.done)
                setTextColor(activity.getColor(R.color.color_primary))
            } else {
                text = activity.getString(R.string.skip)
                setTextColor(activity.getColor(R.color.color_hint_text))
            }
        }
    }
}

typealias HowToEarnPageCallback = HowToBetPageCallback

/** The walkthroughs' tab strip is a row of page dots: the tabs carry no text. */
class HowToBetTabConfiguration : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}

typealias HowToBetTwoTabConfiguration = HowToBetTabConfiguration

typealias HowToBetThreeTabConfiguration = HowToBetTabConfiguration

typealias HowToEarnTabConfiguration = HowToBetTabConfiguration

/** The missing-view report of FragmentHowToBetTwo's inlined binding (ErrorReporter.report). */
typealias Failures = ErrorReporter

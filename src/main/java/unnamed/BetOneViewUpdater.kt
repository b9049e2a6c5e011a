/*
 * Acts as an RxJava consumer that updates the bet screen, with the constructor's mode choosing how
 * every value is read. With mode 0 each value is a count: it rebuilds the row of number-entry
 * items, then shows or hides the option menus, containers and labels for that count. With any
 * other mode each value is a string amount, written into the total-cost text with a colour that
 * depends on whether it is empty. Item views are removed through binding but added and reset
 * through activity.binding and the activity.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.evneren.hope4d.R
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import io.reactivex.rxjava3.functions.Consumer
import unnamed.ViewDialogUtils.setInvisibleOrGone
import unnamed.ViewDialogUtils.setVisible

class BetOneViewUpdater(
val  binding: BetOneBinding,
val  activity: BetOneActivity,
val mode: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {

        when(mode){

            0 -> {
                // A mode-0 instance that receives anything other than an Int fails here with
                // ClassCastException.
                val size = value as Int

                binding.apply {
                    // Clearing first makes each value replace the row instead of appending to it.
                    // A size of 0 or less leaves the row empty, because repeat then runs no
                    // iterations.
                    viewGroupInputNumber.removeAllViews()
                    repeat(size) { // Dynamically add views based on the 'size'
                        // Inflated with a null parent, so layout params declared on the item's
                        // root are not applied; the weighted params below spread the items evenly.
                        val numberPadView = activity.layoutInflater.inflate(R.layout.item_number_set, null, false)
                        // Width 0 with weight 1 splits the row equally, so with size 4 each item
                        // takes a quarter of the width.
                        val params = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            weight = 1f
                        }
                        // These padding values are raw pixels, not density-scaled units.
                        numberPadView.setPadding(8, 8, 8, 8)
                        activity.binding.viewGroupInputNumber.addView(numberPadView, params)
                    }
                    // This runs only after all size items are in place, so the activity works
                    // against the rebuilt row.
                    activity.resetNumberViews(size)
                }

                activity.binding.apply {

                    // Only the else branch below uses this full list. The numbered cases pick
                    // their own views.
                    val allViews = arrayOf(
                        option1Menu,
                        option2Menu,
                        option3Menu,
                        option4Menu,
                        option5Menu,
                        option6Menu,
                        storedInfoTextView,
                        optionRA,
                        permutationButton,
                        hOptionRATextView,
                        headOptionPermutationTextView,
                        option1Container,
                        option2Container,
                        topMainLayout,
                        subAmountItemContainer,
                        superAmountItemContainer,
                    )

                    // Sizes 2, 3, 4 and 5 or 6 have their own layouts. Any other count, such as 0,
                    // 1 or 7, shows every view and switches the headers to the 3D strings.
                    when (size) {

                        // Size 2 hides all six option menus and the permutation button, and shows
                        // the five layout containers. The header texts are left as an earlier
                        // value set them.
                        2 -> {
                            val views = arrayOf(
                                option1Container,
                                option2Container,
                                topMainLayout,
                                subAmountItemContainer,
                                superAmountItemContainer,
                            )
                            setInvisibleOrGone(option1Menu, false)
                            setInvisibleOrGone(option2Menu, false)
                            setInvisibleOrGone(option3Menu, false)
                            setInvisibleOrGone(option4Menu, false)
                            setInvisibleOrGone(option5Menu, false)
                            setInvisibleOrGone(option6Menu, false)
                            setInvisibleOrGone(permutationButton, false)
                            views.forEach { view -> setVisible(view) }
                        }

                        // Size 3 shows menus 1 to 3 and the permutation button, hides menus 4 to
                        // 6, and sets both header labels to the non-3D strings.
                        3 -> { val views = arrayOf(
                            option1Container,
                            option2Container,
                            topMainLayout,
                            subAmountItemContainer,
                            superAmountItemContainer,
                        )
                            option1Menu.visibility = View.VISIBLE
                            option2Menu.visibility = View.VISIBLE
                            option3Menu.visibility = View.VISIBLE

                            setInvisibleOrGone(option4Menu, false)
                            setInvisibleOrGone(option5Menu, false)

                            permutationButton.visibility = View.VISIBLE
                            setInvisibleOrGone(option6Menu, false)

                            // Only sizes 3 and the else branch write these two headers. Sizes 2,
                            // 4, 5 and 6 keep whatever text the previous count left.
                            hOptionRATextView.text =  activity.getString(R.string.a)
                            headOptionPermutationTextView.text =  activity.getString(R.string.abc)

                            views.forEach { view -> setVisible(view) }
                        }

                        // Size 4 hides only the permutation button. All six menus, the stored
                        // info, the RA option and the containers become visible.
                        4 -> { setInvisibleOrGone(permutationButton, false)
                                arrayOf(
                                    option1Menu,
                                    option2Menu,
                                    option3Menu,
                                    option4Menu,
                                    option5Menu,
                                    option6Menu,
                                    storedInfoTextView,
                                    optionRA,
                                    option1Container,
                                    option2Container,
                                    topMainLayout,
                                    subAmountItemContainer,
                                    superAmountItemContainer,
                                ).forEach { view ->
                                    setVisible(view) }
                        }

                        // Sizes 5 and 6 keep only menu 1, menu 6 and the stored-info text visible.
                        // They also hide the five containers, including both amount containers and
                        // the top layout, unlike every other case.
                        5, 6 -> {
                            val views = arrayOf(
                                option1Container,
                                option2Container,
                                topMainLayout,
                                subAmountItemContainer,
                                superAmountItemContainer
                            )
                            option1Menu.visibility = View.VISIBLE
                            setInvisibleOrGone(option2Menu, false)
                            setInvisibleOrGone(option3Menu, false)
                            setInvisibleOrGone(option4Menu, false)
                            setInvisibleOrGone(option5Menu, false)
                            option6Menu.visibility = View.VISIBLE
                            setInvisibleOrGone(permutationButton, false)
                            storedInfoTextView.visibility = View.VISIBLE
                            setInvisibleOrGone(optionRA, false)
                            views.forEach { view -> setInvisibleOrGone(view, false) }
                        }

                        else -> {
                                    allViews.forEach { view ->
                                          setVisible(view) }
                                      hOptionRATextView.text =  activity.getString(R.string.a_3d)
                                      headOptionPermutationTextView.text =  activity.getString(R.string.abc_3d)
                        }
                    }

                }
            }

            else -> {
                // A non-zero mode expects String values. Any other type fails this cast.
                val amount = value as String

                binding.apply {
                    // The primary text colour, the non-empty check and the hint colour are passed
                    // to the activity, which picks the colour for the current amount.
                    totalCostTextView.setTextColor(
                        activity.getConditionalColor(R.color.color_primary_text,
                            amount.isNotEmpty(),
                            R.color.color_hint_text)
                    )
                    // An empty amount is shown as "0", so the text is never blank.
                    totalCostTextView.text = if (amount.isEmpty()) "0" else amount
                }
            }
        }
    }
}

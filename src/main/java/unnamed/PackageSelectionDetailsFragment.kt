/*
 * Shows the details of one package: its provider logos, plus prize, rebate and downline values in
 * separate text views. onCreate copies the fragment arguments into selectedPackage and
 * titleVisible with postValue. createBinding inflates the layout and resolves every child view.
 * onViewCreated reads the current values of both holders once to build the icons and fill the
 * text. Nothing here observes the holders, so later changes are not drawn until the view is
 * created again.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Package
import com.google.android.material.textview.MaterialTextView

class PackageSelectionDetailsFragment : BaseFragment() {

    /**
     * Holds the package to display; it is set from the "OBJECT" argument and read once in
     * onViewCreated.
     */
    @JvmField
    val selectedPackage = LiveDataFactory.obj<Package>()

    /**
     * Starts false, so the title stays hidden unless the "BOOLEAN" argument turns it on.
     */
    @JvmField
    val titleVisible = ObservableValue(false)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BaseBinding? {
        val view = inflater.inflate(R.layout.fragment_package_selection_details, container, false)
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.consolationBigTextView
        // Each lookup first stores its id in id, so when a view is missing and return@run leaves
        // the block, the error below names that exact view.
        run {
            val consolationBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineOneATextView
            val downlineOneATextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineOneBigTextView
            val downlineOneBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineOneSmallTextView
            val downlineOneSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineTwoATextView
            val downlineTwoATextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineTwoBigTextView
            val downlineTwoBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.downlineTwoSmallTextView
            val downlineTwoSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.firstATextView
            val firstATextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.firstBigTextView
            val firstBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.firstSmallTextView
            val firstSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.providerImageParentLayout
            val providerImageParentLayout =
                ViewLookup.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rebateATextView
            val rebateATextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.rebateBigTextView
            val rebateBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.rebateSmallTextView
            val rebateSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.secondBigTextView
            val secondBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.secondSmallTextView
            val secondSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.specialBigTextView
            val specialBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.thirdBigTextView
            val thirdBigTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.thirdSmallTextView
            val thirdSmallTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.titleTextView
            val titleTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // All twenty views were found, and the inflated root is cast to LinearLayout, so the
            // layout's root must be one.
            return FragmentPackageSelectionDetailsBinding(
                view as LinearLayout,
                consolationBigTextView,
                downlineOneATextView,
                downlineOneBigTextView,
                downlineOneSmallTextView,
                downlineTwoATextView,
                downlineTwoBigTextView,
                downlineTwoSmallTextView,
                firstATextView,
                firstBigTextView,
                firstSmallTextView,
                providerImageParentLayout,
                rebateATextView,
                rebateBigTextView,
                rebateSmallTextView,
                secondBigTextView,
                secondSmallTextView,
                specialBigTextView,
                thirdBigTextView,
                thirdSmallTextView,
                titleTextView,
            )
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // On Android 13 and later the typed BundleCompat getter is used. Older versions read
            // an untyped Parcelable and cast it, so a value of another type under "OBJECT" yields
            // null rather than an exception.
            val item =
                if (!Parcelable::class.java.isAssignableFrom(Package::class.java)) null
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat.getParcelable(it, "OBJECT", Package::class.java)
                else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>("OBJECT") as? Package)

            // A missing package leaves selectedPackage unset, so onViewCreated shows no icons and
            // leaves the text views as inflated.
            item?.let { item -> selectedPackage.postValue(item) }
            // getBoolean returns false when the key is absent.
            val titleVisible = it.getBoolean("BOOLEAN")
            // The label is needed because the local titleVisible shadows the field.
            this@PackageSelectionDetailsFragment.titleVisible.postValue(titleVisible)
            // Drops only the "LIST" entry from the arguments bundle.
            it.remove("LIST")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as FragmentPackageSelectionDetailsBinding

        // Clears icons from an earlier view creation so they are not added twice.
        binding.providerImageParentLayout.removeAllViews()

        // A null package or a null icon list yields an empty list, so no icons are added.
        for (drawableId in selectedPackage.value?.providerImageDrawableIdList ?: arrayListOf<Int?>()) {
            val imageView = ImageView(requireContext())

            // Each icon is square: 72 dp for the three listed logos, 86 dp for ic_gd_lottery, 60
            // dp for ic_app_logo and 44 dp for anything else.
            val layoutParams = when (drawableId) {
                R.drawable.ic_good_4d, R.drawable.ic_lucky_hari_hari, R.drawable.ic_perdana -> {
                    LinearLayout.LayoutParams(
                        dimensions.dpToPx(72f),
                        dimensions.dpToPx(72f),
                    )
                }

                R.drawable.ic_gd_lottery -> {
                    LinearLayout.LayoutParams(
                        dimensions.dpToPx(86f),
                        dimensions.dpToPx(86f),
                    )
                }

                R.drawable.ic_app_logo -> {
                    LinearLayout.LayoutParams(
                        dimensions.dpToPx(60f),
                        dimensions.dpToPx(60f),
                    )
                }

                else -> {
                    LinearLayout.LayoutParams(
                        dimensions.dpToPx(44f),
                        dimensions.dpToPx(44f),
                    )
                }
            }

            imageView.layoutParams = layoutParams
            // A null entry falls to the else branch above, so it still adds an empty 44 dp
            // ImageView.
            val image = drawableId?.let { session.context.getDrawable(it) }
            imageView.setImageDrawable(image)
            (binding as FragmentPackageSelectionDetailsBinding).providerImageParentLayout.addView(imageView)
        }



        // A null value counts as false, which keeps the title hidden.
        binding.titleTextView.setVisibleOrHidden(titleVisible.value == true, false)

        // Without a package, none of the texts below are set.
        selectedPackage.value?.let { pkg ->

            binding.titleTextView.text = getString(R.string.package_details_with_value, pkg.name)

            // FIRST POSITION
            binding.firstBigTextView.text = pkg.firstPosition?.first()
            // first() throws on an empty list, and get(1) or get(2) throw on a list shorter than
            // three. A non-null firstPosition therefore needs at least three entries, with index 0
            // going to the big view, 1 to the small view and 2 to the A view.
            binding.firstSmallTextView.text = pkg.firstPosition?.get(1)
            binding.firstATextView.text = pkg.firstPosition?.get(2)

            // Second
            binding.secondBigTextView.text = pkg.secondPosition?.first()
            // secondPosition needs at least two entries: index 0 goes to the big view and 1 to the
            // small view.
            binding.secondSmallTextView.text = pkg.secondPosition?.get(1)

            // Third
            binding.thirdBigTextView.text = pkg.thirdPosition?.first()
            // thirdPosition likewise needs at least two entries.
            binding.thirdSmallTextView.text = pkg.thirdPosition?.get(1)

            // Special
            binding.specialBigTextView.text = pkg.special?.first()

            // Consolation
            binding.consolationBigTextView.text = pkg.consolation?.first()

            // Rebate
            binding.rebateBigTextView.text = pkg.rebate?.first()
            // rebate follows the same three-entry layout as firstPosition.
            binding.rebateSmallTextView.text = pkg.rebate?.get(1)
            binding.rebateATextView.text = pkg.rebate?.get(2)

            // Downline One
            binding.downlineOneBigTextView.text = pkg.downlineOne?.first()
            // downlineOne needs three entries, mapped to the big, small and A views.
            binding.downlineOneSmallTextView.text = pkg.downlineOne?.get(1)
            binding.downlineOneATextView.text = pkg.downlineOne?.get(2)

            // Downline Two
            binding.downlineTwoBigTextView.text = pkg.downlineTwo?.first()
            // downlineTwo likewise needs three entries.
            binding.downlineTwoSmallTextView.text = pkg.downlineTwo?.get(1)
            binding.downlineTwoATextView.text = pkg.downlineTwo?.get(2)

        }
    }

}

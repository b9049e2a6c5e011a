/*
 * Runs a betting screen: it reads an optional ReBetCover from the launch intent, inflates
 * activity_bet_one by hand, checks that every required view exists, and then wires those views to
 * a BetOneViewModel resolved through Koin. Input goes one way: view clicks, adapter item clicks
 * and the activity's own relays are each subscribed to an action object built with the view model.
 * Output comes back the other way: the view model's streams are observed by objects that write
 * into the BetOneBinding or receive this activity. The relays and adapters held as fields are the
 * state shared between the activity, those observers and the adapter callbacks. Order inside
 * onCreate matters: binding is assigned only after every lookup succeeds, the number-set adapter
 * is emitted before the recycler reads it, and initRelay fires only after every subscription and
 * observer is registered.
 */
package com.evneren.hope4d.module.bet.ui.activity

import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.ReBetCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.A1AmountObserver
import unnamed.A2AmountAction
import unnamed.A2AmountObserver
import unnamed.A3AmountObserver
import unnamed.A4AmountObserver
import unnamed.A5AmountObserver
import unnamed.A6AmountAction
import unnamed.AbcAmountObserver
import unnamed.BackPressAction
import unnamed.BalanceObserver
import unnamed.BaseActivity
import unnamed.BetButtonAction
import unnamed.BetDateAction
import unnamed.BetDateDialogObserver
import unnamed.BetDateObserver
import unnamed.BetOneBinding
import unnamed.BetOneViewModel
import unnamed.BetRecyclerBinding
import unnamed.BetResultObserver
import unnamed.BetTypeLayoutObserver
import unnamed.BigAmountObserver
import unnamed.ClearButtonAction
import unnamed.CloseScreenObserver
import unnamed.ConfirmDialogObserver
import unnamed.CoverInputAction
import unnamed.ErrorDialogObserver
import unnamed.ErrorMessageObserver
import unnamed.EventRelay
import unnamed.FinishActivityObserver
import unnamed.HowToBetObserver
import unnamed.KeyboardBinding
import unnamed.KeyboardCollapseAction
import unnamed.KeyboardObserver
import unnamed.KeyboardVisibilityObserver
import unnamed.KeypadAddAction
import unnamed.KeypadClearAction
import unnamed.KeypadDeleteAction
import unnamed.KeypadFiveAction
import unnamed.KeypadFourAction
import unnamed.KeypadNineAction
import unnamed.KeypadOneAction
import unnamed.KeypadRollAction
import unnamed.KeypadThreeAction
import unnamed.KeypadTwoAction
import unnamed.KeypadZeroAction
import unnamed.NavigationObserver
import unnamed.NumberSetAdapter
import unnamed.NumberSetCallback
import unnamed.NumberSetObserver
import unnamed.NumberTextObserver
import unnamed.NumberTypeAdapter
import unnamed.NumberTypeListObserver
import unnamed.NumberTypeSelectAction
import unnamed.ParcelableExtraReader
import unnamed.PoolAdapter
import unnamed.PoolDialogObserver
import unnamed.PoolListObserver
import unnamed.PoolSelectAction
import unnamed.ProviderDialogObserver
import unnamed.ProviderListObserver
import unnamed.ProviderTabAdapter
import unnamed.ReceiptObserver
import unnamed.ResultConsumer
import unnamed.RelayUtils
import unnamed.SaveHandler
import unnamed.ScreenStateHandler
import unnamed.SelectedProviderObserver
import unnamed.SmallAmountObserver
import unnamed.SuccessDialogObserver
import unnamed.SuccessMessageObserver
import unnamed.ThrowHelper
import unnamed.ToolbarBackAction
import unnamed.ToolbarBalanceObserver
import unnamed.TaskDispatcher
import unnamed.ToolbarBinding
import unnamed.UiUpdateConsumer
import unnamed.ValueRelay
import unnamed.ViewExtensions
import unnamed.ViewFinder
import androidx.core.view.get

/**
 * Screen state lives in the public fields below, so observers and callbacks that are handed this
 * activity can reach it; the views themselves are built and wired entirely in onCreate.
 */
class BetOneActivity : BaseActivity() {

    /**
     * Assigned once in onCreate, after every view lookup has succeeded. Reading it earlier, for
     * example from onBackPressed before onCreate finishes, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BetOneBinding

    /**
     * Resolved lazily from Koin against this activity's viewModelStore, so the same instance comes
     * back after a configuration change for as long as the store lives. LazyThreadSafetyMode.NONE
     * takes no lock, so every access must stay on one thread. The first access is
     * setupViewModel(viewModel) in onCreate.
     */
    val viewModel: BetOneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BetOneViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Holds the ReBetCover read from the launch intent and stays empty when the intent carries
     * none. It is emitted before its subscription in onCreate, so CoverInputAction(vm, 0) receives
     * it only if the relay hands its latest value to late subscribers.
     */
    val coverRelay: ValueRelay<ReBetCover> = RelayUtils.createValueRelay()
    /**
     * countRelay and indexRelay are not emitted anywhere in this class. They are public inputs for
     * KeypadRollAction(vm, 0) and KeypadDeleteAction(vm, 0), fed by code that holds this activity.
     */
    val countRelay: ValueRelay<Int> = RelayUtils.createValueRelay()
    val indexRelay: ValueRelay<Int> = RelayUtils.createValueRelay()

    /**
     * These three relays start with an adapter instance. onCreate relies on that with !! when it
     * subscribes to the itemClicks of the pool and number-type adapters.
     */
    val poolAdapterRelay = ValueRelay(PoolAdapter())
    val providerTabAdapterRelay = ValueRelay(ProviderTabAdapter())
    val numberTypeAdapterRelay = ValueRelay(NumberTypeAdapter())
    /**
     * Starts empty and is filled in onCreate with an adapter whose NumberSetCallback holds this
     * activity. The saved-state hooks use ?. so that an empty relay is skipped.
     */
    val numberSetAdapterRelay: ValueRelay<NumberSetAdapter> = RelayUtils.createValueRelay()

    /**
     * numberSelectRelay, numberRemoveRelay, numberEditRelay, confirmRelay, positionRelay and
     * dismissRelay are not emitted in this class. backPressRelay is emitted only by onBackPressed.
     */
    val numberSelectRelay = EventRelay<Int>()
    val numberRemoveRelay = EventRelay<Int>()
    val numberEditRelay = EventRelay<Int>()
    val confirmRelay = EventRelay<Unit>()
    val positionRelay = EventRelay<Int>()
    val dismissRelay = EventRelay<Unit>()
    val backPressRelay = EventRelay<Unit>()

    /**
     * Emitted once from onDestroy, after the base teardown; nothing in this class subscribes to
     * it.
     */
    val destroyRelay: ValueRelay<Unit> = RelayUtils.createValueRelay()

    /** [color] when [condition] holds, else [otherColor], resolved for this screen. */
    fun getConditionalColor(color: Int, condition: Boolean, otherColor: Int): Int =
        getColor(if (condition) color else otherColor)

    companion object {
        /** The first position (CallbackDispatcher2 5). */
        const val ZERO = 0

        // Blocks item touches while the list is disabled; the blocking listener is kept in the view's tag
        @JvmStatic
        fun setRecyclerEnabled(view: RecyclerView, enabled: Boolean) {
            // isEnabled is set first because the blocker reads it live. The listener intercepts,
            // and so swallows, item touches only while the view stays disabled, and it goes quiet
            // as soon as isEnabled is true again.
            view.isEnabled = enabled
            if (!enabled) {
                // When onInterceptTouchEvent returns true, RecyclerView sends the rest of the
                // gesture to this listener's onTouchEvent. That method is empty, so blocked
                // touches are dropped instead of reaching items.
                val blocker = object : RecyclerView.OnItemTouchListener {
                    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }

                    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                        return !recyclerView.isEnabled
                    }
                }
                view.addOnItemTouchListener(blocker)
                // The tag is overwritten, so any earlier tag value is lost. Calling with false
                // twice attaches two blockers but only the newer one is remembered. The older one
                // stays attached, but it stops intercepting once isEnabled is true.
                view.tag = blocker
                return
            }
            // Re-enabling finds the blocker through the tag. A missing tag, or a tag that is not a
            // listener, means nothing is removed. The tag is not cleared, so a later enable call
            // tries to remove the same listener again.
            val blocker = view.tag as? RecyclerView.OnItemTouchListener
            if (blocker != null) {
                view.requestDisallowInterceptTouchEvent(true)
                view.removeOnItemTouchListener(blocker)
            }
        }
    }

    override fun toolbarTitle(): String {
        return ""
    }

    /**
     * Restores the first count children of numberSetParentLayout to the blank look: no background
     * on numberLayout, the text 0 in grey D9 and lineView hidden. A null or zero count does
     * nothing; for count = 3 the loop visits child indices 0, 1 and 2. The layout must have at
     * least count children, because the core-ktx get throws IndexOutOfBoundsException otherwise.
     * Each child must also contain numberLayout, numberTextView and lineView.
     */
    fun resetNumberViews(count: Int?) {
        val currentBinding = binding
        val total = count ?: 0
        for (i in 1..total) {
            val child = currentBinding.numberSetParentLayout[i - 1]
            child.findViewById<FrameLayout>(R.id.numberLayout).background = null
            val numberTextView: TextView = child.findViewById<MaterialTextView>(R.id.numberTextView)
            numberTextView.text = "0"
            numberTextView.setTextColor(resourceManager().context.getColor(R.color.color_grey_D9))
            ViewExtensions.hide(child.findViewById(R.id.lineView))
        }
    }

    override fun onBackPressed() {
        // The system back action leaves the screen only when the custom keyboard is GONE. While it
        // is VISIBLE or INVISIBLE, the press becomes a backPressRelay event, handled by
        // BackPressAction(vm, 1), and super is not called.
        if (binding.keyboardLayout.keyboardLayout.visibility == View.GONE) {
            super.onBackPressed()
            return
        }
        backPressRelay.emit(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The optional cover is read from the OBJECT extra before any view exists; the emission
        // into coverRelay does not depend on the layout.
        val launchIntent = intent
        if (launchIntent != null) {
            val type: KClass<*> = ReBetCover::class
            val extra: Any? = if (type == String::class) {
                launchIntent.getStringExtra("OBJECT")
            } else if (type == Int::class) {
                launchIntent.getIntExtra("OBJECT", 0)
            } else if (type == Double::class) {
                launchIntent.getDoubleExtra("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                launchIntent.getBooleanExtra("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(ReBetCover::class.java)) {
                // From API 33 the read goes through ParcelableExtraReader. Older releases use the
                // untyped getParcelableExtra with a safe cast, which yields null for a missing
                // extra or one of another class.
                if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableExtraReader.read(launchIntent)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? ReBetCover
                }
            } else {
                null
            }
            // Anything that is not a ReBetCover, including a missing extra, leaves coverRelay
            // untouched.
            val cover = extra as? ReBetCover
            if (cover != null) {
                coverRelay.emit(cover)
            }
        }

        // With a null parent, the root's layout_ attributes are not applied at inflation. The root
        // is later cast to LinearLayout for BetOneBinding, so the layout's root must be one.
        val view = layoutInflater.inflate(R.layout.activity_bet_one, null, false)
        // Each lookup ends onCreate through reportMissingView when its id is absent, so nothing
        // below, binding included, is set up for an incomplete layout. A view of the wrong class
        // fails differently: the nullable cast throws ClassCastException instead.
        val a1AmountTextView = ViewFinder.findChildViewById(view, R.id.a1AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a1AmountTextView)
        val a1LinearLayout = ViewFinder.findChildViewById(view, R.id.a1LinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a1LinearLayout)
        val a2AmountTextView = ViewFinder.findChildViewById(view, R.id.a2AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a2AmountTextView)
        val a2LinearLayout = ViewFinder.findChildViewById(view, R.id.a2LinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a2LinearLayout)
        val a3AmountTextView = ViewFinder.findChildViewById(view, R.id.a3AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a3AmountTextView)
        val a3LinearLayout = ViewFinder.findChildViewById(view, R.id.a3LinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a3LinearLayout)
        val a4AmountTextView = ViewFinder.findChildViewById(view, R.id.a4AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a4AmountTextView)
        val a4LinearLayout = ViewFinder.findChildViewById(view, R.id.a4LinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a4LinearLayout)
        val a5AmountTextView = ViewFinder.findChildViewById(view, R.id.a5AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a5AmountTextView)
        val a5LinearLayout = ViewFinder.findChildViewById(view, R.id.a5LinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a5LinearLayout)
        val a6AbcLinearLayout = ViewFinder.findChildViewById(view, R.id.a6AbcLinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.a6AbcLinearLayout)
        val a6AmountTextView = ViewFinder.findChildViewById(view, R.id.a6AmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a6AmountTextView)
        // The result is discarded; this lookup only enforces that a6CardView exists with the
        // expected type. abcCardView, abcDividerView, keypadRoll and rootLayout below are checked
        // the same way.
        ViewFinder.findChildViewById(view, R.id.a6CardView) as LinearLayout?
            ?: return reportMissingView(view, R.id.a6CardView)
        val a6LabelTextView = ViewFinder.findChildViewById(view, R.id.a6LabelTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.a6LabelTextView)
        val abcAmountTextView = ViewFinder.findChildViewById(view, R.id.abcAmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.abcAmountTextView)
        ViewFinder.findChildViewById(view, R.id.abcCardView) as LinearLayout?
            ?: return reportMissingView(view, R.id.abcCardView)
        ViewFinder.findChildViewById(view, R.id.abcDividerView)
            ?: return reportMissingView(view, R.id.abcDividerView)
        val abcLabelTextView = ViewFinder.findChildViewById(view, R.id.abcLabelTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.abcLabelTextView)
        val betButton = ViewFinder.findChildViewById(view, R.id.betButton) as MaterialButton?
            ?: return reportMissingView(view, R.id.betButton)
        val betDateLayout = ViewFinder.findChildViewById(view, R.id.betDateLayout) as MaterialTextView?
            ?: return reportMissingView(view, R.id.betDateLayout)
        // The recycler section is included as its own layout, so its root is wrapped in a
        // BetRecyclerBinding. The number-set adapter is later attached to that binding's
        // recyclerView.
        val betOneRecyclerView = ViewFinder.findChildViewById(view, R.id.betOneRecyclerViewLayout)
            ?: return reportMissingView(view, R.id.betOneRecyclerViewLayout)
        val betOneRecyclerViewLayout = BetRecyclerBinding.bind(betOneRecyclerView)
        val bigAmountTextView = ViewFinder.findChildViewById(view, R.id.bigAmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.bigAmountTextView)
        val bigLinearLayout = ViewFinder.findChildViewById(view, R.id.bigLinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.bigLinearLayout)
        val bigSmallLinearLayout = ViewFinder.findChildViewById(view, R.id.bigSmallLinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.bigSmallLinearLayout)
        val boxCardView = ViewFinder.findChildViewById(view, R.id.boxCardView) as MaterialCardView?
            ?: return reportMissingView(view, R.id.boxCardView)
        val boxDividerView = ViewFinder.findChildViewById(view, R.id.boxDividerView)
            ?: return reportMissingView(view, R.id.boxDividerView)
        val boxTextView = ViewFinder.findChildViewById(view, R.id.boxTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.boxTextView)
        val clearButton = ViewFinder.findChildViewById(view, R.id.clearButton) as MaterialButton?
            ?: return reportMissingView(view, R.id.clearButton)
        val iBoxCardView = ViewFinder.findChildViewById(view, R.id.iBoxCardView) as MaterialCardView?
            ?: return reportMissingView(view, R.id.iBoxCardView)
        val iBoxTextView = ViewFinder.findChildViewById(view, R.id.iBoxTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.iBoxTextView)
        val iboxDividerView = ViewFinder.findChildViewById(view, R.id.iboxDividerView)
            ?: return reportMissingView(view, R.id.iboxDividerView)
        // The keypad lookups below search only inside keyboardView, not the whole screen, so the
        // keypad ids must live in the included keyboard layout.
        val keyboardView = ViewFinder.findChildViewById(view, R.id.keyboardLayout)
            ?: return reportMissingView(view, R.id.keyboardLayout)

        // This is a non-null cast: if the keyboard root is not a LinearLayout it throws
        // ClassCastException, before any keypad lookup can reach reportMissingView.
        val keyboardRoot = keyboardView as LinearLayout
        val keypad0 = ViewFinder.findChildViewById(keyboardView, R.id.keypad0) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad0)
        val keypad1 = ViewFinder.findChildViewById(keyboardView, R.id.keypad1) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad1)
        val keypad2 = ViewFinder.findChildViewById(keyboardView, R.id.keypad2) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad2)
        val keypad3 = ViewFinder.findChildViewById(keyboardView, R.id.keypad3) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad3)
        val keypad4 = ViewFinder.findChildViewById(keyboardView, R.id.keypad4) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad4)
        val keypad5 = ViewFinder.findChildViewById(keyboardView, R.id.keypad5) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad5)
        val keypad6 = ViewFinder.findChildViewById(keyboardView, R.id.keypad6) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad6)
        val keypad7 = ViewFinder.findChildViewById(keyboardView, R.id.keypad7) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad7)
        val keypad8 = ViewFinder.findChildViewById(keyboardView, R.id.keypad8) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad8)
        val keypad9 = ViewFinder.findChildViewById(keyboardView, R.id.keypad9) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypad9)
        val keypadAdd = ViewFinder.findChildViewById(keyboardView, R.id.keypadAdd) as ImageView?
            ?: return reportMissingView(keyboardView, R.id.keypadAdd)
        val keypadAddLinearLayout = ViewFinder.findChildViewById(keyboardView, R.id.keypadAddLinearLayout) as LinearLayout?
            ?: return reportMissingView(keyboardView, R.id.keypadAddLinearLayout)
        val keypadBack = ViewFinder.findChildViewById(keyboardView, R.id.keypadBack) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypadBack)
        val keypadClear = ViewFinder.findChildViewById(keyboardView, R.id.keypadClear) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypadClear)
        val keypadCollapseKeyboardImageView =
            ViewFinder.findChildViewById(keyboardView, R.id.keypadCollapseKeyboardImageView) as ImageView?
                ?: return reportMissingView(keyboardView, R.id.keypadCollapseKeyboardImageView)
        val keypadDelete = ViewFinder.findChildViewById(keyboardView, R.id.keypadDelete) as ImageView?
            ?: return reportMissingView(keyboardView, R.id.keypadDelete)
        val keypadNext = ViewFinder.findChildViewById(keyboardView, R.id.keypadNext) as ImageView?
            ?: return reportMissingView(keyboardView, R.id.keypadNext)
        val keypadPlus = ViewFinder.findChildViewById(keyboardView, R.id.keypadPlus) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypadPlus)
        ViewFinder.findChildViewById(keyboardView, R.id.keypadRoll) as LottieAnimationView?
            ?: return reportMissingView(keyboardView, R.id.keypadRoll)
        val keypadRollLayout = ViewFinder.findChildViewById(keyboardView, R.id.keypadRollLayout) as LinearLayout?
            ?: return reportMissingView(keyboardView, R.id.keypadRollLayout)
        val keypadSave = ViewFinder.findChildViewById(keyboardView, R.id.keypadSave) as MaterialTextView?
            ?: return reportMissingView(keyboardView, R.id.keypadSave)
        val keypadSaveLinearLayout = ViewFinder.findChildViewById(keyboardView, R.id.keypadSaveLinearLayout) as LinearLayout?
            ?: return reportMissingView(keyboardView, R.id.keypadSaveLinearLayout)
        // keyboardRoot fills both of the first two constructor arguments, so the one LinearLayout
        // serves as the binding root and as a second field of the binding.
        val keyboardBinding = KeyboardBinding(
            keyboardRoot, keyboardRoot, keypad0,
            keypad1, keypad2, keypad3, keypad4, keypad5,
            keypad6, keypad7, keypad8, keypad9, keypadAdd,
            keypadAddLinearLayout, keypadBack, keypadClear, keypadCollapseKeyboardImageView, keypadDelete,
            keypadNext, keypadPlus, keypadRollLayout, keypadSave,
            keypadSaveLinearLayout
        )

        val nestedScrollView = ViewFinder.findChildViewById(view, R.id.nestedScrollVIew) as NestedScrollView?
            ?: return reportMissingView(view, R.id.nestedScrollVIew)
        val numberSetCardView = ViewFinder.findChildViewById(view, R.id.numberSetCardView) as MaterialCardView?
            ?: return reportMissingView(view, R.id.numberSetCardView)
        val numberSetParentLayout = ViewFinder.findChildViewById(view, R.id.numberSetParentLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.numberSetParentLayout)
        val numberTypeRecyclerView = ViewFinder.findChildViewById(view, R.id.numberTypeRecyclerView) as RecyclerView?
            ?: return reportMissingView(view, R.id.numberTypeRecyclerView)
        val poolRecyclerView = ViewFinder.findChildViewById(view, R.id.poolRecyclerView) as RecyclerView?
            ?: return reportMissingView(view, R.id.poolRecyclerView)
        val providerTabRecyclerView = ViewFinder.findChildViewById(view, R.id.providerTabRecyclerView) as RecyclerView?
            ?: return reportMissingView(view, R.id.providerTabRecyclerView)
        val providerView = ViewFinder.findChildViewById(view, R.id.providerView)
            ?: return reportMissingView(view, R.id.providerView)
        ViewFinder.findChildViewById(view, R.id.rootLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.rootLayout)
        val rvCardView = ViewFinder.findChildViewById(view, R.id.rvCardView) as MaterialCardView?
            ?: return reportMissingView(view, R.id.rvCardView)
        val rvTextView = ViewFinder.findChildViewById(view, R.id.rvTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.rvTextView)
        val smallAmountTextView = ViewFinder.findChildViewById(view, R.id.smallAmountTextView) as MaterialTextView?
            ?: return reportMissingView(view, R.id.smallAmountTextView)
        val smallLinearLayout = ViewFinder.findChildViewById(view, R.id.smallLinearLayout) as LinearLayout?
            ?: return reportMissingView(view, R.id.smallLinearLayout)
        val toolbarView = ViewFinder.findChildViewById(view, R.id.toolbarLayout)
            ?: return reportMissingView(view, R.id.toolbarLayout)

        // The toolbar lookups search only inside toolbarView, so these ids must belong to the
        // included toolbar layout.
        val backImageView = ViewFinder.findChildViewById(toolbarView, R.id.backImageView) as ImageView?
            ?: return reportMissingView(toolbarView, R.id.backImageView)
        val balanceTextView = ViewFinder.findChildViewById(toolbarView, R.id.balanceTextView) as MaterialTextView?
            ?: return reportMissingView(toolbarView, R.id.balanceTextView)
        val toolbarRoot = toolbarView as LinearLayout
        val howToBetImageView = ViewFinder.findChildViewById(toolbarView, R.id.howToBetImageView) as ImageView?
            ?: return reportMissingView(toolbarView, R.id.howToBetImageView)
        val titleTextView = ViewFinder.findChildViewById(toolbarView, R.id.titleTextView) as MaterialTextView?
            ?: return reportMissingView(toolbarView, R.id.titleTextView)
        val toolbarRefreshImageView = ViewFinder.findChildViewById(toolbarView, R.id.toolbarRefreshImageView) as ImageView?
            ?: return reportMissingView(toolbarView, R.id.toolbarRefreshImageView)
        val toolbarBinding = ToolbarBinding(
            toolbarRoot, backImageView, balanceTextView,
            howToBetImageView, titleTextView, toolbarRefreshImageView
        )

        // Every lookup has succeeded by now. The inflated root is cast to LinearLayout here, which
        // throws ClassCastException if the layout root is another type.
        val newBinding = BetOneBinding(
            view as LinearLayout, a1AmountTextView,
            a1LinearLayout, a2AmountTextView, a2LinearLayout, a3AmountTextView, a3LinearLayout,
            a4AmountTextView, a4LinearLayout, a5AmountTextView, a5LinearLayout, a6AbcLinearLayout,
            a6AmountTextView, a6LabelTextView, abcAmountTextView, abcLabelTextView, betButton,
            betDateLayout, betOneRecyclerViewLayout, bigAmountTextView, bigLinearLayout, bigSmallLinearLayout,
            boxCardView, boxDividerView, boxTextView, clearButton, iBoxCardView,
            iBoxTextView, iboxDividerView, keyboardBinding, nestedScrollView, numberSetCardView,
            numberSetParentLayout, numberTypeRecyclerView, poolRecyclerView, providerTabRecyclerView,
            providerView, rvCardView, rvTextView, smallAmountTextView,
            smallLinearLayout, toolbarBinding
        )

        // The title comes from bet_now on the toolbar inflated with this layout, not from
        // toolbarTitle.
        titleTextView.text = getString(R.string.bet_now)
        poolRecyclerView.adapter = poolAdapterRelay.getValue()
        initBaseViews()
        // This horizontal manager refuses horizontal scrolling: the tabs sit in one row but cannot
        // be dragged, so tabs beyond the visible width cannot be scrolled into view.
        providerTabRecyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        providerTabRecyclerView.adapter = providerTabAdapterRelay.getValue()
        numberTypeRecyclerView.adapter = numberTypeAdapterRelay.getValue()
        // Must run before the next line reads the relay. Reading the still-empty relay would leave
        // the recycler with no adapter.
        numberSetAdapterRelay.emit(NumberSetAdapter(NumberSetCallback(this)))
        betOneRecyclerViewLayout.recyclerView.adapter = numberSetAdapterRelay.getValue()
        // LayoutTransition leaves CHANGING off by default; enabling it animates child size and
        // position changes that are not adds or removes. layoutTransition is dereferenced without
        // a null check, so both containers need an existing transition, such as one from
        // animateLayoutChanges in the layout.
        nestedScrollView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        keyboardBinding.keyboardLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Assigned only now, after every lookup, and before setupContentView and the observers
        // that capture it.
        binding = newBinding
        setupContentView(binding)
        // This is the first access of viewModel, so the lazy Koin resolution happens here.
        setupViewModel(viewModel)

        // Inputs
        val inputBinding = binding
        val toolbar = inputBinding.toolbarLayout
        val keyboard = inputBinding.keyboardLayout
        val vm = viewModel
        // The lifecycle handle is given to the view model before any subscription is registered.
        vm.lifecycleRelay.emit(lifecycleHandle())
        // Each subscribe pairs an input stream with an action built from vm and an int. One action
        // class recurs with different ints on unrelated inputs: CoverInputAction gets 0 for
        // coverRelay, 2 for the how-to-bet icon and 1 for keypadPlus. An action's class name
        // therefore does not identify its input; read the class and the int together.
        vm.subscribe(coverRelay, CoverInputAction(vm, 0))
        // initRelay is emitted only at the last line of onCreate, after this subscription already
        // exists.
        vm.subscribe(initRelay, KeyboardCollapseAction(vm, 2))
        vm.subscribe(retryRelay, BackPressAction(vm, 2))
        vm.subscribe(refreshRelay, KeypadZeroAction(vm, 2))
        // The number after each view is the window passed to throttleClicks: 500L on most views,
        // but 0L on the digit keys and on plus, next, roll and delete.
        vm.subscribe(RelayUtils.throttleClicks(toolbar.howToBetImageView, 500L), CoverInputAction(vm, 2))
        vm.subscribe(RelayUtils.throttleClicks(toolbar.backImageView, 500L), ToolbarBackAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.betDateLayout, 500L), BetDateAction(vm, 0))
        // countRelay and indexRelay receive values only from outside this class.
        vm.subscribe(countRelay, KeypadRollAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.providerView, 500L), KeypadAddAction(vm, 0))
        vm.subscribe(indexRelay, KeypadDeleteAction(vm, 0))
        vm.subscribe(
            RelayUtils.throttleClicks(keyboard.keypadCollapseKeyboardImageView, 500L),
            KeyboardCollapseAction(vm, 1)
        )
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad1, 0L), KeypadOneAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad2, 0L), KeypadTwoAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad3, 0L), KeypadThreeAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad4, 0L), KeypadFourAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad5, 0L), KeypadFiveAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad6, 0L), ToolbarBackAction(vm, 2))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad7, 0L), BetButtonAction(vm, 2))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad8, 0L), ClearButtonAction(vm, 2))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad9, 0L), KeypadNineAction(vm, 2))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypad0, 0L), KeypadZeroAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadPlus, 0L), CoverInputAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadNext, 0L), BetDateAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadRollLayout, 0L), KeypadRollAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadAdd, 500L), KeypadAddAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadDelete, 0L), KeypadDeleteAction(vm, 1))
        // ScreenStateHandler and SaveHandler take the int first and the view model second, the
        // reverse of the action classes. The same two classes are also used below as observers,
        // built with the binding or the activity.
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadBack, 500L), ScreenStateHandler(3, vm))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadSave, 500L), SaveHandler(2, vm))
        vm.subscribe(RelayUtils.throttleClicks(keyboard.keypadClear, 500L), KeypadClearAction(vm, 1))
        // The !! relies on the adapters given to these relays in their field initializers.
        // itemClicks of the pool and number-type adapters feed PoolSelectAction and
        // NumberTypeSelectAction directly.
        vm.subscribe(poolAdapterRelay.getValue()!!.itemClicks, PoolSelectAction(vm, 0))
        vm.subscribe(numberTypeAdapterRelay.getValue()!!.itemClicks, NumberTypeSelectAction(vm, 0))
        // These three number relays receive values only from outside this class; each leads to a
        // different action with the int 0.
        vm.subscribe(numberSelectRelay, KeyboardCollapseAction(vm, 0))
        vm.subscribe(numberRemoveRelay, BackPressAction(vm, 0))
        vm.subscribe(numberEditRelay, KeypadZeroAction(vm, 0))
        // A click anywhere on nestedScrollView is an input in its own right, separate from the
        // individual amount fields below.
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.nestedScrollView, 500L), KeypadClearAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.rvTextView, 500L), KeypadFourAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.boxTextView, 500L), KeypadFiveAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.iBoxTextView, 500L), ToolbarBackAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.bigAmountTextView, 500L), BetButtonAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.smallAmountTextView, 500L), ClearButtonAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a1AmountTextView, 500L), KeypadNineAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a2AmountTextView, 500L), A2AmountAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a3AmountTextView, 500L), PoolSelectAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a4AmountTextView, 500L), NumberTypeSelectAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a5AmountTextView, 500L), KeypadOneAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.a6AmountTextView, 500L), A6AmountAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.abcAmountTextView, 500L), KeypadTwoAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.betButton, 500L), BetButtonAction(vm, 0))
        vm.subscribe(RelayUtils.throttleClicks(inputBinding.clearButton, 500L), ClearButtonAction(vm, 0))
        // confirmRelay, positionRelay and dismissRelay are fed from outside this class.
        // backPressRelay is fed by onBackPressed while the keyboard is shown.
        vm.subscribe(confirmRelay, KeypadNineAction(vm, 0))
        vm.subscribe(positionRelay, A2AmountAction(vm, 0))
        vm.subscribe(dismissRelay, KeypadThreeAction(vm, 0))
        vm.subscribe(backPressRelay, BackPressAction(vm, 1))
        vm.subscribe(RelayUtils.throttleClicks(toolbar.titleTextView, 500L), A6AmountAction(vm, 1))
        // The view model's own eventManager.events are routed back into it through
        // NumberTypeSelectAction(vm, 2).
        vm.subscribe(vm.eventManager.events, NumberTypeSelectAction(vm, 2))

        // Outputs
        val outputBinding = binding
        val outputViewModel = viewModel
        // Each view-model stream is observed by an object that gets an int plus the binding, this
        // activity, or both. Argument order varies: NumberTextObserver, AbcAmountObserver and
        // SmallAmountObserver take the binding first, BetTypeLayoutObserver and NumberSetObserver
        // take the activity before the binding, and the others put the int first.
        observe(outputViewModel.balance, BalanceObserver(1, outputBinding))
        observe(outputViewModel.betResult, BetResultObserver())
        observe(outputViewModel.errorMessage, ErrorMessageObserver(2, this))
        observe(outputViewModel.successMessage, SuccessMessageObserver(3, this))
        observe(outputViewModel.navigation, NavigationObserver(3, this))
        observe(outputViewModel.closeScreen, CloseScreenObserver(5, this))
        observe(outputViewModel.numberText, NumberTextObserver(outputBinding, this, 0))
        observe(outputViewModel.poolList, PoolListObserver(1, outputBinding, this))
        observe(outputViewModel.providerList, ProviderListObserver(1, outputBinding, this))
        observe(outputViewModel.numberTypeList, NumberTypeListObserver(0, outputBinding, this))
        observe(outputViewModel.selectedProvider, SelectedProviderObserver(0, outputBinding, this))
        // SaveHandler is built here with the activity for the reBet stream, whereas the keypadSave
        // input above builds it with the view model.
        observe(outputViewModel.reBet, SaveHandler(0, this))
        observe(outputViewModel.a1Amount, A1AmountObserver(0, outputBinding, this))
        observe(outputViewModel.a2Amount, A2AmountObserver(1, outputBinding, this))
        observe(outputViewModel.a3Amount, A3AmountObserver(1, outputBinding, this))
        observe(outputViewModel.a4Amount, A4AmountObserver(1, outputBinding, this))
        observe(outputViewModel.a5Amount, A5AmountObserver(0, outputBinding, this))
        // a6Amount reuses NumberTextObserver with 1, where numberText uses 0.
        observe(outputViewModel.a6Amount, NumberTextObserver(outputBinding, this, 1))
        observe(outputViewModel.abcAmount, AbcAmountObserver(outputBinding, this, 0))
        observe(outputViewModel.bigAmount, BigAmountObserver(0, outputBinding, this))
        observe(outputViewModel.smallAmount, SmallAmountObserver(outputBinding, this, 0))
        observe(outputViewModel.betTypeLayout, BetTypeLayoutObserver(0, this, outputBinding))
        observe(outputViewModel.numberSet, NumberSetObserver(0, this, outputBinding))
        observe(outputViewModel.betDate, BetDateObserver(1, outputBinding))
        // ScreenStateHandler appears three times: with the view model for keypadBack, with the
        // binding here, and with the activity for screenState.
        observe(outputViewModel.betButtonState, ScreenStateHandler(0, outputBinding))
        observe(outputViewModel.keyboardState, KeyboardObserver(0, outputBinding, this))

        // Screen events
        val eventBinding = binding
        val eventViewModel = viewModel
        // Most screen-event observers get only the activity. ToolbarBalanceObserver and
        // KeyboardVisibilityObserver get only the binding, and UiUpdateConsumer gets both.
        observe(eventViewModel.toolbarBalance, ToolbarBalanceObserver(3, eventBinding))
        observe(eventViewModel.howToBet, HowToBetObserver(3, this))
        observe(eventViewModel.betDateDialog, BetDateDialogObserver(2, this))
        observe(eventViewModel.poolDialog, PoolDialogObserver(2, this))
        observe(eventViewModel.providerDialog, ProviderDialogObserver(2, this))
        observe(eventViewModel.confirmDialog, ConfirmDialogObserver(1, this))
        observe(eventViewModel.successDialog, SuccessDialogObserver(1, this))
        observe(eventViewModel.errorDialog, ErrorDialogObserver(1, this))
        // BetDateObserver is built with the activity here but with the binding for the betDate
        // stream.
        observe(eventViewModel.dateSelection, BetDateObserver(2, this))
        observe(eventViewModel.screenState, ScreenStateHandler(1, this))
        observe(eventViewModel.receipt, ReceiptObserver(3, this))
        observe(eventViewModel.keyboardVisibility, KeyboardVisibilityObserver(2, eventBinding))
        observe(eventViewModel.finishActivity, FinishActivityObserver(3, this))
        observe(eventViewModel.selectedIndex, UiUpdateConsumer(0, this, eventBinding))
        observe(eventViewModel.removeNumberDialog, ResultConsumer(2, this))
        observe(eventViewModel.resetNumberDialog, TaskDispatcher(2, this))

        // Fired last, after every subscription and observer is in place. That way the
        // KeyboardCollapseAction(vm, 2) subscribed to initRelay is already listening, whether or
        // not the relay keeps its value.
        initRelay.emit(Unit)
    }

    /**
     * Builds a message naming the id as package:type/entry, for example
     * com.evneren.hope4d:id/betButton, and passes it to ThrowHelper.throwNullPointer. It returns
     * Unit, so callers can write return reportMissingView(...) and leave onCreate at once.
     */
    private fun reportMissingView(root: View, id: Int) {
        ThrowHelper.throwNullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // destroyRelay fires only after the base class has finished its own teardown.
        super.onDestroy()
        destroyRelay.emit(Unit)
    }

    /**
     * Runs after onStart, so the adapter created in onCreate already exists. The adapter reads
     * back what onSaveInstanceState wrote into the same Bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        numberSetAdapterRelay.getValue()?.restoreState(savedInstanceState)
    }

    /**
     * The adapter writes into the activity's own outState, next to whatever the base class saved,
     * so its keys share that Bundle with the base class's state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        numberSetAdapterRelay.getValue()?.saveState(outState)
    }

    /**
     * The screen shows the toolbarLayout included in its own layout instead, with its title set in
     * onCreate.
     */
    override fun showToolbar(): Boolean {
        return false
    }
}

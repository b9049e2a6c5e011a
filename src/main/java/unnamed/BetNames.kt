package unnamed

import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity

// Other names the tree uses for the bet classes (see identities.md).

/** The Bet One view model as the confirmation, round and number branches name it. */
typealias CheckoutViewModel = BetOneViewModel

typealias BetRoundViewModel = BetOneViewModel

typealias BetOneNumberViewModel = BetOneViewModel

/** The A amounts dialog as Bet One shows it. */
typealias BetOneDialogFragment = ADataDialogFragment

/** The Bet Two view model as check-order and the selection branches name it. */
typealias CheckOrderViewModel = BetSelectionViewModel

typealias SelectionViewModel = BetSelectionViewModel

/** The Bet Three screen as EventDispatcher 5 names it. */
typealias BetThreeView = BetThreeActivity

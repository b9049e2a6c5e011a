package unnamed

/**
 * The look of a Bet One toggle (RV, Box, iBox): greyed and untappable, tappable, or chosen.
 */
enum class ButtonState {
    DISABLE,
    ENABLE,
    SELECTED,
}

/** ButtonState under the names BetOneModel, the view model and CallbackDispatcher6 use. */
typealias BetType = ButtonState

typealias BetType2 = ButtonState

/**
 * The field the Bet One keypad types into: nothing, the number, or one of the amounts.
 */
enum class BetCategory {
    NONE,
    NUMBER_SET,
    BIG,
    SMALL,
    A1,
    A2,
    A3,
    A4,
    A5,
    A6,
    ABC,
}

/**
 * The kind of field a picker fills; it travels in SpinnerModel and comes back in
 * SpinnerOutputModel, so each screen knows which of its pickers answered.
 */
enum class FieldType {
    BANK,
    COUNTRY_CODE,
    CURRENCY,
    PRINTER,
    TYPE_BET,
    DRAW_DATE,
    PROVIDER,
    ;

    companion object {
        /** The bank picker's answer as the add-bank form reads it: the bank picker is built with BANK. */
        @JvmField
        val EDIT_BANK_NAME = BANK
    }
}

/** FieldType under the name other pickers use. */
typealias SpinnerType = FieldType

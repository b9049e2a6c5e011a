/*
 * Holds the state of a single-bet entry screen and of its confirmation screen: a number typed on a
 * keypad, a set of amount fields, three toggle buttons, the rounds already entered and the pools
 * chosen for a draw date and provider. Loaded master data is reduced to sorted draw dates, the
 * providers that have pools on the selected date, those pools and the number lengths on offer;
 * onMasterDataLoaded and onDateOrProviderChanged run that chain, and applyReBet preselects pools
 * once they appear. Keys pass through onDigit and appendDigit, where appendValidatedInput caps
 * amounts, and updateButtonStates sets the toggles from the number's length. updateTotals
 * multiplies the rounds' subtotals by the number of chosen pools and subtracts the result from the
 * user's balance. placeBet checks pools, rounds and balance before it emits the order, and the
 * confirmation side recomputes that order in calculateTotal.
 */
package unnamed

import android.app.Application
import android.os.CountDownTimer
import com.evneren.hope4d.R

import com.evneren.hope4d.base.PoolProviderModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.base.SpinnerOutputModel
import com.evneren.hope4d.base.SpinnerProviderModel
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.bet.model.BetOneModel
import com.evneren.hope4d.module.home.model.NumberSetModel
import com.evneren.hope4d.server.body.CustomPlaceBetParam
import com.evneren.hope4d.server.response.AData
import com.evneren.hope4d.server.response.BetCover
import com.evneren.hope4d.server.response.BetOneMasterDataCover
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.Provider
import com.evneren.hope4d.server.response.ReBetCover
import com.evneren.hope4d.server.response.RoundData
import io.reactivex.rxjava3.core.Observable
import kotlin.random.Random

/**
 * Only userRepository is read by the shown code, for the balance and the currency, in
 * updateTotals, placeBet and calculateTotal; settings is also passed to BetViewModel and is
 * exposed again as eventManager.
 */
class BetOneViewModel(
    application: Application,
    val betRepository: BetRepository,
    val poolRepository: PoolRepository,
    val userRepository: CmsRepository,
    val settings: AppDatabase,
) : BetViewModel(application, settings) {

    /**
     * The field the keypad types into: NONE makes appendDigit ignore every key, NUMBER_SET sends
     * digits to the number, and each amount category sends them to the matching holder returned by
     * amountHolder.
     */
    private val _betCategory = LiveDataFactory.create<BetCategory>()
    @JvmField
    val stepState = _betCategory

    /**
     * Returned by tag().
     */
    val betTypeKey: String = "bet_one"

    /**
     * The digits typed so far; its length is compared with numberLength to decide whether more
     * digits are accepted and whether the toggles can be enabled.
     */
    private val _numberInput = ValueHolder<String>("")
    @JvmField
    val numberInput = _numberInput

    /**
     * Re-emitted as a pair of the current number and the expected length each time either one
     * changes.
     */
    private val _numSet = LiveDataFactory.create<NumberSetModel>()
    @JvmField
    val numberSet = _numSet

    /**
     * Mutated in place by saveRound and handleConfirmClick, then assigned again so that observers
     * see the change.
     */
    private val _roundListAdapter = ValueHolder<ArrayList<RoundData>>(ArrayList())
    @JvmField
    val roundList = _roundListAdapter

    /**
     * The round being edited; resetSelection sets it to -1, which matches no round.
     */
    private val _selectedIndex = LiveDataFactory.create<Int>()
    val selectedIndex = _selectedIndex

    /**
     * When SELECTED, calculateTotalAmount doubles its total.
     */
    private val _btnState1 = ValueHolder<BetType2>(BetType2.DISABLE)
    @JvmField
    val firstButtonState = _btnState1

    /**
     * When SELECTED, calculateTotalAmount multiplies its total by multiplier; toggleButton lets
     * only one of this and the third button be SELECTED.
     */
    private val _btnState2 = ValueHolder<BetType2>(BetType2.DISABLE)
    @JvmField
    val secondButtonState = _btnState2

    private val _btnState3 = ValueHolder<BetType2>(BetType2.DISABLE)
    @JvmField
    val thirdButtonState = _btnState3

    /**
     * Saved button states that updateButtonStates restores while betEditable is true; clearInputs
     * and resetAll set all three back to null.
     */
    private val _betModel = ValueHolder<BetOneModel>(BetOneModel(null, null, null))
    @JvmField
    val betModel = _betModel

    private val _totalAmount = LiveDataFactory.create<String>()
    val totalText = _totalAmount

    private val _countDownState = LiveDataFactory.create<CountDownTimer>()
    val countDownTimer = _countDownState

    private val _bigAmount = ValueHolder<String>("")
    @JvmField
    val bigInput = _bigAmount

    private val _smallAmount = ValueHolder<String>("")
    @JvmField
    val smallInput = _smallAmount

    private val _a1Amount = ValueHolder<String>("")
    @JvmField
    val a1Input = _a1Amount

    private val _a2Amount = ValueHolder<String>("")
    @JvmField
    val a2Input = _a2Amount

    private val _a3Amount = ValueHolder<String>("")
    @JvmField
    val a3Input = _a3Amount

    private val _a4Amount = ValueHolder<String>("")
    @JvmField
    val a4Input = _a4Amount

    private val _a5Amount = ValueHolder<String>("")
    @JvmField
    val a5Input = _a5Amount

    private val _a6Amount = ValueHolder<String>("")
    @JvmField
    val a6Input = _a6Amount

    private val _abcAmount = ValueHolder<String>("")
    @JvmField
    val abcInput = _abcAmount

    /**
     * The sum of the rounds' subtotals times the number of chosen pools, set by updateTotals;
     * placeBet compares it with the balance.
     */
    private val _subTotalAmount = LiveDataFactory.create<Double>()
    val subTotal = _subTotalAmount

    /**
     * The number of distinct orderings of the typed number, set by updateButtonStates once the
     * number is complete.
     */
    private val _localMulti = ValueHolder<Int>(1)
    val multiplier = _localMulti

    /**
     * The last cover accepted by onMasterDataLoaded; every pool, provider and number-type filter
     * reads from it.
     */
    private val _masterData = LiveDataFactory.create<BetOneMasterDataCover>()
    val masterData = _masterData

    /**
     * A "yyyy-MM-dd" string, compared as text with each pool's draw date formatted the same way.
     */
    private val _selectedDate = LiveDataFactory.create<String>()
    val selectedDate = _selectedDate

    /**
     * The number-type position waiting for resetNumberDialog to be confirmed;
     * applyPendingNumberType applies it.
     */
    private val _selectedPendingIndex = LiveDataFactory.create<Int>()
    val pendingIndex = _selectedPendingIndex

    private val _refreshProvider = LiveDataFactory.create<Provider>()
    val selectedProvider = _refreshProvider

    private val _providerList = LiveDataFactory.create<ArrayList<Provider>>()
    @JvmField
    val filteredProviders = _providerList

    /**
     * The pools of the selected date and provider; their isSelected flags are changed in place and
     * the list is then emitted again.
     */
    private val _poolList = LiveDataFactory.create<ArrayList<Pool>>()
    @JvmField
    val poolList = _poolList

    private val _pendingLimit = LiveDataFactory.create<Int>()
    val pendingAmount = _pendingLimit

    /**
     * The number lengths the selected provider offers, as ints; numberLength must be one of them
     * for onDateOrProviderChanged to keep it.
     */
    private val _numList = LiveDataFactory.create<ArrayList<Int?>>()
    val numberTypeList = _numList

    private val _poolSorter = LiveDataFactory.create<Int>()
    val pendingLimit = _poolSorter

    /**
     * The expected number length taken from the chosen number type, for example 4 for a four-digit
     * number.
     */
    private val _changeStatus = LiveDataFactory.create<Int>()
    @JvmField
    val numberLength = _changeStatus

    private val _balance = LiveDataFactory.create<Double>()
    val balance = _balance

    /**
     * true when a round is loaded for editing, false when the entry is reset.
     */
    @JvmField
    val numberSetEvent = EventEmitter<Boolean>()
    val aDataEvent = EventEmitter<AData>()
    val clearEvent = EventEmitter<Unit>()
    val errorCodeEvent = EventEmitter<Int>()
    val refreshEvent = EventEmitter<Unit>()
    val firstSpinnerEvent = EventEmitter<SpinnerModel>()
    val secondSpinnerEvent = EventEmitter<SpinnerModel>()
    @JvmField
    val providerEvent = EventEmitter<SpinnerProviderModel>()
    val placeBetEvent = EventEmitter<CustomPlaceBetParam>()
    val resetEvent = EventEmitter<Unit>()
    val resultEvent = EventEmitter<Boolean>()

    private val _clearBtnState = ValueHolder<Boolean>(true)
    val clearEnabled = _clearBtnState

    val dismissEvent = EventEmitter<Unit>()

    /**
     * clearInputs acts only when this is true, and updateButtonStates restores the saved states
     * from betModel instead of enabling the toggles.
     */
    private val _isEditable = ValueHolder<Boolean>(false)
    @JvmField
    val betEditable = _isEditable

    /**
     * With at least one chosen pool, clear is enabled only when the round list is empty; a null
     * list gives false, because null compared with 0 is false. With no chosen pool it is always
     * enabled.
     */
    fun updateClearEnabled() {
        if (poolList.value?.any { it != null && it.isSelected } == true) {
            _clearBtnState.value = roundList.value?.size == 0
        } else {
            _clearBtnState.value = true
        }
    }

    /**
     * Recomputes the subtotal, the balance and the formatted balance text from the current rounds
     * and pools, reading the user's balance again on each call.
     */
    fun updateTotals() {
        val balanceVal = userRepository.getUserCover()?.balance?.toDouble()
        // A round without a subtotal adds 0.0, and a missing list sums to zero.
        val listTotal = roundList.value.orEmpty().sumOf { it?.subTotal?.toDouble() ?: 0.0 }
        // Null entries are not counted, and a missing pool list counts as zero pools, which makes
        // the subtotal 0.
        val markedPools = (poolList.value?.count { it != null && it.isSelected } ?: 0).toDouble()
        // subtotal = sum(roundList) * markedPools
        val subtotalVal = listTotal * markedPools
        // Example: rounds of 10 and 5 across 3 selected pools give a subtotal of 45, and a balance
        // of 100 leaves 55. Without a user balance, the balance and its text fall back to 0.0.
        val newBalance = balanceVal?.minus(subtotalVal)
        _balance.value = newBalance ?: 0.0
        _totalAmount.value = (newBalance ?: 0.0)
            .let { NumberFormatter.format(it, userRepository.getCurrency(), 14) }
        _subTotalAmount.value = subtotalVal
    }

    override fun tag(): String = betTypeKey

    /**
     * Does nothing unless the entry is editable.
     */
    fun clearInputs() {
        if (_isEditable.value == true) {
            _bigAmount.value = ""
            _smallAmount.value = ""
            _a1Amount.value = ""
            _a2Amount.value = ""
            _a3Amount.value = ""
            _a4Amount.value = ""
            _a5Amount.value = ""
            _a6Amount.value = ""
            _abcAmount.value = ""
            _isEditable.value = false
            // Clear only the amount fields, but keep the number itself.
            _betModel.value = BetOneModel(null, null, null)
            updateButtonStates()
        }
    }

    /**
     * Loads the round at idx into the entry: its number and length, its amounts and its toggles,
     * then points the keypad at the number. The index must be valid, which is why onActionEvent
     * checks it before calling.
     */
    fun selectNumber(idx: Int) {
        _selectedIndex.value = idx
        val selected = roundList.value?.get(idx)
        // The length is set before the number so that the NumberSetModel built below carries both.
        selected?.number?.let { _changeStatus.value = it.length }
        selected?.number?.let { _numberInput.value = it }
        _numSet.value = NumberSetModel(_numberInput.value, _changeStatus.value)

        val bt = selected?.betType

        // Missing amounts become empty fields, so nothing from a previously loaded round remains.
        _bigAmount.value = bt?.big ?: ""
        _smallAmount.value = bt?.small ?: ""
        // When the saved bet has no a block, the a1 to abc fields are cleared.
        (bt?.a ?: AData(null, null, null, null, null, null, null)).let {
            _a1Amount.value = it.a1 ?: ""
            _a2Amount.value = it.a2 ?: ""
            _a3Amount.value = it.a3 ?: ""
            _a4Amount.value = it.a4 ?: ""
            _a5Amount.value = it.a5 ?: ""
            _a6Amount.value = it.a6 ?: ""
            _abcAmount.value = it.abc ?: ""
        }

        // The states are first derived from the length, then the round's rv, box and ibox flags
        // set the matching button to SELECTED.
        updateButtonStates()
        if (selected?.rv == true) _btnState1.value = BetType2.SELECTED
        if (selected?.box == true) _btnState2.value = BetType2.SELECTED
        if (selected?.ibox == true) _btnState3.value = BetType2.SELECTED

        updateTotals()
        _betCategory.value = BetCategory.NUMBER_SET
        numberSetEvent.emit(true)
    }

    /**
     * Requests the master data under a fresh request id; the response goes to
     * BetOneSuccessCallback along with showLoading, and failures go to ErrorCallback.
     */
    fun loadBetOneData(showLoading: Boolean) {
        loadingState.value = LoadingState.LOADING
        val callId = newRequestId()
        val apiCall = ServiceFactory.create(UserBetApi::class.java, callId, 60L).getBetMasterData()

        execute(
            apiCall,
            BetOneSuccessCallback(this, showLoading),
            ErrorCallback(1, this),
            false,
            callId
        )
    }

    /**
     * Adds up each non-empty amount field and skips empty or null ones. Example: big "10" and
     * small "5" give 15; the first button SELECTED makes it 30; the second SELECTED with a
     * multiplier of 6 then makes it 180.
     */
    fun calculateTotalAmount(): Double {
        var total = 0.0

        val bigVal = bigInput.value
        if (!bigVal.isNullOrEmpty()) {
            val big = bigVal.toDouble()
            total += big
        }
        val smallVal = smallInput.value
        if (!smallVal.isNullOrEmpty()) {
            val small = smallVal.toDouble()
            total += small
        }
        val a1Val = a1Input.value
        if (!a1Val.isNullOrEmpty()) {
            val a1 = a1Val.toDouble()
            total += a1
        }
        val a2Val = a2Input.value
        if (!a2Val.isNullOrEmpty()) {
            val a2 = a2Val.toDouble()
            total += a2
        }
        val a3Val = a3Input.value
        if (!a3Val.isNullOrEmpty()) {
            val a3 = a3Val.toDouble()
            total += a3
        }
        val a4Val = a4Input.value
        if (!a4Val.isNullOrEmpty()) {
            val a4 = a4Val.toDouble()
            total += a4
        }
        val a5Val = a5Input.value
        if (!a5Val.isNullOrEmpty()) {
            val a5 = a5Val.toDouble()
            total += a5
        }
        val a6Val = a6Input.value
        if (!a6Val.isNullOrEmpty()) {
            val a6 = a6Val.toDouble()
            total += a6
        }
        val abcVal = abcInput.value
        if (!abcVal.isNullOrEmpty()) {
            val abc = abcVal.toDouble()
            total += abc
        }

        // Apply multiplier effects
        if (_btnState1.value == BetType2.SELECTED) {
            total *= 2.0
        }
        if (_btnState2.value == BetType2.SELECTED) {
            val multi = _localMulti.value?.toDouble() ?: 1.0
            total *= multi
        }

        return total
    }

    /**
     * Fetches the pools under a fresh request id; PoolSuccessCallback handles the answer and
     * RetryCallback handles failures.
     */
    fun fetchMasterData() {
        loadingState.value = LoadingState.DISPLAY_LOADING
        val callId = newRequestId()
        val apiCall = PoolRepository.retrievePools(callId)
        execute(apiCall, PoolSuccessCallback(this, 0), RetryCallback(1, this), false, callId)
    }

    /**
     * Number digits are appended only while the number is not yet at the expected length. For
     * example, with length 4, "123" becomes "1234" and any further digit is ignored. Amount digits
     * go through appendValidatedInput, and a null result leaves the field unchanged.
     */
    fun appendDigit(digit: String) {
        if (_betCategory.value == BetCategory.NONE) {
            return
        } else {
            when (_betCategory.value) {
                BetCategory.NUMBER_SET -> {
                    if (_changeStatus.value != _numberInput.value?.length) {
                        _numberInput.value += digit
                        _numSet.value = NumberSetModel(_numberInput.value, _changeStatus.value)
                        updateButtonStates()
                    }
                }

                BetCategory.BIG -> _bigAmount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _bigAmount.value = it }
                }

                BetCategory.SMALL -> _smallAmount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _smallAmount.value = it }
                }

                BetCategory.A1 -> _a1Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a1Amount.value = it }
                }

                BetCategory.A2 -> _a2Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a2Amount.value = it }
                }

                BetCategory.A3 -> _a3Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a3Amount.value = it }
                }

                BetCategory.A4 -> _a4Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a4Amount.value = it }
                }

                BetCategory.A5 -> _a5Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a5Amount.value = it }
                }

                BetCategory.A6 -> _a6Amount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _a6Amount.value = it }
                }

                BetCategory.ABC -> _abcAmount.value?.let { current ->
                    appendValidatedInput(current, digit)?.let { _abcAmount.value = it }
                }

                else -> Unit
            }
        }
    }

    /**
     * If the number is shorter than the expected length, all three toggles are disabled. Otherwise
     * the multiplier is updated and the states follow the length: 5 or 6 digits offer only the
     * first button, 3 digits the first two, 2 digits none, and any other length (for example 4)
     * all three.
     */
    fun updateButtonStates() {
        val numberLength = _numberInput.value?.length ?: 0
        val expectedLength = _changeStatus.value ?: 0

        if (numberLength < expectedLength) {
            _btnState1.value = BetType2.DISABLE
            _btnState2.value = BetType2.DISABLE
            _btnState3.value = BetType2.DISABLE
            return
        }

        // Update multiplier
        _localMulti.value = countDistinctPermutations(_numberInput.value ?: "")

        when (_changeStatus.value) {
            6, 5 -> {
                // While editing, a saved state of null leaves the button as it was.
                if (_isEditable.value == true) {
                    _betModel.value?.rvStatus?.let { _btnState1.value = it }
                } else {
                    _btnState1.value = BetType2.ENABLE
                }
                _btnState2.value = BetType2.DISABLE
                _btnState3.value = BetType2.DISABLE
            }

            3 -> {
                if (_isEditable.value == true) {
                    _betModel.value?.rvStatus?.let { _btnState1.value = it }
                    _betModel.value?.boxStatus?.let { _btnState2.value = it }
                } else {
                    _btnState1.value = BetType2.ENABLE
                    _btnState2.value = BetType2.ENABLE
                }
                _btnState3.value = BetType2.DISABLE
            }

            2 -> {
                _btnState1.value = BetType2.DISABLE
                _btnState2.value = BetType2.DISABLE
                _btnState3.value = BetType2.DISABLE
            }

            else -> {
                if (_isEditable.value == true) {
                    _betModel.value?.rvStatus?.let { _btnState1.value = it }
                    _betModel.value?.boxStatus?.let { _btnState2.value = it }
                    _betModel.value?.iBoxStatus?.let { _btnState3.value = it }
                } else {
                    _btnState1.value = BetType2.ENABLE
                    _btnState2.value = BetType2.ENABLE
                    _btnState3.value = BetType2.ENABLE
                }
            }
        }
    }

    /**
     * Looks up the number-type entry whose key equals the selected provider's key; if there is
     * none, the list becomes empty.
     */
    fun buildNumberTypeList() {
        val listItem =
            _masterData.value?.numberTypeByCategory?.firstOrNull { it?.key == _refreshProvider.value?.key }
        val source: ArrayList<Num?> = listItem?.numberType ?: ArrayList()
        val mapped: List<Int?> = source.map { it?.toInt() }
        _numList.value = ArrayList(mapped)
    }

    /**
     * Keeps the pools whose category equals the provider's key and whose draw date, formatted as
     * "yyyy-MM-dd", equals the selected date.
     */
    fun getPoolsForProvider(provider: Provider?): ArrayList<PoolProviderModel> {
        val matchedPools = ArrayList<PoolProviderModel>()
        _masterData.value?.poolList.orEmpty().forEach { pool ->
            val complete = DateFormatter.format(pool?.drawDate, "yyyy-MM-dd")
            if (provider?.key == pool?.category && _selectedDate.value == complete) {
                matchedPools.add(
                    PoolProviderModel(pool?.imgUrl, pool?.drawDate?.toLong(), pool?.category)
                )
            }
        }
        return matchedPools
    }

    /**
     * Uses the same date and provider filter, then renumbers the pools and clears their selection,
     * so changing the date or the provider drops any chosen pools before the clear state and the
     * totals are refreshed.
     */
    fun filterPoolsByDate() {
        val temp = ArrayList<Pool>()

        val filteredPools = masterData.value?.poolList.orEmpty().filter { pool ->
            val complete = pool?.drawDate?.let { DateFormatter.format(it, "yyyy-MM-dd") }
            _selectedDate.value == complete && selectedProvider.value?.key == pool?.category
        }

        temp.addAll(filteredPools.filterNotNull())

        // Numbering starts at 1: the first pool gets Num(1).
        var idx = 0
        temp.forEach { pool ->
            idx++
            pool?.index = Num(idx)
            pool?.isSelected = false
        }

        _poolList.value = ArrayList(temp)
        updateClearEnabled()
        updateTotals()
    }

    /**
     * Keeps only the providers that have at least one pool on the selected date and selects the
     * first of them; if none qualifies, the previously selected provider stays.
     */
    fun loadProviders() {
        _providerList.value = ArrayList()
        for (provider in masterData.value?.providerList.orEmpty()) {
            if (getPoolsForProvider(provider).isNotEmpty()) {
                provider?.let { filteredProviders.value?.add(it) }
            }
        }
        // The list was filled in place after it was emitted; emitting it again shows the providers.
        filteredProviders.value?.let { filteredProviders.value = it }
        filteredProviders.value?.firstOrNull()?.let { selectedProvider.value = it }
        filterPoolsByDate()
    }

    /**
     * Empties the entry and its toggles but keeps the number length, the rounds and the pools.
     */
    fun resetAll() {
        numberSetEvent.emit(false)
        _betCategory.value = BetCategory.NONE
        _numberInput.value = ""
        _numSet.value = NumberSetModel(_numberInput.value, _changeStatus.value)
        _btnState1.value = BetType2.DISABLE
        _btnState2.value = BetType2.DISABLE
        _btnState3.value = BetType2.DISABLE
        _bigAmount.value = ""
        _smallAmount.value = ""
        _a1Amount.value = ""
        _a2Amount.value = ""
        _a3Amount.value = ""
        _a4Amount.value = ""
        _a5Amount.value = ""
        _a6Amount.value = ""
        _abcAmount.value = ""
        _isEditable.value = false
        _betModel.value = BetOneModel(null, null, null)
        updateTotals()
    }

    // ---- The Bet One screen (BetOneActivity) and its confirmation (BetOneConfirmationActivity) ----
    // Each screen resolves its own instance; the names below are the ones the screens and the
    // merged callbacks read.

    /** The app event bus: picker choices, round edits and removals, placed bets. */
    val eventManager: AppDatabase get() = settings

    /** The draw dates ("yyyy-MM-dd") the master data has pools for, in order. */
    private val drawDates = ArrayList<String>()

    /** Game codes of a re-bet's pools, selected once the pools of the date are shown. */
    private var reBetGameCodes: List<String?> = emptyList()

    /**
     * The same emitter as betResults, which the init block also subscribes to.
     */
    val betResult: EventEmitter<BetCover> get() = betResults

    /** The rounds, for the number set list (SelectionAction 3). */
    val successMessage: ValueSubject<ArrayList<RoundData>> get() = roundList

    /** Position of the pool whose selection changed (EventDispatcher 3 redraws it). */
    val navigation = EventEmitter<Int>()

    /** Position of the chosen number type (CallbackDispatcher2 5 marks it). */
    val closeScreen = ValueSubject<Int>()

    /** The number length, for the number cells (BetOneViewUpdater 0). */
    val numberText: ValueSubject<Int> get() = numberLength

    /**
     * The same holder as filteredProviders.
     */
    val providerList: ValueSubject<ArrayList<Provider>> get() = filteredProviders

    /** A re-bet's rounds have been filled in. */
    val reBet = EventEmitter<Unit>()

    /**
     * These amount properties return the same holders as the matching input fields, so writing
     * through either name changes the same value.
     */
    val a1Amount: ValueSubject<String> get() = a1Input
    val a2Amount: ValueSubject<String> get() = a2Input
    val a3Amount: ValueSubject<String> get() = a3Input
    val a4Amount: ValueSubject<String> get() = a4Input
    val a5Amount: ValueSubject<String> get() = a5Input
    val a6Amount: ValueSubject<String> get() = a6Input
    val abcAmount: ValueSubject<String> get() = abcInput
    val bigAmount: ValueSubject<String> get() = bigInput
    val smallAmount: ValueSubject<String> get() = smallInput

    /** The RV, Box and iBox states together. */
    val betTypeLayout: Observable<BetOneModel> =
        Observable.combineLatest(firstButtonState, secondButtonState, thirdButtonState) { rv, box, iBox ->
            BetOneModel(rv, box, iBox)
        }

    /** The draw date shown on the date field. */
    val betDate: ValueSubject<String> get() = selectedDate

    /** The subtotal (DispatchCallback 0 shows it). */
    val betButtonState: ValueSubject<Double> get() = subTotal

    /** The field the keypad types into. */
    val keyboardState: ValueSubject<BetCategory> get() = stepState

    /** The balance left, formatted with the currency. */
    val toolbarBalance: ValueSubject<String> get() = totalText

    /**
     * An emitter that the shown code never fires.
     */
    val howToBet = EventEmitter<Unit>()

    /** Asks to confirm clearing every round (ActionRouter 2). */
    val betDateDialog = EventEmitter<Unit>()

    /** The pools of the date and provider (CallbackDispatcher 2 fills the pool and tab lists). */
    val poolDialog: ValueSubject<ArrayList<Pool>> get() = poolList

    /** The provider picker's model. */
    val providerDialog: EventEmitter<SpinnerProviderModel> get() = providerEvent

    /** The draw date picker's model (ActionConsumer 1). */
    val confirmDialog: EventEmitter<SpinnerModel> get() = firstSpinnerEvent

    /**
     * The same emitter as secondSpinnerEvent.
     */
    val successDialog: EventEmitter<SpinnerModel> get() = secondSpinnerEvent

    /** The balance does not cover the bet: go to deposit (DispatchCallback 1). */
    val errorDialog = EventEmitter<Unit>()

    /** The order to confirm (SwitchingCallback 2 opens the confirmation). */
    val dateSelection: EventEmitter<CustomPlaceBetParam> get() = placeBetEvent

    /** The deposit link (DispatchCallback 1). */
    val screenState = EventEmitter<Unit>()

    /** A round's A amounts to show (ActionDispatcher2 3 / ActionRouter 3). */
    val receipt: EventEmitter<AData> get() = aDataEvent

    /**
     * The same emitter as aDataEvent, like receipt.
     */
    val aDataRelay: EventEmitter<AData> get() = aDataEvent

    /** Hides the keypad (CallbackDispatcher5 2). */
    val keyboardVisibility = EventEmitter<Unit>()

    /**
     * An emitter that the shown code never fires.
     */
    val finishActivity = EventEmitter<Unit>()

    /** Asks to confirm removing the round at this position (ResultConsumer 2 / TaskDispatcher 3). */
    val removeNumberDialog = EventEmitter<Int>()

    /** Asks to confirm dropping the typed number for another number type (TaskDispatcher 2). */
    val resetNumberDialog = EventEmitter<Unit>()

    /** A round to edit (ActionHandler 2 puts it on the bus). */
    val editNumber = EventEmitter<Int>()

    /**
     * An emitter that the shown code never fires.
     */
    val editNumberTrigger = EventEmitter<Unit>()

    /** A confirmed removal (SelectionAction 4 removes it). */
    val removeNumber = EventEmitter<Int>()

    /** A round whose A amounts to show (CallbackDispatcher 3). */
    val aDataPosition = EventEmitter<Int>()

    /**
     * Like betOneList and successMessage, this is the round list under another name.
     */
    val roundDataListRelay: ValueSubject<ArrayList<RoundData>> get() = roundList
    val roundDataList: ValueSubject<ArrayList<RoundData>> get() = roundList
    /**
     * An emitter that the shown code never fires.
     */
    val allNumbersRemoved = EventEmitter<Unit>()

    // The confirmation screen

    /** The order being confirmed (SwitchingCallback 3 sets it). */
    val betInfo = ValueSubject<CustomPlaceBetParam>()
    /**
     * Both properties below return betInfo itself.
     */
    val placeBetParam: ValueSubject<CustomPlaceBetParam> get() = betInfo
    val customBetParamRelay: ValueSubject<CustomPlaceBetParam> get() = betInfo
    val betTitle = ValueSubject<String>()
    val poolImageUrls = ValueSubject<ArrayList<String?>>()
    /**
     * The base class's errorMessageRes, under another name.
     */
    val alertRelay: EventEmitter<Int> get() = errorMessageRes
    val loadingRelay: ValueSubject<LoadingState> get() = loadingState
    /** The order's draw date (its round) arrives here and is shown as dateText. */
    val date = DateInput()
    val dateText = ValueSubject<String>()
    val betOneList: ValueSubject<ArrayList<RoundData>> get() = roundList

    /** The order's total, formatted (CallbackDispatcher5 3). */
    val totalAmountText = ValueSubject<String>()

    /** The balance left after the order (ActionDispatcher2 4). */
    val remainBalance = ValueSubject<Double>()
    /**
     * Set by calculateTotal: true only when there is at least one round and the total is above
     * zero.
     */
    val confirmButtonEnabled = ValueSubject<Boolean>()
    val placeBetSuccess = EventEmitter<Boolean>()
    val resetInputEvent = EventEmitter<Unit>()
    val finishEvent = EventEmitter<Unit>()
    /**
     * Fired by handlePlaceBet; EventDispatcher(4) in the init block receives it.
     */
    private val placeBetTrigger = EventEmitter<Unit>()

    /**
     * Wires the events to their handlers; this has to happen at construction, before any screen
     * fires these events.
     */
    init {
        subscribe(editNumber, ActionHandler(2, this))
        subscribe(removeNumber, SelectionAction(4, this))
        subscribe(aDataPosition, CallbackDispatcher(3, this))
        subscribe(betInfo, DispatchCallback(2, this))
        subscribe(placeBetTrigger, EventDispatcher(4, this))
        // Any bet result ends the loading state and reports success, whatever the result contains.
        subscribe(betResults) {
            loadingState.accept(LoadingState.FINISH_LOADING)
            placeBetSuccess.accept(true)
        }
    }

    /** The master data has come: dates, providers and pools of the first date, number types. */
    fun onMasterDataLoaded(cover: BetOneMasterDataCover?, resetInputs: Boolean) {
        // Loading ends even when the cover is null, and in that case nothing else changes.
        loadingState.accept(LoadingState.FINISH_LOADING)
        if (cover == null) return
        _masterData.value = cover
        drawDates.clear()
        // Pools whose draw date cannot be formatted are left out of the date list.
        cover.poolList.orEmpty().mapNotNullTo(drawDates) { DateFormatter.format(it?.drawDate, "yyyy-MM-dd") }
        // "yyyy-MM-dd" strings sort as text in calendar order, for example "2023-01-09" before
        // "2023-01-10".
        val distinct = drawDates.distinct().sorted()
        drawDates.clear()
        drawDates.addAll(distinct)
        // The selected date stays if it is still offered; otherwise the first date is used, and
        // with no dates at all it is left unchanged.
        if (selectedDate.value !in drawDates) drawDates.firstOrNull()?.let { _selectedDate.value = it }
        // A reset, or having no provider yet, rebuilds the provider list; otherwise only the pools
        // are filtered again.
        if (resetInputs || selectedProvider.value == null) onDateOrProviderChanged(true) else onDateOrProviderChanged(false)
    }

    /** [reloadProviders]: a new date lists its providers again, a new provider only its pools. */
    private fun onDateOrProviderChanged(reloadProviders: Boolean) {
        if (reloadProviders) loadProviders() else filterPoolsByDate()
        buildNumberTypeList()
        selectReBetPools()
        val types = numberTypeList.value.orEmpty()
        // Example: with types [3, 4, 6] and a current length of 6, current is 2.
        val current = types.indexOf(numberLength.value)
        // The length in use stays when the provider offers it; else four digits, else its first.
        val position = if (current >= 0) current else types.indexOf(4).takeIf { it >= 0 } ?: 0
        if (types.isNotEmpty()) {
            // A kept length is only marked in the list; a new length goes through applyNumberType,
            // which also clears the typed number.
            if (current >= 0) closeScreen.accept(position) else applyNumberType(position)
        }
        updateTotals()
    }

    private fun selectReBetPools() {
        // Without re-bet codes there is nothing to select.
        if (reBetGameCodes.isEmpty()) return
        // A re-bet applied before the master data keeps its codes until the pools are shown.
        if (poolList.value == null) return
        // Pools of another date or provider: the screen moves to its first pool's, as its pickers do.
        if (poolList.value.orEmpty().none { it.gameCode in reBetGameCodes }) {
            val first = reBetGameCodes.firstNotNullOfOrNull { code -> masterData.value?.poolList.orEmpty().firstOrNull { it?.gameCode == code } }
            val date = first?.drawDate?.let { DateFormatter.format(it, "yyyy-MM-dd") }
            // Moving to the re-bet's date runs the whole chain again, which calls this method
            // again with the same codes; that call can then switch the provider or mark the pools.
            if (date != null && date != selectedDate.value) {
                _selectedDate.value = date
                return onDateOrProviderChanged(true)
            }
            val provider = filteredProviders.value?.firstOrNull { it.key == first?.category }
            if (provider != null && provider.key != selectedProvider.value?.key) {
                _refreshProvider.value = provider
                return onDateOrProviderChanged(false)
            }
        }
        // Codes are applied once and then dropped, so a later date or provider change does not
        // select pools again.
        poolList.value?.forEach { pool -> if (pool.gameCode in reBetGameCodes) pool.isSelected = true }
        reBetGameCodes = emptyList()
        poolList.value?.let { _poolList.value = it }
        updateClearEnabled()
    }

    /** A re-bet (from an order's receipt): its rounds, and its pools once they are shown. */
    fun applyReBet(cover: ReBetCover) {
        // Null rounds are dropped; the codes wait in reBetGameCodes until pools are shown.
        _roundListAdapter.value = ArrayList(cover.roundData.orEmpty().filterNotNull())
        reBetGameCodes = cover.gameCodes.orEmpty()
        selectReBetPools()
        updateClearEnabled()
        updateTotals()
        reBet.emit(Unit)
    }

    fun refresh() {
        updateClearEnabled()
        updateTotals()
    }

    /** Opens the draw date picker. */
    fun openDatePicker() {
        // The rows follow the order of drawDates, so the position the picker returns indexes
        // straight back into it.
        val rows = ArrayList(drawDates.map { SpinnerModelListData(it) })
        firstSpinnerEvent.emit(SpinnerModel(R.string.draw_date, FieldType.DRAW_DATE, rows))
    }

    /** A picker answered on the bus; the draw date and provider pickers are this screen's. */
    fun onActionEvent(event: ActionEvent) {
        when (event.type) {
            ActionType.SPINNER_SELECTION -> {
                // An event with no SpinnerOutputModel under "OBJECT" is ignored.
                val output = event.intent?.getParcelableExtra<SpinnerOutputModel>("OBJECT") ?: return
                when (output.type) {
                    FieldType.DRAW_DATE -> drawDates.getOrNull(output.position)?.let {
                        _selectedDate.value = it
                        onDateOrProviderChanged(true)
                    }
                    FieldType.PROVIDER -> filteredProviders.value?.getOrNull(output.position)?.let {
                        _refreshProvider.value = it
                        onDateOrProviderChanged(false)
                    }
                    else -> {}
                }
            }
            ActionType.BET_ONE_EDIT_NUMBER -> {
                // -1 is never a valid index, so a missing position selects nothing.
                val position = event.intent?.getIntExtra("INT", -1) ?: -1
                if (position in roundList.value.orEmpty().indices) selectNumber(position)
            }
            ActionType.BET_ONE_REMOVE_NUMBER -> {
                val position = event.intent?.getIntExtra("INT", -1) ?: -1
                // Removing the round that is being edited also ends the edit.
                if (selectedIndex.value == position) resetSelection()
            }
            // A placed bet empties the rounds, the chosen pools and the entry.
            ActionType.BET_ONE_PLACE_BET -> clearAll()
            else -> {}
        }
    }

    /** The number type at [position] of the list; a typed number of another length is confirmed first. */
    fun onNumberTypeSelected(position: Int) {
        // Example: with "12" typed for length 4, choosing length 3 opens the confirm dialog; with
        // nothing typed, or the same length chosen, it is applied at once.
        val length = numberTypeList.value?.getOrNull(position) ?: return
        if (!numberInput.value.isNullOrEmpty() && length != numberLength.value) {
            _selectedPendingIndex.value = position
            resetNumberDialog.emit(Unit)
        } else {
            applyNumberType(position)
        }
    }

    /** The number type change was confirmed (ResetNumberFragment). */
    fun applyPendingNumberType() {
        pendingIndex.value?.let { applyNumberType(it) }
    }

    /**
     * Marks the type in the list, sets the length, empties the number and points the keypad at it.
     */
    fun applyNumberType(position: Int) {
        val length = numberTypeList.value?.getOrNull(position) ?: return
        closeScreen.accept(position)
        _changeStatus.value = length
        _numberInput.value = ""
        _numSet.value = NumberSetModel(_numberInput.value, length)
        _betCategory.value = BetCategory.NUMBER_SET
        updateButtonStates()
    }

    /** The amount fields BetOneViewUpdater shows for a number of [length] digits, in keypad order. */
    private fun amountSteps(length: Int?): List<BetCategory> = when (length) {
        // Lengths other than 2, 3, 5 and 6, including 4 and null, take the eight-step list below.
        2 -> listOf(BetCategory.BIG, BetCategory.SMALL)
        3 -> listOf(BetCategory.BIG, BetCategory.SMALL, BetCategory.A6, BetCategory.A1, BetCategory.A2, BetCategory.ABC)
        5, 6 -> listOf(BetCategory.BIG, BetCategory.A6, BetCategory.A5)
        else -> listOf(BetCategory.BIG, BetCategory.SMALL, BetCategory.A6, BetCategory.A1, BetCategory.A2,
            BetCategory.A3, BetCategory.A4, BetCategory.A5)
    }

    /** The keypad types into [step] (a tap on the number or an amount field). */
    fun selectStep(step: BetCategory) {
        _betCategory.value = step
    }

    /** Next: from the number to the first amount, then on through the amounts. */
    fun nextStep() {
        // Example for length 2, whose steps are NUMBER_SET, BIG, SMALL: from SMALL the next index
        // is 3, which does not exist, so the keypad wraps back to NUMBER_SET. A step not in the
        // list, such as NONE, has index -1 and therefore also leads to NUMBER_SET.
        val steps = listOf(BetCategory.NUMBER_SET) + amountSteps(numberLength.value)
        val next = steps.getOrNull(steps.indexOf(stepState.value) + 1) ?: BetCategory.NUMBER_SET
        _betCategory.value = next
    }

    /**
     * NUMBER_SET, NONE and null have no amount holder.
     */
    private fun amountHolder(step: BetCategory?): ValueSubject<String>? = when (step) {
        BetCategory.BIG -> _bigAmount
        BetCategory.SMALL -> _smallAmount
        BetCategory.A1 -> _a1Amount
        BetCategory.A2 -> _a2Amount
        BetCategory.A3 -> _a3Amount
        BetCategory.A4 -> _a4Amount
        BetCategory.A5 -> _a5Amount
        BetCategory.A6 -> _a6Amount
        BetCategory.ABC -> _abcAmount
        else -> null
    }

    /** A digit key: an amount above 200 is refused with a message. */
    fun onDigit(digit: String) {
        val holder = amountHolder(stepState.value)
        // A refused digit stops here; only a refusal caused by a value above MAX_AMOUNT shows a
        // message. For example, "20" followed by "5" is 205 and gets the message, while "0"
        // followed by "5" is refused silently.
        if (holder != null && appendValidatedInput(holder.value.orEmpty(), digit) == null) {
            val candidate = (holder.value.orEmpty() + digit).toDoubleOrNull()
            if (candidate != null && candidate > MAX_AMOUNT) errorMessage.emit(R.string.maximum_bet_amount_is_200)
            return
        }
        appendDigit(digit)
    }

    /** The decimal point of an amount (the "+" key). */
    fun onDecimalPoint() {
        // Outside an amount field the point is ignored; inside one, appendValidatedInput decides
        // whether it is accepted.
        if (amountHolder(stepState.value) != null) appendDigit(".")
    }

    /** Deletes the last character of the field being typed. */
    fun deleteLast() {
        if (stepState.value == BetCategory.NUMBER_SET) {
            // Deleting from an empty field leaves it empty.
            _numberInput.value = numberInput.value.orEmpty().dropLast(1)
            _numSet.value = NumberSetModel(_numberInput.value, numberLength.value)
            updateButtonStates()
        } else {
            amountHolder(stepState.value)?.let { it.value = it.value.orEmpty().dropLast(1) }
        }
    }

    /** Empties the field being typed. */
    fun clearField() {
        if (stepState.value == BetCategory.NUMBER_SET) {
            _numberInput.value = ""
            _numSet.value = NumberSetModel(_numberInput.value, numberLength.value)
            updateButtonStates()
        } else {
            amountHolder(stepState.value)?.value = ""
        }
    }

    /** A random number of the chosen length. */
    fun rollNumber(length: Int?) {
        // The length argument wins, then the current length; with neither set, nothing happens.
        val digits = length ?: numberLength.value ?: return
        _betCategory.value = BetCategory.NUMBER_SET
        // Each digit is drawn from 0 to 9 on its own, so leading zeros are possible, for example
        // "0371".
        _numberInput.value = (1..digits).joinToString("") { Random.nextInt(10).toString() }
        _numSet.value = NumberSetModel(_numberInput.value, numberLength.value)
        updateButtonStates()
    }

    /** RV (1), Box (2) or iBox (3): a tappable toggle turns on or off; Box and iBox exclude each other. */
    fun toggleButton(which: Int) {
        // Any value other than 1 and 2 targets the third button.
        val holder = when (which) {
            1 -> _btnState1
            2 -> _btnState2
            else -> _btnState3
        }
        // A DISABLE or null state ignores the tap.
        when (holder.value) {
            BetType2.ENABLE -> {
                holder.value = BetType2.SELECTED
                // Selecting the second button turns a SELECTED third back to ENABLE, and the
                // reverse; the first button is not affected by either.
                if (which == 2 && _btnState3.value == BetType2.SELECTED) _btnState3.value = BetType2.ENABLE
                if (which == 3 && _btnState2.value == BetType2.SELECTED) _btnState2.value = BetType2.ENABLE
            }
            BetType2.SELECTED -> holder.value = BetType2.ENABLE
            else -> {}
        }
    }

    /** A pool tapped: chosen or not; the subtotal counts the chosen pools. */
    fun togglePool(position: Int) {
        // Positions outside the list are ignored; the pool is changed in place and its position is
        // emitted so that its row can be redrawn.
        val pool = poolList.value?.getOrNull(position) ?: return
        pool.isSelected = !pool.isSelected
        navigation.emit(position)
        updateClearEnabled()
        updateTotals()
    }

    /** Save on the keypad: the edited round takes the entry's place. */
    fun saveRound() {
        val rounds = roundList.value ?: return
        val position = selectedIndex.value ?: return
        if (position !in rounds.indices) return
        val size = rounds.size
        // If this call made the list grow, the new last round is moved into the edited position.
        // Example: with 3 rounds, editing index 1, the list grows to 4, index 3 is removed and
        // placed at index 1, and 3 rounds remain. If the list did not grow, nothing else happens
        // and the edit continues.
        BetActionConsumer(this, 1).accept(Unit)
        if (rounds.size > size) {
            rounds[position] = rounds.removeAt(rounds.size - 1)
            _roundListAdapter.value = rounds
            resetSelection()
            updateTotals()
        }
    }

    /** Ends editing a round: nothing is selected and the entry is empty again. */
    fun resetSelection() {
        // resetAll leaves the keypad on NONE; setting NUMBER_SET afterwards makes it ready for a
        // new number.
        resetAll()
        _selectedIndex.value = -1
        _betCategory.value = BetCategory.NUMBER_SET
    }

    /** Clear confirmed: no rounds, no chosen pools, an empty entry. */
    fun clearAll() {
        _roundListAdapter.value = ArrayList()
        // The pools are changed in place and the list is then emitted again so that the rows
        // redraw.
        poolList.value?.forEach { it.isSelected = false }
        poolList.value?.let { _poolList.value = it }
        resetSelection()
        updateClearEnabled()
        updateTotals()
    }

    fun onClearClick() {
        // With no rounds there is nothing to lose, so the clear happens without the confirm
        // dialog.
        if (roundList.value.isNullOrEmpty()) clearAll() else betDateDialog.emit(Unit)
    }

    /** Bet: the rounds and chosen pools go to the confirmation when the balance covers them. */
    fun placeBet() {
        // The checks run in this order: at least one chosen pool, then at least one round, then
        // the balance; each failure emits its message and stops.
        val rounds = roundList.value.orEmpty()
        val pools = poolList.value.orEmpty().filter { it.isSelected }
        if (pools.isEmpty()) {
            errorMessage.emit(R.string.please_select_at_least_one_pool_from_above)
            return
        }
        if (rounds.isEmpty()) {
            errorMessage.emit(R.string.please_insert_your_lucky_number)
            return
        }
        // Uses the subtotal kept by updateTotals; a missing balance counts as 0, so any positive
        // total fails the check.
        val total = subTotal.value ?: 0.0
        val balanceValue = userRepository.getUserCover()?.balance?.toDouble() ?: 0.0
        if (total > balanceValue) {
            errorMessage.emit(R.string.insufficient_balance)
            errorDialog.emit(Unit)
            return
        }
        val provider = selectedProvider.value
        val orderRounds = ArrayList(rounds)
        placeBetEvent.emit(
            CustomPlaceBetParam(
                provider?.name, selectedDate.value, orderRounds, ArrayList(pools), total,
                pools.size, rounds.size, provider?.key, orderRounds
            )
        )
    }

    // The confirmation screen

    fun loadData() {
        // Without an order nothing happens; otherwise the order's round is shown as the date and
        // the order's pools replace the pool list.
        val param = betInfo.value ?: return
        param.round?.let { dateText.accept(it) }
        _poolList.value = param.pools ?: ArrayList()
    }

    /** The order's total and the balance it leaves (after DispatchCallback 2). */
    fun calculateTotal() {
        // Example: rounds of 10 and 5 over 2 pools give 30, and a balance of 100 leaves 70.
        val rounds = roundList.value.orEmpty()
        val pools = betInfo.value?.pools.orEmpty()
        val total = rounds.sumOf { it.subTotal?.toDouble() ?: 0.0 } * pools.size
        val currency = userRepository.getCurrency()
        totalAmountText.accept(NumberFormatter.format(total, currency, 0))
        remainBalance.accept((userRepository.getUserCover()?.balance?.toDouble() ?: 0.0) - total)
        confirmButtonEnabled.accept(rounds.isNotEmpty() && total > 0.0)
        betInfo.value?.let { param ->
            // A removed round leaves the order: place-bet is sent with what is shown.
            if (param.amount != total) betInfo.value = param.copy(amount = total, numberCount = rounds.size)
        }
    }

    /** A round's A amounts (the "A" of a round row). */
    fun handleKeyboardToggle(position: Int) {
        aDataPosition.emit(position)
    }

    fun handleSelectedIndex(position: Int) {
        _selectedIndex.value = position
    }

    /** A round's remove tap on the confirmation: asks first. */
    fun handleOnClickPool(selectedCode: Int) {
        removeNumberDialog.emit(selectedCode)
    }

    /** Removal confirmed on the confirmation screen; with no round left the screen closes. */
    fun handleConfirmClick(position: Int) {
        // Invalid positions are ignored. After the last round is removed, the screen is closed
        // instead of recomputing the total.
        val rounds = roundList.value ?: return
        if (position !in rounds.indices) return
        rounds.removeAt(position)
        _roundListAdapter.value = rounds
        resetInputEvent.emit(Unit)
        if (rounds.isEmpty()) finishEvent.emit(Unit) else calculateTotal()
    }

    fun handlePlaceBet() {
        placeBetTrigger.emit(Unit)
    }

    /** Takes the order's draw date, which may be missing. */
    inner class DateInput {
        /**
         * A null date leaves dateText as it was.
         */
        fun accept(round: String?) {
            round?.let { dateText.accept(it) }
        }
    }

    companion object {
        /**
         * Used by onDigit only to decide whether a refused digit shows the maximum-amount message.
         */
        private const val MAX_AMOUNT = 200.0

        // Returns null when appending the digit would make the amount invalid.
        @JvmStatic
        fun appendValidatedInput(current: String, digit: String): String? {
            val candidate = current + digit
            val invalid =
                candidate.startsWith(".") ||
                        (current == "0" && !digit.contains(".")) ||
                        current == "200" ||
                        (current.contains(".") && (digit.contains(".") ||
                                (candidate.split(".")
                                    .last().length == 1 && digit == "0") || (candidate.split(".")
                            .last().length > 1 && digit.toInt() % 5 != 0) ||
                                candidate.split(".").last().length > 2)) ||
                        (!current.contains(".") && !digit.contains(".") && candidate.length > 2 && candidate.toInt() > 200)
            return if (invalid) null else candidate
        }

        @JvmStatic
        fun resolveButtonState(current: BetType2?, isEditable: Boolean): BetType2 {
            return if (isEditable) when (current) {
                BetType2.ENABLE -> BetType2.ENABLE
                BetType2.SELECTED -> BetType2.SELECTED
                else -> BetType2.DISABLE
            } else when (current) {
                BetType2.ENABLE, BetType2.SELECTED -> BetType2.ENABLE
                else -> BetType2.DISABLE
            }
        }

        @JvmStatic
        fun countDistinctPermutations(digits: String): Int {
            val rearranged = ArrayList<String>()
            val chars = digits.toCharArray()
            permute(chars, chars.size, rearranged)
            return rearranged.toSet().size
        }

        @JvmStatic
        fun permute(chars: CharArray, n: Int, rearranged: ArrayList<String>) {
            if (n == 1) {
                rearranged.add(String(chars))
                return
            }
            for (i in 0 until n) {
                val last = n - 1
                val original = chars[i]
                chars[i] = chars[last]
                chars[last] = original
                permute(chars, last, rearranged)
                val swapped = chars[i]
                chars[i] = chars[last]
                chars[last] = swapped
            }
        }
    }
}

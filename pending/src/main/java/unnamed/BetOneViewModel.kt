package unnamed

import android.app.Application
import android.os.CountDownTimer

import com.evneren.hope4d.base.PoolProviderModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerProviderModel
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.module.bet.model.BetOneModel
import com.evneren.hope4d.module.home.model.NumberSetModel
import com.evneren.hope4d.server.body.CustomPlaceBetParam
import com.evneren.hope4d.server.response.AData
import com.evneren.hope4d.server.response.BetOneMasterDataCover
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.Provider
import com.evneren.hope4d.server.response.RoundData

class BetOneViewModel(
    application: Application,
    val betRepository: BetRepository,
    val poolRepository: PoolRepository,
    val userRepository: CmsRepository,
    val settings: AppDatabase,
) : BaseViewModel(application) {

    private val _betCategory = LiveDataFactory.create<BetCategory>()
    val stepState = _betCategory

    val betTypeKey: String = "bet_one"

    private val _numberInput = ValueHolder<String>("")
    val numberInput = _numberInput

    private val _numSet = LiveDataFactory.create<NumberSetModel>()
    val numberSet = _numSet

    private val _roundListAdapter = ValueHolder<ArrayList<RoundData>>(ArrayList())
    val roundList = _roundListAdapter

    private val _selectedIndex = LiveDataFactory.create<Int>()
    val selectedIndex = _selectedIndex

    private val _btnState1 = ValueHolder<BetType2>(BetType2.DISABLE)
    val firstButtonState = _btnState1

    private val _btnState2 = ValueHolder<BetType2>(BetType2.DISABLE)
    val secondButtonState = _btnState2

    private val _btnState3 = ValueHolder<BetType2>(BetType2.DISABLE)
    val thirdButtonState = _btnState3

    private val _betModel = ValueHolder<BetOneModel>(BetOneModel(null, null, null))
    val betModel = _betModel

    private val _totalAmount = LiveDataFactory.create<String>()
    val totalText = _totalAmount

    private val _countDownState = LiveDataFactory.create<CountDownTimer>()
    val countDownTimer = _countDownState

    private val _bigAmount = ValueHolder<String>("")
    val bigInput = _bigAmount

    private val _smallAmount = ValueHolder<String>("")
    val smallInput = _smallAmount

    private val _a1Amount = ValueHolder<String>("")
    val a1Input = _a1Amount

    private val _a2Amount = ValueHolder<String>("")
    val a2Input = _a2Amount

    private val _a3Amount = ValueHolder<String>("")
    val a3Input = _a3Amount

    private val _a4Amount = ValueHolder<String>("")
    val a4Input = _a4Amount

    private val _a5Amount = ValueHolder<String>("")
    val a5Input = _a5Amount

    private val _a6Amount = ValueHolder<String>("")
    val a6Input = _a6Amount

    private val _abcAmount = ValueHolder<String>("")
    val abcInput = _abcAmount

    private val _subTotalAmount = LiveDataFactory.create<Double>()
    val subTotal = _subTotalAmount

    private val _localMulti = ValueHolder<Int>(1)
    val multiplier = _localMulti

    private val _masterData = LiveDataFactory.create<BetOneMasterDataCover>()
    val masterData = _masterData

    private val _selectedDate = LiveDataFactory.create<String>()
    val selectedDate = _selectedDate

    private val _selectedPendingIndex = LiveDataFactory.create<Int>()
    val pendingIndex = _selectedPendingIndex

    private val _refreshProvider = LiveDataFactory.create<Provider>()
    val selectedProvider = _refreshProvider

    private val _providerList = LiveDataFactory.create<ArrayList<Provider>>()
    val filteredProviders = _providerList

    private val _poolList = LiveDataFactory.create<ArrayList<Pool>>()
    val poolList = _poolList

    private val _pendingLimit = LiveDataFactory.create<Int>()
    val pendingAmount = _pendingLimit

    private val _numList = LiveDataFactory.create<ArrayList<Int?>>()
    val numberTypeList = _numList

    private val _poolSorter = LiveDataFactory.create<Int>()
    val pendingLimit = _poolSorter

    private val _changeStatus = LiveDataFactory.create<Int>()
    val numberLength = _changeStatus

    private val _balance = LiveDataFactory.create<Double>()
    val balance = _balance

    val numberSetEvent = EventEmitter<Boolean>()
    val aDataEvent = EventEmitter<AData?>()
    val clearEvent = EventEmitter<Unit>()
    val errorCodeEvent = EventEmitter<Int>()
    val refreshEvent = EventEmitter<Unit>()
    val firstSpinnerEvent = EventEmitter<SpinnerModel>()
    val secondSpinnerEvent = EventEmitter<SpinnerModel>()
    val providerEvent = EventEmitter<SpinnerProviderModel>()
    val placeBetEvent = EventEmitter<CustomPlaceBetParam>()
    val resetEvent = EventEmitter<Unit>()
    val resultEvent = EventEmitter<Boolean>()

    private val _clearBtnState = ValueHolder<Boolean>(true)
    val clearEnabled = _clearBtnState

    val dismissEvent = EventEmitter<Unit>()

    private val _isEditable = ValueHolder<Boolean>(false)
    val betEditable = _isEditable

    fun updateClearEnabled() {
        // Clearing is allowed when no pool is selected, or when pools are selected and the round
        // list is empty.
        if (poolList.value?.any { it != null && it.isSelected } == true) {
            _clearBtnState.value = roundList.value?.size == 0
        } else {
            _clearBtnState.value = true
        }
    }

    fun updateTotals() {
        val balanceVal = userRepository.getUserCover()?.balance?.toDouble()
        val listTotal = roundList.value.orEmpty().sumOf { it?.subTotal?.toDouble() ?: 0.0 }
        val markedPools = (poolList.value?.count { it != null && it.isSelected } ?: 0).toDouble()
        // subtotal = sum(roundList) * markedPools
        val subtotalVal = listTotal * markedPools
        // Example: rounds of 10 and 5 across 3 selected pools give a subtotal of 45, and a balance
        // of 100 leaves 55. Without a user balance, balance falls back to 0.0.
        val newBalance = balanceVal?.minus(subtotalVal)
        _balance.value = newBalance ?: 0.0
        _totalAmount.value = newBalance
            ?.let { NumberFormatter.format(it, userRepository.getCurrency(), 14) }
            .toString()
        _subTotalAmount.value = subtotalVal
    }

    override fun tag(): String = betTypeKey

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
            // Editing is turned off before updateButtonStates, so the buttons fall back to ENABLE
            // rather than to the saved statuses.
            _isEditable.value = false
            // Clear only the amount fields, but keep the number itself.
            _betModel.value = BetOneModel(null, null, null)
            updateButtonStates()
        }
    }

    fun selectNumber(idx: Int) {
        _selectedIndex.value = idx
        // idx must be within roundList, or get throws.
        val selected = roundList.value?.get(idx)
        // The expected length must be set before NumberSetModel and updateButtonStates, which both
        // read it.
        selected?.number?.let { _changeStatus.value = it.length }
        selected?.number?.let { _numberInput.value = it }
        _numSet.value = NumberSetModel(_numberInput.value, _changeStatus.value)

        val bt = selected?.betType

        _bigAmount.value = bt?.big ?: ""
        _smallAmount.value = bt?.small ?: ""
        // When the saved bet has no a block, the a1 to abc fields keep their previous values.
        bt?.a?.let {
            _a1Amount.value = it.a1 ?: ""
            _a2Amount.value = it.a2 ?: ""
            _a3Amount.value = it.a3 ?: ""
            _a4Amount.value = it.a4 ?: ""
            _a5Amount.value = it.a5 ?: ""
            _a6Amount.value = it.a6 ?: ""
            _abcAmount.value = it.abc ?: ""
        }

        // Button states are recomputed from the restored number first, then the saved flags are
        // forced to SELECTED. Reversing the order would overwrite them.
        updateButtonStates()
        if (selected?.rv == true) _btnState1.value = BetType2.SELECTED
        if (selected?.box == true) _btnState2.value = BetType2.SELECTED
        if (selected?.ibox == true) _btnState3.value = BetType2.SELECTED

        updateTotals()
        _betCategory.value = BetCategory.NUMBER_SET
        numberSetEvent.emit(true)
    }

    fun loadBetOneData(showLoading: Boolean) {
        loadingState.value = LoadingState.LOADING
        val callId = newRequestId()
        val apiCall = ApiFactory.create(UserBetApi::class.java, callId, 60L).getBetMasterData()

        execute(
            apiCall,
            BetOneSuccessCallback(this, showLoading),
            ErrorCallback(1, this),
            false,
            callId
        )
    }

    fun calculateTotalAmount(): Double {
        var total = 0.0

        // Empty fields count as zero. A value such as "1." left mid-entry by appendValidatedInput
        // still parses, as 1.0.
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
            // The multiplier comes from countDistinctPermutations, set in updateButtonStates.
            val multi = _localMulti.value?.toDouble() ?: 1.0
            total *= multi
        }

        // Example: big "2" and small "1" on "123" with both buttons selected gives 3 × 2 × 6 = 36.
        return total
    }

    fun fetchMasterData() {
        loadingState.value = LoadingState.DISPLAY_LOADING
        val callId = newRequestId()
        val apiCall = PoolRepository.retrievePools(callId)
        execute(apiCall, PoolSuccessCallback(this, 0), RetryCallback(1, this), false, callId)
    }

    fun appendDigit(digit: String) {
        if (_betCategory.value == BetCategory.NONE) {
            return
        } else {
            when (_betCategory.value) {
                BetCategory.NUMBER_SET -> {
                    // Digits are accepted only until the number reaches the expected length;
                    // further taps are ignored.
                    if (_changeStatus.value != _numberInput.value?.length) {
                        _numberInput.value += digit
                        _numSet.value = NumberSetModel(_numberInput.value, _changeStatus.value)
                        updateButtonStates()
                    }
                }

                // A null result from appendValidatedInput leaves the field unchanged.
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

    fun updateButtonStates() {
        val numberLength = _numberInput.value?.length ?: 0
        val expectedLength = _changeStatus.value ?: 0

        // While the number is incomplete, all buttons are disabled and the multiplier keeps its
        // previous value.
        if (numberLength < expectedLength) {
            _btnState1.value = BetType2.DISABLE
            _btnState2.value = BetType2.DISABLE
            _btnState3.value = BetType2.DISABLE
            return
        }

        // Update multiplier
        _localMulti.value = countDistinctPermutations(_numberInput.value ?: "")

        // The expected length decides which buttons are allowed: 5 or 6 digits allow only the
        // first, 3 allow the first two, 2 allow none, and any other length allows all three. In
        // edit mode each state is restored from the bet model, and stays as it is when the model's
        // status is null.
        when (_changeStatus.value) {
            6, 5 -> {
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

    fun buildNumberTypeList() {
        // No entry for the selected provider's key yields an empty list.
        val listItem =
            _masterData.value?.numberTypeByCategory?.firstOrNull { it?.key == _refreshProvider.value?.key }
        val source: ArrayList<Num?> = listItem?.numberType ?: ArrayList()
        val mapped: List<Int?> = source.map { it?.toInt() }
        _numList.value = ArrayList(mapped)
    }

    fun getPoolsForProvider(provider: Provider?): ArrayList<PoolProviderModel> {
        val matchedPools = ArrayList<PoolProviderModel>()
        _masterData.value?.poolList.orEmpty().forEach { pool ->
            val complete = DateFormatter.format(pool?.drawDate, "yyyy-MM-dd")
            // selectedDate must be in "yyyy-MM-dd" form to match any pool.
            if (provider?.key == pool?.category && _selectedDate.value == complete) {
                matchedPools.add(
                    PoolProviderModel(pool?.imgUrl, pool?.drawDate?.toLong(), pool?.category)
                )
            }
        }
        return matchedPools
    }

    fun filterPoolsByDate() {
        val temp = ArrayList<Pool>()

        val filteredPools = masterData.value?.poolList.orEmpty().filter { pool ->
            val complete = pool?.drawDate?.let { DateFormatter.format(it, "yyyy-MM-dd") }
            _selectedDate.value == complete && selectedProvider.value?.key == pool?.category
        }

        temp.addAll(filteredPools)

        var idx = 0
        // Renumbers the shown pools from 1 and clears their selection. filter returns the same
        // Pool objects held in masterData, so these flags change there too.
        temp.forEach { pool ->
            idx++
            pool?.index = Num(idx)
            pool?.isSelected = false
        }

        _poolList.value = ArrayList(temp)
        // Every pool is now deselected, so the clear button and totals are recomputed and the
        // subtotal becomes 0.
        updateClearEnabled()
        updateTotals()
    }

    fun loadProviders() {
        _providerList.value = ArrayList()
        for (provider in masterData.value?.providerList.orEmpty()) {
            // Only providers with at least one pool on the selected date are listed. If none
            // qualify, the previously selected provider stays selected.
            if (getPoolsForProvider(provider).isNotEmpty()) {
                filteredProviders.value?.add(provider)
            }
        }
        filteredProviders.value?.firstOrNull()?.let { selectedProvider.value = it }
        filterPoolsByDate()
    }

    fun resetAll() {
        numberSetEvent.emit(false)
        _betCategory.value = BetCategory.NONE
        _numberInput.value = ""
        // _changeStatus is not reset, so the expected number length survives a reset.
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

    companion object {
        // Returns null when appending the digit would make the amount invalid.
        @JvmStatic
        fun appendValidatedInput(current: String, digit: String): String? {
            // Rejects a leading dot, any digit after a lone "0", anything after "200", a second
            // dot, a first decimal of 0, a second decimal other than 0 or 5, a third decimal, and
            // whole numbers above 200. For example, "1.2"+"5" gives "1.25", while "1.2"+"3",
            // "1."+"0" and "20"+"1" give null. "0"+"." gives "0." and "20"+"0" gives "200". The
            // digit must be numeric or ".", since it goes through toInt() once a second decimal is
            // typed.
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
            // While editing, ENABLE and SELECTED stay as they are; outside editing, SELECTED drops
            // to ENABLE. Null maps to DISABLE either way.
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

package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.hope4d.R
import com.evneren.hope4d.databinding.ActivityPromotionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.DispatchConsumer
import unnamed.LiveDataFactory
import unnamed.PromotionAdapter
import unnamed.PromotionViewModel

class PromotionActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: PromotionViewModel by viewModel()
    private val adapterLiveData = LiveDataFactory.create<PromotionAdapter>()

    override val isHomeEnabled: Boolean
        get() = true
    override val toolbarTitle: String
        get() = getString(R.string.promotion)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPromotionBinding.inflate(layoutInflater)

        binding.promotionRecyclerView.apply {
            val adapter = PromotionAdapter()
            // The assignment below and the non-null reads further down take the adapter back out
            // of adapterLiveData, so it is stored there before anything reads it.
            adapterLiveData.accept(adapter)

            layoutManager = LinearLayoutManager(context)
            // With splitting off, a touch that starts on one promotion row is not shared with
            // another row.
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            this.adapter = adapterLiveData.value
        }

        bindLayout(binding)
        observeViewModel(viewModel)

        viewModel.apply {
            // The view model ties its subscriptions to the activity's dispose bag.
            disposeBagRelay.accept(this@PromotionActivity.disposeBag)
            subscribe(this@PromotionActivity.input) { getPromotionList() }
            subscribe(adapterLiveData.value!!.clickSubject) { onPromotionClicked(it) }
        }

        observeLiveData(viewModel.promotionFetched) {
            adapterLiveData.value!!.promotionData.accept(it)
        }
        observeLiveData(viewModel.promotionFetchFailed) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // A tapped promotion's content opens in PromotionDialogFragment.
        observeLiveData(viewModel.promotionContent, DispatchConsumer(20, this))

        // Emitted last, after the subscriptions and observers are in place, so the first
        // getPromotionList and its result both have listeners.
        input.accept(Unit)
    }

}

package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import com.evneren.hope4d.R
import com.evneren.hope4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.hope4d.module.authenticate.model.SocialRegisterModel
import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.hope4d.module.main.ui.activity.PromotionActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.response.Article
import com.evneren.hope4d.server.response.Bank
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.Pool
import com.evneren.hope4d.server.response.UserList
import com.google.android.gms.tasks.Task
import com.google.android.material.slider.Slider

/**
 * One class serves as consumer, task continuation and emitter source. `kind` picks the branch in
 * accept, and `object` is cast to a different type in each branch, so a mismatched kind and object
 * pair throws ClassCastException.
 */
class CallbackDispatcher(val kind: Int, val `object`: Any?) : v60<Any?>, h33<Any?, Any?>, m62<Any?> {

    // The kind selects which callback runs against the target object.
    override fun accept(th: Any?) {
        when (kind) {
            0 -> {
                (`object` as TextFieldBinding).editTextView.setEditTextText(th as String)
            }
            1 -> {
                val fragment = `object` as MessageFragment
                val message = th as String
                // Empty messages are dropped, and nothing is posted to an activity that is already
                // finishing.
                if (message.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(UiRunnableDispatcher(2, fragment, message))
                }
            }

            2 -> {
                val activity = `object` as BetOneActivity
                (th as ArrayList<Pool?>).let { poolList ->
                    activity.poolAdapterRelay.n()?.replaceItems(poolList)

                    // Null pools and pools without an image URL contribute nothing to the tab
                    // list.
                    val imageUrlList = arrayListOf<String>().also { list ->
                        poolList.forEach { pool ->
                            pool?.let { pool1 -> pool1.imgUrl?.let { list.add(it) } }
                        }
                    }

                    // LinkedHashSet drops duplicate URLs but keeps first-seen order, e.g. [a, b,
                    // a] becomes [a, b].
                    activity.providerTabAdapterRelay.n()
                        ?.replaceItems(ArrayList(LinkedHashSet(imageUrlList).toList()))

                }
            }

            3 -> {
                val viewModel = `object` as BetRoundViewModel
                val position = th as Int
                // getOrNull makes an out-of-range position a no-op instead of an exception.
                viewModel.roundDataListRelay.n()?.let { roundDataList ->
                    roundDataList.getOrNull(position)?.let { roundData ->
                        roundData.betType?.let { betType ->
                            betType.a?.let { smartPeelObj ->
                                viewModel.aDataRelay.d(smartPeelObj)
                            }
                        }
                    }
                }
            }

            4 -> {
                val activity = `object` as BetThreeActivity
                (th as BetTwoData).let { roundData ->
                    val intent = Intent(activity.activityContext(), OrderDetailActivity::class.java)
                    intent.putExtra("OBJECT", roundData)
                    activity.startActivity(intent)
                    // Finishing after the start removes this screen from the back stack behind the
                    // order detail.
                    activity.finish()
                }
            }

            5 -> {
                (`object` as BetTwoBinding).actionView.setActive(true)
            }

            6 -> {
                val fragment = `object` as ArticleFragment
                (th as Article).let { article ->
                    val dialog = ArticleDialogFragment().apply {
                        arguments = Bundle().apply { putParcelable("OBJECT", article) }
                    }
                    ViewDialogUtils.showFragment(dialog, fragment.childFragmentManager)
                }
            }

            7 -> {
                val viewModel = `object` as FormViewModel
                th as Unit
                // Fields are cleared and the valid flag reset before validate() runs, so
                // validation sees the emptied state.
                viewModel.clearEvent.d(Unit)
                viewModel.firstFieldRelay.d("")
                viewModel.secondFieldRelay.d("")
                viewModel.isValidRelay.d(true)
                viewModel.validate()
            }

            8 -> {
                val (width, height) = th as Pair<*, *>
                (`object` as ChangeDisplayFontSizeBinding).previewView.apply {
                    layoutParams = layoutParams.apply {
                        // Accepts any Number. Going through Float truncates toward zero, e.g.
                        // 120.7 becomes 120.
                        this.width = (width as Number).toFloat().toInt()
                        this.height = (height as Number).toFloat().toInt()
                    }
                }
            }

            9 -> {
                val viewModel = `object` as PasswordViewModel
                ValidateHelper.updateValidateModel(
                    R.string.password_is_required,
                    th as Boolean,
                    null,
                    2,
                    viewModel.passwordValidateRelay
                )
            }

            10 -> {
                val activity = `object` as DepositActivity
                val bank = th as Bank?
                activity.binding.apply {
                    // A null bank leaves every view as it was, including the detail layout's
                    // visibility.
                    bank?.apply {
                        bankNameText.setTextValue(name)
                        bankHolderNameText.setTextValue(bankHolderName)
                        bankAccNoText.setTextValue(bankAccNo)
                        qrCodeImageView.setImageURI(qrCode)
                        bankDetailLayout.visibility = View.VISIBLE
                        minimumAmountTextView.text =
                            activity.getString(
                                R.string.minimum_amount_with_value,
                                minAmount,
                                maxAmount
                            )

                        // The info card is hidden when bankInfo is null or empty.
                        ViewDialogUtils.setVisibleOrHidden(bankInfoCardView, bankInfo?.isNotEmpty(), false)
                        bankInfoTextView.text = bankInfo?.toFormattedMarqueeText()
                        minAmountText.setTextValue(minAmount.toString())
                        maxAmountText.setTextValue(maxAmount.toString())
                    }
                }
            }

            11 -> {
                val viewModel = `object` as DepositViewModel
                val position = th as Int
                // The index is published before the bank lookup. onBankSelected receives the
                // position as a string, e.g. 2 becomes "2".
                viewModel.selectedBankIndexRelay.d(position)
                viewModel.bankListRelay.n()?.let {
                    it.get(position)?.let { item -> viewModel.selectedBankRelay.d(item) }
                }
                viewModel.onBankSelected(position.toString())
            }

            // There is no branch for 12 or 23. They, like any unlisted kind, fall to else and
            // require a PositionViewModel.
            13 -> {
                (`object` as InputViewModel).inputTextRelay.d(th as String)
            }

            14 -> {
                (`object` as AnnouncementDialogFragment).c(false, false)
            }

            15 -> {
                val fragment = `object` as PromotionEntryFragment
                fragment.startActivity(Intent(fragment.fragmentContext(), PromotionActivity::class.java))
            }

            16 -> {
                val viewModel = `object` as SocialLoginViewModel
                val model = th as SocialRegisterModel
                viewModel.loadingStateRelay.d(LoadingState.SUCCESS)
                viewModel.socialRegisterModelRelay.d(model)
            }

            17 -> {
                val fragment = `object` as ReferralFragment
                (th as UserList).let { data ->
                    val dialog = ReferralUserDetailFragment().apply {
                        arguments = Bundle().apply { putParcelable("OBJECT", data) }
                    }
                    ViewDialogUtils.showFragment(dialog, fragment.childFragmentManager)
                }
            }

            18 -> {
                val orderBinding = `object` as OrderDetailBinding
                (th as String).let { status ->
                    ViewDialogUtils.setVisibleOrHidden(orderBinding.remarkLayout, status.isNotEmpty(), false)
                    orderBinding.remarkTextView.text = status.toFormattedMarqueeText()
                }
            }

            19 -> {
                val viewModel = `object` as ProfileViewModel
                th as Unit
                viewModel.userRelay.n()?.let { item -> viewModel.userUpdateRelay.d(item) }
            }

            20 -> {
                val activity = `object` as SettingActivity
                activity.startActivity(Intent(activity.activityContext(), ChangePasswordActivity::class.java))
            }

            21 -> {
                (`object` as ActionViewModel).actionRelay.d(Unit)
            }

            22 -> {
                val activity = `object` as SplashScreenActivity
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when
                // already granted, the check completes at once through permissionCheckedRelay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    q70.a(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    activity.permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)

                } else {
                    activity.permissionCheckedRelay.d(Unit)
                }
            }
            24 -> {
                val fragment = `object` as WalletFragment
                fragment.startActivity(Intent(fragment.requireContext(), HistoryActivity::class.java))
            }

            else -> {
                (`object` as PositionViewModel).positionRelay.d(th as Int)
            }
        }
    }

    override fun d(p1: Any?): Task<*> {
        val configManager = `object` as hz0

        val fetchTask: Task<*> = configManager.c.b()
        val activateTask: Task<*> = configManager.d.b()

        // Both source tasks are also handed to the continuation, which runs on configManager.b.
        val combinedTask: Task<*> = i53.g(fetchTask, activateTask)

        return combinedTask.g(configManager.b, gz0(configManager, fetchTask, activateTask))
    }

    override fun a(emitter: c62.a<Any?>) {
        val first = `object` as Slider
        val listener = SliderChangeListener(emitter)
        // The listener is registered before the disposable exists. Disposing the disposable
        // removes it again.
        first.E.add(listener)

        val disposable = hy(SliderListenerRemover(first, listener))

        // Puts the disposable on the emitter, or disposes it if the emitter is already disposed.
        while (true) {
            // If another thread changes the slot between get and compareAndSet, the loop retries.
            // A replaced disposable is disposed, so at most one listener stays attached.
            val curr = emitter.get() as xm0?
            if (curr === an0.DISPOSED) {
                disposable.e()
                return
            }
            do {
                if (emitter.compareAndSet(curr, disposable)) {
                    curr?.e()
                    return
                }
            } while (emitter.get() === curr)
        }
    }
}

/*
 * Lets the user pick Chinese, English or Malay through LanguageViewModel, from three rows that
 * each have a tick image. onCreate looks up the six views and builds the binding. It sends each
 * debounced row click to the view model, shows or hides the ticks from languageTick, and recreates
 * the activity on each selectedLanguage emission. finish() reads the view model's languageChanged
 * flag to choose between a plain close and the restart path.
 */
package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evneren.hope4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionDispatcher
import unnamed.BaseActivity
import unnamed.ChangeLanguageBinding
import unnamed.LanguageViewModel
import unnamed.ObservableUtils
import unnamed.ThrowHelper
import unnamed.ViewLookup

class ChangeLanguageActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val toolbarTitle: String get() = getString(R.string.change_language)
    lateinit var binding: ChangeLanguageBinding
    /**
     * Comes from Koin through this activity's ViewModelStore, so the same instance survives
     * recreate() and keeps languageChanged across it. NONE mode assumes main-thread access.
     */
    val viewModel: LanguageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            LanguageViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_language, null, false)
        // Tracks the ID being looked up, so the failure below names the first missing view. For
        // example, it reports R.id.malayLinearLayout when the Chinese and English pairs were
        // found.
        var missingViewId = R.id.chineseLinearLayout
        val chineseLinearLayout = ViewLookup.findChildViewById(view, R.id.chineseLinearLayout) as LinearLayout?
        if (chineseLinearLayout != null) {
            missingViewId = R.id.chineseTickImageView
            val chineseTickImageView = ViewLookup.findChildViewById(view, R.id.chineseTickImageView) as ImageView?
            if (chineseTickImageView != null) {
                missingViewId = R.id.englishLinearLayout
                val englishLinearLayout = ViewLookup.findChildViewById(view, R.id.englishLinearLayout) as LinearLayout?
                if (englishLinearLayout != null) {
                    missingViewId = R.id.englishTickImageView
                    val englishTickImageView = ViewLookup.findChildViewById(view, R.id.englishTickImageView) as ImageView?
                    if (englishTickImageView != null) {
                        missingViewId = R.id.malayLinearLayout
                        val malayLinearLayout = ViewLookup.findChildViewById(view, R.id.malayLinearLayout) as LinearLayout?
                        if (malayLinearLayout != null) {
                            missingViewId = R.id.malayTickImageView
                            val malayTickImageView = ViewLookup.findChildViewById(view, R.id.malayTickImageView) as ImageView?
                            if (malayTickImageView != null) {
                                // The cast throws ClassCastException unless the layout root is a
                                // LinearLayout.
                                binding = ChangeLanguageBinding(
                                    view as LinearLayout,
                                    chineseLinearLayout,
                                    chineseTickImageView,
                                    englishLinearLayout,
                                    englishTickImageView,
                                    malayLinearLayout,
                                    malayTickImageView
                                )
                                bindLayout(binding)
                                observeViewModel(viewModel)

                                viewModel.apply {

                                    session.emit(disposeBag)
                                    session.emit(disposeBag)
                                    subscribe(pendingDialogEvents) {
                                        inputLanguageDialog()
                                    }

                                    // Only the three rows are subscribed, not the tick images.
                                    // Each row click passes through debounceClick with 500L before
                                    // its handler runs.
                                    subscribe(ObservableUtils.debounceClick(binding.chineseLinearLayout, 500L)) {
                                        clickChineseLanguage()
                                    }

                                    subscribe(ObservableUtils.debounceClick(binding.englishLinearLayout, 500L)) {
                                        clickEnglishLanguage()
                                    }

                                    subscribe(ObservableUtils.debounceClick(binding.malayLinearLayout, 500L)) {
                                        clickMalayLanguage()
                                    }
                                }

                                // recreate() destroys this instance and builds a new one, so this
                                // onCreate runs again, inflating the views and subscribing
                                // everything afresh.
                                observe(viewModel.selectedLanguage) {
                                    recreate()
                                }

                                observe(viewModel.languageTick) {
                                    // The triple is ordered English, Malay, Chinese, unlike the
                                    // row order in the binding. Reordering it in the view model
                                    // would show the wrong ticks.
                                    val (english, malay, chinese) = it
                                    binding.englishTickImageView.isVisible = english
                                    binding.malayTickImageView.isVisible = malay
                                    binding.chineseTickImageView.isVisible = chinese
                                }

                                // Fired last, after the inputLanguageDialog subscription exists.
                                pendingDialogEvents.emit(Unit)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the six lookups returned null.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override val isHomeEnabled: Boolean get() = true

    /**
     * Leaving the screen after a language change restarts the app through the restart splash, so
     * the screens behind it take the language too.
     */
    override fun finish() {
        // A null flag counts as unchanged. Resetting it before dispatching means the next finish()
        // call takes the plain super.finish() path instead of dispatching the restart again.
        if (viewModel.languageChanged.value == true) {
            viewModel.languageChanged.accept(false)
            ActionDispatcher(7, this).accept(Unit)
        } else {
            super.finish()
        }
    }
}

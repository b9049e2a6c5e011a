/*
 * Shows a list of contacts in a RecyclerView and connects it to a ContactUsViewModel. onCreate
 * inflates the layout and gives the adapter held by adapterSubject to the list. It then sends the
 * adapter's click and long-click events into the view model and observes the view model's
 * LiveData, passing contact actions to handler objects and section values to the private setters.
 * Every subscription and observer is registered before onCreateEvent fires. If the layout lacks
 * the recyclerView id, ThrowHelper.fail is called and nothing is bound.
 */
package com.evneren.hope4d.module.main.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.hope4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.ActionDispatcher2
import unnamed.ActionHandler2
import unnamed.ActionRouter
import unnamed.ActivityContactUsBinding
import unnamed.BaseActivity
import unnamed.CallbackDispatcher5
import unnamed.ClickActionHandler
import unnamed.ContactUsAdapter
import unnamed.ContactUsViewModel
import unnamed.ResultConsumer
import unnamed.TaskDispatcher
import unnamed.ThrowHelper
import unnamed.ValueSubject
import unnamed.ViewFinder

class ContactUsActivity : BaseActivity() {

    /**
     * Koin resolves this against the activity's viewModelStore, so it lives as long as that store
     * does. LazyThreadSafetyMode.NONE adds no synchronization, so the first access must not race
     * between threads; here it happens in onCreate.
     */
    val viewModel: ContactUsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ContactUsViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * The one adapter for this activity. onCreate reads value with !! twice, so the subject must
     * still hold the adapter it was created with.
     */
    val adapterSubject = ValueSubject(ContactUsAdapter())

    companion object {
        const val INITIAL_INDEX = 0
    }

    override val toolbarTitle: String
        get() {
            return getString(R.string.contact_us)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root gets no layout params from a container. The root
        // must be a RelativeLayout, or the cast in the binding below throws.
        val view = layoutInflater.inflate(R.layout.activity_contact_us, null, false)
        // A null result skips all binding and falls through to the failure at the end. A view of
        // another type would make the cast throw instead.
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            val binding = ActivityContactUsBinding(view as RelativeLayout, recyclerView)

            // The adapter is attached before any observer is registered.
            recyclerView.adapter = adapterSubject.value

            bindLayout(binding)
            observeViewModel(viewModel)

            with(viewModel) {
                // The disposeBag is handed to the view model first, before the subscribe calls in
                // this block.
                input.accept(disposeBag)
                subscribe(onCreateEvent) { refresh() }
                // Item clicks and long clicks go to onItemClick and onItemLongClick with the event
                // value unchanged.
                subscribe(adapterSubject.value!!.clickEvent) { onItemClick(it) }
                subscribe(adapterSubject.value!!.longClickEvent) { onItemLongClick(it) }
            }

            // The contact list reaches the adapter; each contact kind opens its app.
            with(viewModel) {
                observeLiveData(contactUsList, TaskDispatcher(11, this@ContactUsActivity))
                observeLiveData(callPhone, CallbackDispatcher5(9, this@ContactUsActivity))
                observeLiveData(sendEmail, ActionHandler2(7, this@ContactUsActivity))
                observeLiveData(openWhatsApp, ClickActionHandler(8, this@ContactUsActivity))
                observeLiveData(openWeChat, ActionDispatcher2(10, this@ContactUsActivity))
                observeLiveData(openTelegram, ResultConsumer(8, this@ContactUsActivity))
                observeLiveData(openLink, ActionRouter(10, this@ContactUsActivity))
                // This handler is built from the same class and number as the openWeChat handler.
                observeLiveData(selectedContactValue, ActionDispatcher2(10, this@ContactUsActivity))
            }

            with(viewModel) {
                // The setters are passed by function reference, so each setter's parameter type
                // must match the value type of its LiveData.
                observeLiveData(extraInfoTextSection, ::setExtraInfoTextSection)
                observeLiveData(remarkSectionLiveData, ::setRemarkSection)
                observeLiveData(promotionSectionLiveData, ::setPromotionSectionVisibilityResult)
                observeLiveData(messageSectionLiveData, ::setMessageSectionVisibilityResult)
                observeLiveData(jobCodeSectionLiveData, ::setJobCodeSectionShowHide)
                observeLiveData(phoneSectionLiveData, ::setPhoneSectionVisibilityResult)
                observeLiveData(nameSectionLiveData, ::setNameSectionVisibilityResult)
            }

            // Fired last, after every subscription and observer is in place, so the refresh() it
            // triggers has listeners ready.
            onCreateEvent.accept(Unit)
            return
        }
        // Reached only when recyclerView was not found. getResourceName turns the id into its
        // resource name for the message.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
    }

    override val isHomeEnabled: Boolean
        get() {
            // Returns true here, while MainActivity and MaintenanceActivity return false.
            return true
        }

    private fun setPhoneSectionVisibilityResult(isVisible: Boolean) {

    }

    private fun setNameSectionVisibilityResult(isVisible: Boolean) {

    }

    private fun setPromotionSectionVisibilityResult(isVisible: Boolean) {

    }

    private fun setMessageSectionVisibilityResult(isVisible: Boolean) {

    }

    private fun setJobCodeSectionShowHide(isVisible: Boolean) {

    }

    private fun setExtraInfoTextSection(title: String) {

    }

    private fun setRemarkSection(d: Any?) {

    }

}

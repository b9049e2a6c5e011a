/*
 * Inflates the downline layout, checks that its three required child views exist, and then fills
 * the RecyclerView with generated usernames through HomeListAdapter. The lookups run in a fixed
 * order, and missingId is updated before each one, so the thrown exception names the first view
 * that is absent. The toolbar shows a home button and the my_downline title.
 */
package com.evneren.hope4d.module.account.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.evneren.hope4d.R
import unnamed.BaseActivity
import unnamed.HomeListAdapter

/**
 * Shows ten placeholder usernames in a list backed by HomeListAdapter.
 */
class MyDownlineActivity : BaseActivity() {

    /**
     * onCreate appends to this list and then passes it to the adapter's setItems.
     */
    private val usernames = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_my_downline, null, false)
        // Holds the id of the view currently being looked up, so the exception at the end reports
        // whichever lookup failed.
        var missingId = R.id.firstLinearLayout
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.firstLinearLayout) != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.secondLinearLayout
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.secondLinearLayout) != null) {
                    // This is reached only when all three views exist, so the layout is bound only
                    // after it has passed every check.
                    bindLayout { view }
                    for (numbers in 1..10) {
                        // The range 1..10 is inclusive, so the entries run from "username 1" to
                        // "username 10".
                        usernames.add("username $numbers")
                    }

                    val newAdapter = HomeListAdapter()

                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(packageContext)
                        setHasFixedSize(true)
                        adapter = newAdapter
                        newAdapter.setItems(usernames)
                    }
                    return
                }
            }
        }
        // This runs only when a lookup returned null, and missingId is that lookup's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val isHomeEnabled: Boolean get() = true

    override val toolbarTitle: String get() = getString(R.string.my_downline)
}

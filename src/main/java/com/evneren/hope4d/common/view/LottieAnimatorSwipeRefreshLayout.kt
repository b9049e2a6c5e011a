package com.evneren.hope4d.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the list screens (id lottieSwipeRefreshLayout); BaseFragment
 * hands its pulls to RefreshListener and stops it when loading ends.
 */
class LottieAnimatorSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs)

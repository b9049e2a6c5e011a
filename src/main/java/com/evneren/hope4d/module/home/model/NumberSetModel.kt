package com.evneren.hope4d.module.home.model

/**
 * The number being typed on the Bet One keyboard and the length it must reach.
 */
data class NumberSetModel(val number: String?, val length: Int?)

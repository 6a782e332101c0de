/*
 * Transaction fields, every one nullable, including its address.
 */
package com.sydarix.qub.api.realEstate.model

data class Transaction(
    val id: String?,
    val address: Address?,
    val date: String?,
    val amount: Long?
)

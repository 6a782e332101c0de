/*
 * Extension functions that map Transaction models to TransactionDto, replacing each missing value
 * with a default.
 */
package com.sydarix.qub.api.realEstate.model.mapper

import com.sydarix.qub.api.realEstate.model.Transaction
import com.sydarix.qub.common.media.dto.TransactionDto

/**
 * Order is preserved, and an empty list maps to an empty list.
 */
fun List<Transaction>.toListOfTransactionDto(): List<TransactionDto> =
    map(Transaction::toTransactionDto)

/**
 * A transaction with null id, address and amount and a date "d" maps to empty street, zip code,
 * city and id, date "d" and amount 0. The id is assigned after construction.
 */
fun Transaction.toTransactionDto(): TransactionDto =
    TransactionDto(
        address?.street.orEmpty(),
        address?.zipCode.orEmpty(),
        address?.city.orEmpty(),
        date.orEmpty(),
        amount ?: 0L
    ).also { transactionDto ->
        transactionDto.id = id.orEmpty()
    }

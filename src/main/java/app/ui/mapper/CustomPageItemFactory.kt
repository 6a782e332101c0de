/*
 * Declares the contract that turns a CustomPageDto, with optional transactions, a detail flag and
 * a resolution timestamp, into a UiState.
 */
package app.ui.mapper

import app.uistate.UiState
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.TransactionDto

interface CustomPageItemFactory {
    fun buildCustomPageItemUiState(
        customPageDto: CustomPageDto,
        transactions: List<TransactionDto> = emptyList(),
        completeInfoNeeded: Boolean = true,
        resolutionTimestamp: Long = 0L,
    ): UiState
}

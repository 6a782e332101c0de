/*
 * Maps a CustomPageDto to one of three UiState shapes, chosen by what CustomIdChecker reports
 * about its customId. Real-estate pages carry the given transactions, each converted by
 * toTransactionItem. Notification pages carry the description and a fixed button label string.
 * Both branches take the first main image, build navigation through the injected StepDataFactory,
 * mark the item STANDALONE and pass completeInfoNeeded and resolutionTimestamp through unchanged.
 * Any other customId yields the shared EmptyStandaloneItemUiState.
 */
package app.ui.mapper

import app.navigation.StepDataFactory
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.TransactionDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.videotron.clubillico.R
import custompage.CustomIdChecker

class CustomPageItemFactoryImpl(
    private val stepDataFactory: StepDataFactory,
) : CustomPageItemFactory {

    /**
     * Null fields get defaults so the card holds no null text: a missing street, city, zip code or
     * date becomes an empty string, and a missing amount becomes 0. The transaction's contentId is
     * used as the item id.
     */
    private fun toTransactionItem(transactionDto: TransactionDto): ItemUiState.CardTransactionItemUiState {
        return ItemUiState.CardTransactionItemUiState(
            id = transactionDto.contentId,
            addressStreet = transactionDto.addressStreet ?: "",
            addressCity = transactionDto.addressCity ?: "",
            addressZipCode = transactionDto.addressZipCode ?: "",
            date = transactionDto.date ?: "",
            price = transactionDto.amount ?: 0,
        )
    }

    override fun buildCustomPageItemUiState(
        customPageDto: CustomPageDto,
        transactions: List<TransactionDto>,
        completeInfoNeeded: Boolean,
        resolutionTimestamp: Long,
    ): UiState {
        // Branches are tested in order, so a customId accepted by both checks yields the
        // real-estate state. The transactions list is read only in the real-estate branch and is
        // ignored for notification pages.
        return when {
            CustomIdChecker.isRealEstateData(customPageDto.customId) -> {
                // Only the first main image is used; a null list, an empty list or a null url all
                // give an empty string.
                val imageUrl = customPageDto.mainImages?.firstOrNull()?.url ?: ""
                UiState.CustomPageRealEstateItemUiState(
                    contentId = customPageDto.contentId,
                    title = customPageDto.secondaryLabel,
                    imageUrl = imageUrl,
                    transactions = transactions.map { toTransactionItem(it) },
                    destination = stepDataFactory.buildStepData(customPageDto),
                    contentListTypeEnum = ContentListTypeEnum.STANDALONE,
                    configuration = ContentUiState.Configuration(contentDto = customPageDto),
                    completeInfoNeeded = completeInfoNeeded,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            CustomIdChecker.isMobileNotifications(customPageDto.customId) -> {
                val imageUrl = customPageDto.mainImages?.firstOrNull()?.url ?: ""
                UiState.CustomPageNotificationsItemUiState(
                    contentId = customPageDto.contentId,
                    title = customPageDto.secondaryLabel,
                    description = customPageDto.description,
                    imageUrl = imageUrl,
                    buttonLabel = R.string.custom_page_notifications_button_text,
                    stepData = stepDataFactory.buildStepData(customPageDto),
                    contentListTypeEnum = ContentListTypeEnum.STANDALONE,
                    content = ContentUiState.Configuration(contentDto = customPageDto),
                    completeInfoNeeded = completeInfoNeeded,
                    resolutionTimestamp = resolutionTimestamp,
                )
            }
            else -> {
                // An unrecognised custom id produces this single shared object rather than null.
                UiState.EmptyStandaloneItemUiState
            }
        }
    }
}

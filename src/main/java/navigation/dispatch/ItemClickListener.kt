package navigation.dispatch

import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData

/**
 * itemType is an enum ordinal, so reordering ItemType changes which branch each value reaches.
 */
interface ItemClickListener {

    /**
     * Alerte lors du clic sur une carte
     * @param itemType : ordinal du ItemType de l'élément
     * @param multiContentData : informations sur le contenu cliqué
     */
    fun onItemClick(itemType: Int, multiContentData: MultiContentData)
}

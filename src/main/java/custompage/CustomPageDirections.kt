package custompage

import com.sydarix.qub.toolbox.CustomPageNavDirections
import e5.x_2

abstract class CustomPageDirections {

    companion object {

        /**
         * customId may be null; slug and title are passed in the order CustomPageFragmentArgs
         * declares them.
         */
        fun create(
            slug: String,
            title: String,
            customId: String?
        ): x_2 = CustomPageNavDirections.factory.create(slug, title, customId)
    }
}

/*
 * Holds two fixed composable lambdas for offline messaging: a centered row with a no-network icon
 * and error text, and a call that renders NoNetworkSnackBar with true.
 */
package gallaNia.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.videotron.clubillico.R
import theme.AppTheme

object ComposableSingletons {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed as the content of an
     * AnimatedVisibility block; the scope itself is not used.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .padding(dimensionResource(id = R.dimen.small_spacing)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services read only the text
            // beside it. Its padding is applied inside the fixed icon size, which shrinks the
            // drawn image.
            Image(
                painterResource(R.drawable.ic_no_network),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.standard_icon_size))
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.ten_dp_spacing),
                        vertical = dimensionResource(id = R.dimen.extra_small_padding)
                    )
            )
            Text(
                text = stringResource(R.string.no_network_connection_error),
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Being a val on an object, this one lambda instance is shared by every caller.
     */
    val lambda2: @Composable () -> Unit = {
        NoNetworkSnackBar(true)
    }
}

/*
 * Base view model supplying the title that the buttons fragment opens.
 */
package connection2

import androidx.lifecycle.ViewModel
import app.config2.AppConfigProvider

abstract class BaseConnectionViewModel(private val configService: AppConfigProvider) : ViewModel() {
    abstract fun getTitle(): String
}

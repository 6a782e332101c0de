/*
 * Returns the language tag of the first adjusted default locale on API 24 and above, or null when
 * the list is empty.
 */
package app.locale;

import android.os.LocaleList;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public abstract class LocaleHelper {

    @RequiresApi(24)
    @Nullable
    public static String getDefaultLanguageTag() {
        LocaleList localeList = LocaleList.getAdjustedDefault();
        return localeList.size() > 0 ? localeList.get(0).toLanguageTag() : null;
    }
}

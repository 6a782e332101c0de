// Stand-in for Piano cxense's TypedItem: a profile value that is a string, a number or a time.
package io.piano.android.cxense.model

import java.util.Date

sealed class TypedItem {
    class String(val value: kotlin.String) : TypedItem()

    class Number(val value: Int) : TypedItem()

    class Time(val value: Date) : TypedItem()
}

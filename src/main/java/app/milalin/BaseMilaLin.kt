package app.milalin

import annotations.Keep2
import app.library2.LibraryEntityViewModel

/**
 * Abstract, so the Koin scope must supply a concrete subclass.
 */
@Keep2
abstract class BaseMilaLin protected constructor(): LibraryEntityViewModel(
    null,
    null,
    null,
    null,
    null
)

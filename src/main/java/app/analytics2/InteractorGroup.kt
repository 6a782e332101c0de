/*
 * Calls init on each interactor in list order; if one throws, the later ones do not run.
 */
package app.analytics2

class InteractorGroup(
    private val interactors: List<Interactor>,
) : Initializer {
    override fun init() {
        interactors.forEach { it.init() }
    }
}

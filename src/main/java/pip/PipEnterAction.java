/*
 * Adapts PipManager to PipCheck so a UI control can enter picture-in-picture on demand; evaluate
 * returns enterPipMode's result.
 */
package pip;

public final class PipEnterAction implements PipCheck {
    public final int variant;
    public final PipManager manager;

    public PipEnterAction(PipManager pipManager, int variant) {
        this.variant = variant;
        this.manager = pipManager;
    }

    @Override
    public boolean evaluate() {
        // Both branches call enterPipMode, so variant 1 (given to center controls) and variant 2
        // (given to ads controls) behave the same.
        switch (this.variant) {
            case 1:
                return this.manager.enterPipMode();
            default:
                return this.manager.enterPipMode();
        }
    }
}

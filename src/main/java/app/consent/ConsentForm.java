/*
 * Consent form type whose nested listener is told when the form closes.
 */
package app.consent;

public interface ConsentForm {
    public interface ConsentFormListener {
        void onConsentFormClosed();
    }
}

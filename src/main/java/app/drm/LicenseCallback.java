package app.drm;

public interface LicenseCallback {

	/**
	 * Invoked when download completes.
	 *
	 * @param result the result of downloaded license.
	 */
	void onLicense(byte[] result);

	/**
	 * Invoked when download fails.
	 *
	 * @param e the error
	 */
	void onError(Exception e);
}

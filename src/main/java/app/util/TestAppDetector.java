/*
 * Reports whether the current package name matches a fixed test-app name, reading it through
 * reflection on ActivityThread once per process and caching the answer in static fields.
 */
package app.util;

import javax.security.auth.x500.X500Principal;

public abstract class TestAppDetector {

	public static boolean testApp;
	public static boolean checked;

	static {
		new X500Principal("C=US, O=Android, CN=Android Debug");
	}

	public static boolean isTestApp() {
		if (!checked) {
			try {
				// Set before the lookup, so a failing reflection call is not retried and leaves
				// testApp false.
				checked = true;
				Class<?> atCls = Class.forName("android.app.ActivityThread");
				String pkgName = (String)atCls.getMethod("currentPackageName").invoke(null, (Object[])null);
				testApp = "com.tritondigital.testapp".equals(pkgName);
			} catch (Throwable t) {
				testApp = false;
			}
		}

		return testApp;
	}
}

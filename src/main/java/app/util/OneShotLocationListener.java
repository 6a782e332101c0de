/*
 * LocationListener that unregisters itself from the LocationManager on the first location fix or
 * when a provider is disabled; enabled and status events are ignored.
 */
package app.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class OneShotLocationListener implements LocationListener {

	public final LocationManager locationManager;

	public OneShotLocationListener(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// The delivered location is discarded; the only effect is the unregistration.
		locationManager.removeUpdates(this);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		locationManager.removeUpdates(this);
	}

	@Override
	public final void onProviderEnabled(String provider) {}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {}
}

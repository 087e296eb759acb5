package com.tech.applications.coretools.advertising;

import android.content.Intent;

/**
* Interface to handle all the packages changes events. 
*/
public interface IPackageChangesListener {

	/**
	 * Receives the package-added broadcast intent unchanged; reading its package details is up to
	 * the implementer.
	 */
	void OnPackageAdded(Intent intent);
	
	void OnPackageRemoved(Intent intent);
	
}

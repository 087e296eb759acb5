/*
 * Reports whether a service class is running by scanning the activity manager's list of running
 * services for a matching class name.
 */
package com.tech.applications.coretools;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

public class ServiceTools {

	  
	public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
	        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	            // Compares fully qualified class names only; the first match ends the scan.
	            if (service.service.getClassName().equals(serviceClass.getName())) {
	                return true;
	            }
	        }
	        return false;
	 }
	 
}

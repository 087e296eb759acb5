/*
 * Holds one snapshot of battery readings passed to the constructor and exposes them raw or in
 * derived forms: a level percentage, temperature and voltage scaled to floats, and text labels for
 * plug type, health and status. The label methods map BatteryManager constants to fixed text or to
 * string resources read through the given Context, and fall back to caller-supplied text for any
 * other value. Capacity is read separately, through reflection on the platform's internal power
 * profile class, and uses none of the stored fields.
 */
package com.tech.applications.coretools;

import android.content.Context;
import android.os.BatteryManager;

/**
* Class to wrap all the Battery information within an object of the same type.
* */
public class BatteryData {

	/**
	 * Raw charge level, meaningful only relative to _scale.
	 */
	int _level;
	int _scale; 
	boolean _present;
	int _pluggedType;
	int _status;
	int _health;
	String _technology;
	int _temperature;
	int _voltage;
	
	/**
	* Construct from all the basic battery parameters. 
	* */
	public BatteryData (int level,
			 int scale, 
			 boolean batteryPresent,
			 int pluggedType,
			 String technology,
			 int status,
			 int health,
			 int temperature,
			 int voltage){
		// Each argument goes through its public setter, so any logic later added to a setter also
		// applies at construction.
		setLevel(level);
		setScale(scale);
		setIsBatteryPresent(batteryPresent);
		setPluggedType(pluggedType);
		setTechnology(technology);
		setStatus(status);
		setHealth(health);
		setVoltage(voltage);
		setTemperature(temperature);
	}
	
	/**
	 * Multiplies before dividing so a small level isn't lost to integer division, then truncates:
	 * level 57, scale 200 gives 5700/200 = 28.5, returned as 28. With a scale of 0 the float
	 * division yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
	 */
	public int getLevelPercent(){
		return (int)(((float)(_level*100))/_scale);
	}
	
	public int getLevel() {
		return _level;
	}

	public int getScale() {
		return _scale;
	}

	public boolean isBatteryPresent() {
		return _present;
	}

	public int getPluggedType() {
		return _pluggedType;
	}

	public int getStatus() {
		return _status;
	}

	public int getHealth() {
		return _health;
	}

	public String getTecnology() {
		return _technology;
	}

	/**
	 * Treats the stored value as tenths of a degree, so 315 becomes 31.5f.
	 */
	public float getTemperature() {
		return _temperature/10.0f;
	}

	/**
	 * Divides by 1000, so a stored 4012 becomes 4.012f.
	 */
	public float getVoltage() {
		return _voltage/1000.0f;
	}

	public void setLevel(int level) {
		this._level = level;
	}

	public void setScale(int scale) {
		this._scale = scale;
	}

	public void setIsBatteryPresent(boolean batteryPresent) {
		this._present = batteryPresent;
	}

	public void setPluggedType(int pluggedType) {
		this._pluggedType = pluggedType;
	}

	public void setStatus(int status) {
		this._status = status;
	}

	public void setHealth(int health) {
		this._health = health;
	}

	public void setTechnology(String technology) {
		this._technology = technology;
	}

	public void setTemperature(int temperature) {
		this._temperature = temperature;
	}

	public void setVoltage(int voltage) {
		this._voltage = voltage;
	}

	/**
	 * Only the AC and USB constants get a label; any other plug value, including 0, returns
	 * unkownStr unchanged.
	 */
	public String getPluggedTypeString(String unkownStr) {
		String plugType = unkownStr;
		switch (_pluggedType) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			plugType = "AC";
			break;
			
		case BatteryManager.BATTERY_PLUGGED_USB:
			plugType = "USB" ;
			break;
		}
		return plugType;
	}

	/**
	 * The unknown constant and any unmatched value keep unkownStr; every other listed case reads a
	 * string resource through ctx, so ctx must be usable for those.
	 */
	public String getHealthString(Context ctx, String unkownStr) {
		String healthString = unkownStr;
		
	    switch (_health) {
        case BatteryManager.BATTERY_HEALTH_UNKNOWN:
        	// keep default
            break;
            
        case BatteryManager.BATTERY_HEALTH_GOOD:
        	healthString = ctx.getString(R.string.good); 
            break;
            
        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
        	healthString = ctx.getString(R.string.over_heat);
        	break;
            
        case BatteryManager.BATTERY_HEALTH_DEAD:
        	healthString = ctx.getString(R.string.dead);
            break;
            
        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
        	healthString = ctx.getString(R.string.over_voltage);
            break;
            
        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
        	healthString = ctx.getString(R.string.failure); 
            break;
         
	    }
	    
		return healthString;
	}

	/**
	 * Same pattern as getHealthString: unknown or unmatched status keeps unkownStr, and the listed
	 * states are read from string resources through ctx.
	 */
	public String getStatusString(Context ctx, String unkownStr) {
		String statusString = unkownStr;
		
	    switch (_status) {
        case BatteryManager.BATTERY_STATUS_UNKNOWN:
            break;
        case BatteryManager.BATTERY_STATUS_CHARGING:
        	statusString = ctx.getString(R.string.charging);
            break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
        	statusString =  ctx.getString(R.string.discharging);
            break;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
        	statusString = ctx.getString(R.string.not_charging); 
            break;
        case BatteryManager.BATTERY_STATUS_FULL:
        	statusString = ctx.getString(R.string.full);
            break;
        }
        
	    return statusString;
	}
	
	/**
	 * Builds a PowerProfile for ctx by reflection, then calls its
	 * getAveragePower("battery.capacity"). If construction fails, powerProfile stays null and the
	 * second call throws and is caught, so any failure in either step returns 0.
	 */
	public int getCapacity(Context ctx) {
		Object powerProfile = null;
		double batteryCapacity = 0;

		try {
			powerProfile = Class.forName("com.android.internal.os.PowerProfile")
					.getConstructor(Context.class).newInstance(ctx);

		} catch (Exception e) {
			// A failure here is only printed; the second block still runs.
			e.printStackTrace();
		}

		try {
			batteryCapacity = (Double) Class
					.forName("com.android.internal.os.PowerProfile")
					.getMethod("getAveragePower", String.class)
					.invoke(powerProfile, "battery.capacity");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The cast drops any fraction, so 3000.7 becomes 3000.
		return (int) batteryCapacity;
	 }
	
}

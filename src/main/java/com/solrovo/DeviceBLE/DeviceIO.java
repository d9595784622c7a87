/*
 * Callbacks that DeviceService forwards to each registered listener: a found port, a port-open
 * result with its state text, a port close, a device seen while scanning, and heartbeat data with
 * its parsed module.
 */
package com.solrovo.DeviceBLE;

import android.bluetooth.BluetoothDevice;

import com.evnofen.parentcyTransport.ACSUtility;
import com.vallalix.ujk.entity.BTSResponseModule;

public interface DeviceIO {

	public abstract void foundPort(ACSUtility.blePort _blePort);
	
	public abstract void protOpend(ACSUtility.blePort _blePort,String state,Boolean isOpen);
	
	public abstract void portClose(ACSUtility.blePort _blePort);
	
	public abstract void searchingPort(BluetoothDevice device);
	
	
	public abstract void doHeartbeating(ACSUtility.blePort _blePort,byte[] data,BTSResponseModule dataModule);
	
}

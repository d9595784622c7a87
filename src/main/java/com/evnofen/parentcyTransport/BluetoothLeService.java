package com.evnofen.parentcyTransport;

import java.util.UUID;

/**
 * Holds the characteristic BleToolkit writes to (write without response). It is the same
 * characteristic that notifies, in ACSUtilityService.ACS_SERVICE_UUID.
 */
public class BluetoothLeService {

    public static final UUID DATA_LINE_UUID = ACSUtilityService.DATA_LINE_UUID;
}

/*
 * Every response and listener call is posted to the main looper, and connect or disconnect
 * statuses go out only when the simulated device's connection state actually changes; listener
 * lists are copied under the lock before posting.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/*
 * Stand-in for BluetoothClient of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit). There is no radio here:
 * scans find, and connections reach, the SimulatedDevice instances of this package.
 * Every callback is delivered on the main looper.
 */
public class BluetoothClient {

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAIL = -1;
    private static final int STATUS_CONNECTED = 16;         // onConnectStatusChanged
    private static final int STATUS_DISCONNECTED = 32;
    private static final int CONNECT_STATE_CONNECTED = 2;   // getConnectStatus
    private static final int CONNECT_STATE_DISCONNECTED = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private SearchResponse searching;
    private Runnable searchEnd;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        return BluetoothUtils.isBluetoothEnabled();
    }

    public void openBluetooth() {
        BluetoothUtils.openBluetooth();
        List<BluetoothStateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(stateListeners);
        }
        boolean opened = BluetoothUtils.isBluetoothEnabled();
        // Listeners get the state read right after the request, even when nothing changed, whereas
        // BluetoothKit reports only from the system's state-change broadcast.
        main.post(() -> {
            for (BluetoothStateListener l : listeners) {
                l.onBluetoothStateChanged(opened);
            }
        });
    }

    public synchronized void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public synchronized void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void postStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners;
        synchronized (this) {
            List<BleConnectStatusListener> list = statusListeners.get(mac);
            listeners = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        main.post(() -> {
            for (BleConnectStatusListener l : listeners) {
                l.onConnectStatusChanged(mac, status);
            }
        });
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        SimulatedDevice device = SimulatedDevice.find(mac);
        if (device == null) {
            main.post(() -> response.onResponse(CODE_FAIL, null));
            return;
        }
        boolean changed = device.connect();
        // Success comes with an empty BleGattProfile, whereas BluetoothKit passes the services it
        // discovered.
        main.post(() -> response.onResponse(CODE_SUCCESS, new BleGattProfile()));
        if (changed) {
            postStatus(mac, STATUS_CONNECTED);
        }
    }

    public void disconnect(String mac) {
        SimulatedDevice device = SimulatedDevice.find(mac);
        if (device != null && device.disconnect()) {
            postStatus(mac, STATUS_DISCONNECTED);
        }
    }

    /** Requests are carried out at once here, so none is ever queued for a mac. */
    public void clearRequest(String mac, int type) {
    }

    public int getConnectStatus(String mac) {
        SimulatedDevice device = SimulatedDevice.find(mac);
        return device != null && device.isConnected() ? CONNECT_STATE_CONNECTED : CONNECT_STATE_DISCONNECTED;
    }

    private static SimulatedDevice reachable(String mac, UUID service, UUID character) {
        SimulatedDevice device = SimulatedDevice.find(mac);
        boolean ok = device != null && device.isConnected()
                && SimulatedDevice.SERVICE.equals(service) && SimulatedDevice.CHARACTERISTIC.equals(character);
        return ok ? device : null;
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        SimulatedDevice device = reachable(mac, service, character);
        if (device != null) {
            device.enableNotify(response);
        }
        main.post(() -> response.onResponse(device != null ? CODE_SUCCESS : CODE_FAIL));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        SimulatedDevice device = reachable(mac, service, character);
        if (device != null) {
            device.write(value);
        }
        main.post(() -> response.onResponse(device != null ? CODE_SUCCESS : CODE_FAIL));
    }

    /** A new search ends the one still running (reported as canceled). */
    public synchronized void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searching = response;
        main.post(response::onSearchStarted);
        // Only the request's duration is read, and every unconnected simulated device is reported
        // at once rather than found by scanning.
        for (SimulatedDevice device : SimulatedDevice.all()) {
            // a connected device does not advertise
            if (!device.isConnected()) {
                SearchResult result = new SearchResult(device.bluetoothDevice(), device.getRssi(), device.scanRecord());
                main.post(() -> response.onDeviceFounded(result));
            }
        }
        searchEnd = new Runnable() {
            @Override
            public void run() {
                synchronized (BluetoothClient.this) {
                    if (searchEnd != this) {
                        return;
                    }
                    searching = null;
                    searchEnd = null;
                }
                response.onSearchStopped();
            }
        };
        main.postDelayed(searchEnd, request.getDuration());
    }

    public synchronized void stopSearch() {
        if (searching == null) {
            return;
        }
        SearchResponse response = searching;
        main.removeCallbacks(searchEnd);
        searching = null;
        searchEnd = null;
        main.post(response::onSearchCanceled);
    }
}

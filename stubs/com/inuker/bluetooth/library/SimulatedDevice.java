package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * SIMULATED TREATMENT DEVICE, for running the app here, where there is no radio and no real device.
 * It is not part of the BluetoothKit library: the stand-in BluetoothClient of this package finds it by a
 * search, connects to it, enables its notifications and hands it the app's writes.
 *
 * Advertising: name "BIOSTIM" + the last 6 hex digits of the address; manufacturer data (AD type 0xFF)
 * "<deviceNo>-01-V1-<battery, 5 digits>", e.g. "0002-01-V1-00085". Serial (the ACK id):
 * "VX" + deviceNo + the last 6 hex digits of the address (VX0002000001 for C0:4A:00:00:00:01), unless a test sets one.
 * GATT: service 0000ffe0-..., characteristic 0000ffe1-... (notify, write without response).
 * Frames (both ways) end with "\r\n\0": DATA:<letter>,<ints...>,<checksum>, checksum = ASCII code of the letter
 * + the sum of the integer fields; incoming frames with a wrong checksum are ignored.
 *   c,99        -> reply ACK:c,99,<serial>,0
 *   m,a,N,T     -> load a program: N phases, T seconds left, paused at phase 1, currents 0
 *   p,n,up,steady,down,rest -> phase n's cycle (seconds of ramp-up/steady/ramp-down/rest); l,n,cycles -> its repeats
 *   d, f, q, e  -> accepted; nothing simulated depends on them
 *   k,1..4      -> left up/down, right up/down by 0.5 mA (5 units of 0.1 mA, 0..15 mA) for the current phase
 *   k,5 next phase (N wraps to 1); k,6 pause; k,7 start/resume; k,8 clear (no program, remaining 0, currents 0)
 * Heartbeat every period (1 s) while connected:
 *   DATA:s,count,numPhase,CHL,CHR,bat,run(1 running/2 paused),phaseState,remaining,wave,sum
 *   phaseState 1-4 = ramp-up/steady/ramp-down/rest of the running phase; 5 once after a current change;
 *   6 once after leadFault(); 7 once when all phases have run with time left (then paused),
 *   and 7 with remaining 0 from the end of the treatment until k,8.
 *
 * Test hooks (static): get() the default device, add(address), reset(); on a device: received()/sent() frames,
 * setBattery, setDeviceNo, setSerial, leadFault(), setHeartbeat(false) (the app then reports the connection lost), sendFrame,
 * setRemaining, setPeriodMillis, and the getters below.
 */
public class SimulatedDevice {

    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final String DEFAULT_ADDRESS = "C0:4A:00:00:00:01";
    private static final String END = "\r\n\0";
    private static final int STEP = 5;
    private static final int MAX = 150;
    private static final int[] DEFAULT_CYCLE = {2, 5, 2, 5};
    private static final List<SimulatedDevice> devices = new CopyOnWriteArrayList<>();

    /** The default device (created on first use). */
    public static synchronized SimulatedDevice get() {
        if (devices.isEmpty()) {
            devices.add(new SimulatedDevice(DEFAULT_ADDRESS));
        }
        return devices.get(0);
    }

    /** Another device in range, e.g. add("C0:4A:00:00:00:02") (serial VX0002000002). */
    public static synchronized SimulatedDevice add(String address) {
        get();
        SimulatedDevice device = find(address);
        if (device == null) {
            device = new SimulatedDevice(address.toUpperCase(Locale.US));
            devices.add(device);
        }
        return device;
    }

    public static SimulatedDevice find(String address) {
        for (SimulatedDevice device : all()) {
            if (device.address.equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    /** Drops every device (connections end without a status); the next get() makes a fresh default one. */
    public static synchronized void reset() {
        for (SimulatedDevice device : devices) {
            device.disconnect();
        }
        devices.clear();
    }

    static List<SimulatedDevice> all() {
        get();
        return devices;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String address;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final StringBuilder input = new StringBuilder();
    private String deviceNo = "0002";
    private String serial;
    private volatile int battery = 85;
    private volatile boolean heartbeat = true;
    private volatile long periodMillis = 1000;

    private volatile boolean connected;
    private volatile BleNotifyResponse notifier;
    private Timer timer;

    private int count;
    private boolean loaded;
    private boolean ended;
    private int phases = 1;
    private int numPhase = 1;
    private int remaining;
    private int running = 2;
    private int oneShot;
    private int part;
    private int secInPart;
    private int loop;
    private int[] chl = new int[1];
    private int[] chr = new int[1];
    private int[][] cycles = {DEFAULT_CYCLE};
    private int[] loops = {1};

    private SimulatedDevice(String address) {
        this.address = address;
    }

    // ---- test hooks ----

    public String getAddress() {
        return address;
    }

    public String getName() {
        return "BIOSTIM" + hex6();
    }

    public synchronized String getSerial() {
        return serial != null ? serial : "VX" + deviceNo + hex6();
    }

    public synchronized void setSerial(String serial) {
        this.serial = serial;
    }

    public synchronized void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** false: no more heartbeats while connected (the app shows "connection lost" after 5 s); true: resume. */
    public void setHeartbeat(boolean on) {
        heartbeat = on;
    }

    /** Heartbeat and countdown period; takes effect at the next connect. */
    public void setPeriodMillis(long millis) {
        periodMillis = millis;
    }

    /** Electrode/lead fault: both channels drop to 0 in every phase and the next heartbeat reports phaseState 6. */
    public synchronized void leadFault() {
        Arrays.fill(chl, 0);
        Arrays.fill(chr, 0);
        oneShot = 6;
    }

    /** Sends one frame as given (e.g. with a wrong checksum), terminated and split as the device sends. */
    public void sendFrame(String frame) {
        send(frame);
    }

    /** Seconds left of the loaded program (to reach the end quickly). */
    public synchronized void setRemaining(int seconds) {
        remaining = seconds;
    }

    /** Complete frames received from the app, oldest first, without the terminator. */
    public List<String> received() {
        return received;
    }

    /** Frames sent to the app, oldest first, without the terminator. */
    public List<String> sent() {
        return sent;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized boolean isRunning() {
        return running == 1;
    }

    public synchronized int getRemaining() {
        return remaining;
    }

    public synchronized int getPhases() {
        return phases;
    }

    public synchronized int getNumPhase() {
        return numPhase;
    }

    /** Left/right current of the current phase, in 0.1 mA. */
    public synchronized int getCurrentLeft() {
        return chl[numPhase - 1];
    }

    public synchronized int getCurrentRight() {
        return chr[numPhase - 1];
    }

    // ---- radio side, used by BluetoothClient ----

    int getRssi() {
        return -55;
    }

    private String hex6() {
        String hex = address.replace(":", "");
        return hex.substring(Math.max(0, hex.length() - 6));
    }

    /** The phone's BluetoothDevice for this address; under Robolectric it also gets the advertised name. */
    BluetoothDevice bluetoothDevice() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, getName());
        } catch (Exception ignored) {
            // not under Robolectric: the name stays what the phone knows
        }
        return device;
    }

    byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[]{0x06});
        adStructure(out, 0x09, getName().getBytes(StandardCharsets.US_ASCII));
        String maker;
        synchronized (this) {
            maker = String.format(Locale.US, "%s-01-V1-%05d", deviceNo, battery);
        }
        adStructure(out, 0xFF, maker.getBytes(StandardCharsets.US_ASCII));
        return Arrays.copyOf(out.toByteArray(), Math.max(62, out.size()));
    }

    private static void adStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    /** @return true when it was not connected before */
    synchronized boolean connect() {
        if (connected) {
            return false;
        }
        connected = true;
        input.setLength(0);
        timer = new Timer("simulated-device-" + address, true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, periodMillis, periodMillis);
        return true;
    }

    /** @return true when it was connected */
    synchronized boolean disconnect() {
        if (!connected) {
            return false;
        }
        connected = false;
        notifier = null;
        timer.cancel();
        timer = null;
        return true;
    }

    void enableNotify(BleNotifyResponse response) {
        notifier = response;
    }

    /** One write of the app (a chunk of at most 20 bytes); frames are reassembled up to "\r\n\0". */
    synchronized void write(byte[] value) {
        input.append(new String(value, StandardCharsets.ISO_8859_1));
        int end;
        while ((end = input.indexOf(END)) >= 0) {
            String frame = input.substring(0, end);
            input.delete(0, end + END.length());
            if (!frame.isEmpty()) {
                received.add(frame);
                handle(frame);
            }
        }
    }

    private void handle(String frame) {
        if (!frame.startsWith("DATA:")) {
            return;
        }
        String[] f = frame.substring(5).split(",");
        if (f.length < 2 || f[0].length() != 1) {
            return;
        }
        int[] v = new int[f.length - 1];
        int sum = f[0].charAt(0);
        try {
            for (int i = 1; i < f.length; i++) {
                v[i - 1] = Integer.parseInt(f[i]);
                if (i < f.length - 1) {
                    sum += v[i - 1];
                }
            }
        } catch (NumberFormatException e) {
            return;
        }
        if (sum != v[v.length - 1]) {
            return;
        }
        int n = v.length - 1;   // fields before the checksum
        switch (f[0].charAt(0)) {
            case 'c':
                if (n >= 1 && v[0] == 99) {
                    send("ACK:c,99," + getSerial() + ",0");
                }
                break;
            case 'm':
                if (n >= 3) {
                    load(v[1], v[2]);
                }
                break;
            case 'p':
                if (n >= 5 && v[0] >= 1 && v[0] <= phases) {
                    cycles[v[0] - 1] = new int[]{v[1], v[2], v[3], v[4]};
                }
                break;
            case 'l':
                if (n >= 2 && v[0] >= 1 && v[0] <= phases) {
                    loops[v[0] - 1] = Math.max(1, v[1]);
                }
                break;
            case 'k':
                if (n >= 1) {
                    key(v[0]);
                }
                break;
            default:
                break;
        }
    }

    private void load(int phaseCount, int seconds) {
        phases = Math.max(1, phaseCount);
        chl = new int[phases];
        chr = new int[phases];
        cycles = new int[phases][];
        Arrays.fill(cycles, DEFAULT_CYCLE);
        loops = new int[phases];
        Arrays.fill(loops, 1);
        loaded = true;
        ended = false;
        remaining = seconds;
        running = 2;
        numPhase = 1;
        part = secInPart = loop = 0;
        oneShot = 0;
    }

    private void key(int key) {
        int i = numPhase - 1;
        switch (key) {
            case 1:
                chl[i] = Math.min(MAX, chl[i] + STEP);
                break;
            case 2:
                chl[i] = Math.max(0, chl[i] - STEP);
                break;
            case 3:
                chr[i] = Math.min(MAX, chr[i] + STEP);
                break;
            case 4:
                chr[i] = Math.max(0, chr[i] - STEP);
                break;
            case 5:
                numPhase = numPhase % phases + 1;
                part = secInPart = loop = 0;
                break;
            case 6:
                running = 2;
                break;
            case 7:
                if (loaded && remaining > 0) {
                    running = 1;
                }
                break;
            case 8:
                load(1, 0);
                loaded = false;
                break;
            default:
                break;
        }
        if (key >= 1 && key <= 4 && oneShot == 0) {
            oneShot = 5;
        }
    }

    private synchronized void tick() {
        if (!connected) {
            return;
        }
        if (loaded && running == 1 && remaining > 0) {
            advance();
        }
        if (heartbeat) {
            int state = oneShot != 0 ? oneShot : ended ? 7 : part + 1;
            oneShot = 0;
            int len = cycles[numPhase - 1][part];
            int wave = ended || len <= 0 ? 0 : Math.min(100, secInPart * 100 / len);
            count = (count + 1) % 256;
            int[] fields = {count, numPhase, chl[numPhase - 1], chr[numPhase - 1], battery, running, state, remaining, wave};
            StringBuilder frame = new StringBuilder("DATA:s");
            int sum = 's';
            for (int field : fields) {
                frame.append(',').append(field);
                sum += field;
            }
            send(frame.append(',').append(sum).toString());
        }
    }

    /** One second of the running program. */
    private void advance() {
        remaining--;
        if (remaining <= 0) {
            remaining = 0;
            running = 2;
            ended = true;
            part = secInPart = loop = 0;
            return;
        }
        secInPart++;
        for (int i = 0; i < 4 && secInPart >= cycles[numPhase - 1][part]; i++) {
            secInPart = 0;
            if (++part < 4) {
                continue;
            }
            part = 0;
            if (++loop < loops[numPhase - 1]) {
                continue;
            }
            loop = 0;
            if (numPhase < phases) {
                numPhase++;
            } else {
                // every phase has run and time is left: report 7 once and wait for the app to restart
                running = 2;
                oneShot = 7;
                return;
            }
        }
    }

    /** Sends one frame; it starts in a new notification and goes out in pieces of at most 20 bytes. */
    private void send(String frame) {
        BleNotifyResponse target = notifier;
        if (!connected || target == null) {
            return;
        }
        sent.add(frame);
        byte[] bytes = (frame + END).getBytes(StandardCharsets.US_ASCII);
        List<byte[]> pieces = new ArrayList<>();
        for (int i = 0; i < bytes.length; i += 20) {
            pieces.add(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
        }
        main.post(() -> {
            for (byte[] piece : pieces) {
                if (notifier != target) {
                    return;
                }
                target.onNotify(SERVICE, CHARACTERISTIC, piece);
            }
        });
    }
}

// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): the in-memory Bluetooth lock that TTLockClient talks to.
// A lock is identified by its MAC; lockData is JSON carrying that MAC and the key set at initLock.
package com.ttlock.bl.sdk.api;

import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.ValidityInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class SimulatedLock {

    /** Feature bits of every simulated lock: passcode 0, IC card 1, fingerprint 2, auto lock 4, ... (3 = wrist band: no). */
    static final long FEATURES = 0xFFF7L;

    /** Every lock within Bluetooth range, by MAC. */
    static final Map<String, SimulatedLock> NEARBY = new LinkedHashMap<>();
    static final Random RANDOM = new Random();

    static final class Failure extends Exception {
        final LockError error;

        Failure(LockError error) {
            super(error.getErrorMsg());
            this.error = error;
        }
    }

    final String mac;
    final String name;
    String lockKey;          // null while in setting mode (factory state)
    String adminPasscode;
    boolean locked = true;
    boolean remoteUnlock;
    boolean sound = true;
    boolean tamperAlert = true;
    int autoLockSeconds;
    int battery;
    int operations;
    long clockOffset;
    int relockGeneration;
    final Map<String, long[]> passcodes = new LinkedHashMap<>();
    final Map<Long, long[]> icCards = new LinkedHashMap<>();
    final Map<Long, ValidityInfo> fingerprints = new LinkedHashMap<>();
    final List<JSONObject> records = new ArrayList<>();
    int readRecords;

    private SimulatedLock(String mac) {
        this.mac = mac;
        this.name = "S202_" + mac.replace(":", "").substring(6);
        this.battery = 100 - (Math.abs(mac.hashCode()) % 30);
    }

    boolean isSettingMode() {
        return lockKey == null;
    }

    /** A lock taken out of its box: not initialised, next free MAC. */
    static SimulatedLock unbox() {
        int n = NEARBY.size() + 1;
        String mac = String.format(Locale.US, "E4:6A:3C:5A:%02X:%02X", n >> 8 & 0xFF, n & 0xFF);
        SimulatedLock lock = new SimulatedLock(mac);
        NEARBY.put(mac, lock);
        return lock;
    }

    /** What a scan sees: every lock nearby, and always one still in its box (setting mode). */
    static List<SimulatedLock> advertising() {
        boolean fresh = false;
        for (SimulatedLock lock : NEARBY.values()) fresh |= lock.isSettingMode();
        if (!fresh) unbox();
        return new ArrayList<>(NEARBY.values());
    }

    int rssi() {
        return -48 - Math.abs(mac.hashCode() % 25) - RANDOM.nextInt(4);
    }

    void initialise() {
        lockKey = Long.toHexString(RANDOM.nextLong() | 1L << 62);
        adminPasscode = String.valueOf(1000000 + RANDOM.nextInt(9000000));
        locked = true;
        clockOffset = 0;
    }

    void reset() {
        lockKey = null;
        adminPasscode = null;
        remoteUnlock = false;
        autoLockSeconds = 0;
        passcodes.clear();
        icCards.clear();
        fingerprints.clear();
        records.clear();
        readRecords = 0;
        relockGeneration++;
    }

    String lockData() {
        try {
            return new JSONObject().put("lockMac", mac).put("lockName", name).put("lockKey", lockKey)
                    .put("adminPwd", adminPasscode).put("featureValue", Long.toHexString(FEATURES))
                    .put("remoteUnlock", remoteUnlock).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject parse(String lockData) throws Failure {
        try {
            JSONObject json = new JSONObject(lockData == null ? "" : lockData);
            if (json.optString("lockMac").isEmpty()) throw new Failure(LockError.DATA_FORMAT_ERROR);
            return json;
        } catch (JSONException e) {
            throw new Failure(LockError.DATA_FORMAT_ERROR);
        }
    }

    /**
     * The lock that lockData was issued by. A lock set up before this process started is known only from
     * its lockData, so it is brought back from it.
     */
    static SimulatedLock find(String lockData) throws Failure {
        JSONObject json = parse(lockData);
        String mac = json.optString("lockMac").toUpperCase(Locale.US);
        String key = json.optString("lockKey");
        SimulatedLock lock = NEARBY.get(mac);
        if (lock == null) {
            lock = new SimulatedLock(mac);
            lock.lockKey = key.isEmpty() ? "0" : key;
            lock.adminPasscode = json.optString("adminPwd");
            lock.remoteUnlock = json.optBoolean("remoteUnlock");
            NEARBY.put(mac, lock);
        } else if (lock.isSettingMode() || !lock.lockKey.equals(key.isEmpty() ? "0" : key)) {
            throw new Failure(LockError.NO_PERMISSION);
        }
        return lock;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Appends an operation record; recordType as in the TTLock log (1 app unlock, 11 app lock). */
    void record(int recordType, String passcode) {
        try {
            JSONObject record = new JSONObject().put("recordId", records.size() + 1).put("recordType", recordType)
                    .put("operateDate", now()).put("success", 1).put("electricQuantity", battery);
            if (passcode != null) record.put("keyboardPwd", passcode);
            records.add(record);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** logType 2 reads every record; any other type only those not read before. */
    String readLog(int logType) {
        JSONArray array = new JSONArray();
        for (int i = logType == 2 ? 0 : readRecords; i < records.size(); i++) array.put(records.get(i));
        readRecords = records.size();
        return array.toString();
    }

    /** Every tenth lock/unlock costs one percent of battery. */
    void drain() {
        if (++operations % 10 == 0 && battery > 0) battery--;
    }

    static void checkPasscode(String passcode) throws Failure {
        if (passcode == null || !passcode.matches("\\d{4,9}")) throw new Failure(LockError.PASSWORD_LENGTH_INVALID);
    }

    static void checkPeriod(long start, long end) throws Failure {
        if (start < 0 || end < 0 || (end != 0 && end <= start)) throw new Failure(LockError.INVALID_PARAM);
    }

    long newId(Map<Long, ?> existing, long bound) {
        long id;
        do {
            id = 1 + (RANDOM.nextLong() & Long.MAX_VALUE) % bound;
        } while (existing.containsKey(id));
        return id;
    }

    static long number(String text, LockError missing) throws Failure {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new Failure(missing);
        }
    }
}

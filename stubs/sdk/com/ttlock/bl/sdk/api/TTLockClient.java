// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): the Bluetooth lock client, driving simulated locks in memory
// (SimulatedLock). Callbacks are delivered asynchronously on the main looper, as the real SDK does.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.AddFingerprintCallback;
import com.ttlock.bl.sdk.callback.AddICCardCallback;
import com.ttlock.bl.sdk.callback.ClearAllFingerprintCallback;
import com.ttlock.bl.sdk.callback.ClearAllICCardCallback;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback;
import com.ttlock.bl.sdk.callback.DeleteICCardCallback;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.GetBatteryLevelCallback;
import com.ttlock.bl.sdk.callback.GetLockTimeCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.LockCallback;
import com.ttlock.bl.sdk.callback.ModifyAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.ModifyFingerprintPeriodCallback;
import com.ttlock.bl.sdk.callback.ModifyICCardPeriodCallback;
import com.ttlock.bl.sdk.callback.ModifyPasscodeCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ResetPasscodeCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.callback.SetAutoLockingPeriodCallback;
import com.ttlock.bl.sdk.callback.SetLockConfigCallback;
import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.callback.SetRemoteUnlockSwitchCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.TTLockConfigType;
import com.ttlock.bl.sdk.entity.ValidityInfo;

/**
 * Each operation acts on in-memory SimulatedLock objects on the main looper instead of exchanging
 * Bluetooth messages with a lock. The lockMac arguments are never read. Results, delays and
 * generated numbers come from this code rather than from hardware.
 */
public class TTLockClient {

    public static final int REQUEST_ENABLE_BT = 1;
    static final int UNLOCK = 3;
    static final int LOCK = 6;
    static final long SCAN_PERIOD_MS = 1000;
    static final long CARD_DELAY_MS = 1500;
    static final long PRESS_DELAY_MS = 800;
    static final int FINGERPRINT_PRESSES = 4;

    private static final TTLockClient INSTANCE = new TTLockClient();

    private int scanGeneration;

    private interface Step {
        void run(SimulatedLock lock) throws SimulatedLock.Failure;
    }

    public static TTLockClient getDefault() {
        return INSTANCE;
    }

    static void post(long delayMs, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    @SuppressWarnings("deprecation")
    static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Runs step on the lock lockData belongs to, on the main looper; any failure goes to callback.onFail. */
    private void onLock(final String lockData, final LockCallback callback, final Step step) {
        post(0, () -> {
            try {
                if (!bluetoothOn()) throw new SimulatedLock.Failure(LockError.BLE_DISABLED);
                step.run(SimulatedLock.find(lockData));
            } catch (SimulatedLock.Failure failure) {
                callback.onFail(failure.error);
            }
        });
    }

    public void prepareBTService(Context context) {
        // The simulated locks need no Bluetooth service.
    }

    public void stopBTService() {
        stopScanLock();
    }

    public boolean isBLEEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void requestBleEnable(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    /** Reports every lock in range once a second until stopScanLock. */
    public void startScanLock(final ScanLockCallback callback) {
        final int generation = ++scanGeneration;
        post(0, new Runnable() {
            @Override
            public void run() {
                if (generation != scanGeneration) return;
                if (!bluetoothOn()) {
                    scanGeneration++;
                    callback.onFail(LockError.BLE_DISABLED);
                    return;
                }
                // Scan results are the simulated locks from SimulatedLock.advertising, all
                // reported together once per period rather than as advertisements arrive.
                for (SimulatedLock lock : SimulatedLock.advertising()) {
                    callback.onScanLockSuccess(new ExtendedBluetoothDevice(lock.name, lock.mac, lock.rssi(), lock.isSettingMode(), 0));
                }
                post(SCAN_PERIOD_MS, this);
            }
        });
    }

    public void stopScanLock() {
        scanGeneration++;
    }

    public void initLock(final ExtendedBluetoothDevice device, final InitLockCallback callback) {
        post(0, () -> {
            SimulatedLock lock = device == null ? null : SimulatedLock.NEARBY.get(device.getAddress());
            if (!bluetoothOn()) {
                callback.onFail(LockError.BLE_DISABLED);
            } else if (lock == null) {
                callback.onFail(LockError.LOCK_CONNECT_FAIL);
            } else if (!lock.isSettingMode()) {
                callback.onFail(LockError.LOCK_IS_IN_NO_SETTING_MODE);
            } else {
                lock.initialise();
                callback.onInitLockSuccess(lock.lockData());
            }
        });
    }

    /** action 3 unlocks, 6 locks. An unlocked lock with an auto-lock time locks itself again after it. */
    public void controlLock(final int action, String lockData, String lockMac, final ControlLockCallback callback) {
        onLock(lockData, callback, lock -> {
            if (action != UNLOCK && action != LOCK) throw new SimulatedLock.Failure(LockError.NOT_SUPPORT);
            lock.locked = action == LOCK;
            lock.record(action == LOCK ? 11 : 1, null);
            lock.drain();
            final int generation = ++lock.relockGeneration;
            if (action == UNLOCK && lock.autoLockSeconds > 0) {
                post(lock.autoLockSeconds * 1000L, () -> {
                    if (generation == lock.relockGeneration) lock.locked = true;
                });
            }
            callback.onControlLockSuccess(new ControlLockResult(action, lock.battery, lock.now()));
        });
    }

    /** Back to factory state: every key is gone and the old lockData no longer works. */
    public void resetLock(String lockData, String lockMac, final ResetLockCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.reset();
            callback.onResetLockSuccess();
        });
    }

    /** JSON array of records (recordId, recordType, operateDate, success, electricQuantity[, keyboardPwd]). */
    public void getOperationLog(final int logType, String lockData, String lockMac, final GetOperationLogCallback callback) {
        onLock(lockData, callback, lock -> callback.onGetLogSuccess(lock.readLog(logType)));
    }

    public void getBatteryLevel(String lockData, String lockMac, final GetBatteryLevelCallback callback) {
        onLock(lockData, callback, lock -> callback.onGetBatteryLevelSuccess(lock.battery));
    }

    public void getLockTime(String lockData, String lockMac, final GetLockTimeCallback callback) {
        onLock(lockData, callback, lock -> callback.onGetLockTimeSuccess(lock.now()));
    }

    public void setLockTime(final long timestamp, String lockData, String lockMac, final SetLockTimeCallback callback) {
        onLock(lockData, callback, lock -> {
            if (timestamp <= 0) throw new SimulatedLock.Failure(LockError.INVALID_PARAM);
            // The new time is kept only as an offset from the phone clock; no clock inside a
            // device is set.
            lock.clockOffset = timestamp - System.currentTimeMillis();
            callback.onSetTimeSuccess();
        });
    }

    /** A period of 0 or less (the app sends -1) turns automatic locking off. */
    public void setAutomaticLockingPeriod(final int seconds, String lockData, String lockMac, final SetAutoLockingPeriodCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.autoLockSeconds = Math.max(seconds, 0);
            callback.onSetAutoLockingPeriodSuccess();
        });
    }

    public void setLockConfig(final TTLockConfigType type, final boolean on, String lockData, final SetLockConfigCallback callback) {
        onLock(lockData, callback, lock -> {
            if (type == TTLockConfigType.LOCK_SOUND) lock.sound = on;
            else if (type == TTLockConfigType.TAMPER_ALERT) lock.tamperAlert = on;
            else throw new SimulatedLock.Failure(LockError.NOT_SUPPORT);
            callback.onSetLockConfigSuccess(type);
        });
    }

    /** Succeeds with the lock's new lockData, which records the switch. */
    public void setRemoteUnlockSwitchState(final boolean on, String lockData, String lockMac, final SetRemoteUnlockSwitchCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.remoteUnlock = on;
            callback.onSetRemoteUnlockSwitchSuccess(lock.lockData());
        });
    }

    public void createCustomPasscode(final String passcode, final long startDate, final long endDate, String lockData, String lockMac,
                                     final CreateCustomPasscodeCallback callback) {
        onLock(lockData, callback, lock -> {
            SimulatedLock.checkPasscode(passcode);
            SimulatedLock.checkPeriod(startDate, endDate);
            if (lock.passcodes.containsKey(passcode) || passcode.equals(lock.adminPasscode)) {
                throw new SimulatedLock.Failure(LockError.PASSWORD_EXIST);
            }
            lock.passcodes.put(passcode, new long[]{startDate, endDate});
            callback.onCreateCustomPasscodeSuccess(passcode);
        });
    }

    /** An empty newPasscode keeps the passcode and sets the period (0/0 = permanent); with a new passcode 0/0 keeps the period. */
    public void modifyPasscode(final String originalPasscode, final String newPasscode, final long startDate, final long endDate,
                               String lockData, String lockMac, final ModifyPasscodeCallback callback) {
        onLock(lockData, callback, lock -> {
            long[] period = lock.passcodes.get(originalPasscode);
            if (period == null) throw new SimulatedLock.Failure(LockError.PASSWORD_NOT_EXIST);
            String code = newPasscode == null || newPasscode.isEmpty() ? originalPasscode : newPasscode;
            if (!code.equals(originalPasscode)) {
                SimulatedLock.checkPasscode(code);
                if (lock.passcodes.containsKey(code) || code.equals(lock.adminPasscode)) {
                    throw new SimulatedLock.Failure(LockError.PASSWORD_EXIST);
                }
            }
            if (startDate != 0 || endDate != 0 || code.equals(originalPasscode)) {
                SimulatedLock.checkPeriod(startDate, endDate);
                period = new long[]{startDate, endDate};
            }
            lock.passcodes.remove(originalPasscode);
            lock.passcodes.put(code, period);
            callback.onModifyPasscodeSuccess();
        });
    }

    public void deletePasscode(final String passcode, String lockData, String lockMac, final DeletePasscodeCallback callback) {
        onLock(lockData, callback, lock -> {
            if (lock.passcodes.remove(passcode) == null) throw new SimulatedLock.Failure(LockError.PASSWORD_NOT_EXIST);
            callback.onDeletePasscodeSuccess();
        });
    }

    /** Removes every passcode; succeeds with the lock's new passcode seed. */
    public void resetPasscode(String lockData, String lockMac, final ResetPasscodeCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.passcodes.clear();
            // The seed is a random number made here, not data read back from a lock.
            callback.onResetPasscodeSuccess(Long.toHexString(SimulatedLock.RANDOM.nextLong()));
        });
    }

    public void modifyAdminPasscode(final String newPasscode, String lockData, String lockMac, final ModifyAdminPasscodeCallback callback) {
        onLock(lockData, callback, lock -> {
            SimulatedLock.checkPasscode(newPasscode);
            if (lock.passcodes.containsKey(newPasscode)) throw new SimulatedLock.Failure(LockError.PASSWORD_EXIST);
            lock.adminPasscode = newPasscode;
            callback.onModifyAdminPasscodeSuccess(newPasscode);
        });
    }

    /** The lock enters add mode; a card held to it a moment later is stored under its number. */
    public void addICCard(final long startDate, final long endDate, String lockData, String lockMac, final AddICCardCallback callback) {
        onLock(lockData, callback, lock -> {
            SimulatedLock.checkPeriod(startDate, endDate);
            callback.onEnterAddMode();
            post(CARD_DELAY_MS, () -> {
                // The card number comes from newId after the fixed CARD_DELAY_MS wait; no physical
                // card is read.
                long cardNumber = lock.newId(lock.icCards, 0xFFFFFFFFL);
                lock.icCards.put(cardNumber, new long[]{startDate, endDate});
                callback.onAddICCardSuccess(cardNumber);
            });
        });
    }

    public void deleteICCard(final String cardNumber, String lockData, String lockMac, final DeleteICCardCallback callback) {
        onLock(lockData, callback, lock -> {
            long number = SimulatedLock.number(cardNumber, LockError.IC_CARD_NOT_EXIST);
            if (lock.icCards.remove(number) == null) throw new SimulatedLock.Failure(LockError.IC_CARD_NOT_EXIST);
            callback.onDeleteICCardSuccess();
        });
    }

    public void modifyICCardValidityPeriod(final long startDate, final long endDate, final String cardNumber, String lockData,
                                           String lockMac, final ModifyICCardPeriodCallback callback) {
        onLock(lockData, callback, lock -> {
            long number = SimulatedLock.number(cardNumber, LockError.IC_CARD_NOT_EXIST);
            if (!lock.icCards.containsKey(number)) throw new SimulatedLock.Failure(LockError.IC_CARD_NOT_EXIST);
            SimulatedLock.checkPeriod(startDate, endDate);
            lock.icCards.put(number, new long[]{startDate, endDate});
            callback.onModifyICCardPeriodSuccess();
        });
    }

    public void clearAllICCard(String lockData, String lockMac, final ClearAllICCardCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.icCards.clear();
            callback.onClearAllICCardSuccess();
        });
    }

    /** The finger is read four times, then the fingerprint is stored under a new number. */
    public void addFingerprint(final ValidityInfo validityInfo, String lockData, final AddFingerprintCallback callback) {
        onLock(lockData, callback, lock -> {
            checkValidity(validityInfo);
            callback.onEnterAddMode(FINGERPRINT_PRESSES);
            // The presses are timed PRESS_DELAY_MS apart, and the number comes from newId; no
            // finger is read.
            for (int i = 1; i <= FINGERPRINT_PRESSES; i++) {
                final int count = i;
                post(i * PRESS_DELAY_MS, () -> callback.onCollectFingerprint(count));
            }
            post(FINGERPRINT_PRESSES * PRESS_DELAY_MS, () -> {
                long fingerprintNumber = lock.newId(lock.fingerprints, 1000000000000L);
                lock.fingerprints.put(fingerprintNumber, validityInfo);
                callback.onAddFingerpintFinished(fingerprintNumber);
            });
        });
    }

    public void deleteFingerprint(final String fingerprintNumber, String lockData, String lockMac, final DeleteFingerprintCallback callback) {
        onLock(lockData, callback, lock -> {
            long number = SimulatedLock.number(fingerprintNumber, LockError.FINGERPRINT_NOT_EXIST);
            if (lock.fingerprints.remove(number) == null) throw new SimulatedLock.Failure(LockError.FINGERPRINT_NOT_EXIST);
            callback.onDeleteFingerprintSuccess();
        });
    }

    public void modifyFingerprintValidityPeriod(long startDate, long endDate, String fingerprintNumber, String lockData, String lockMac,
                                                ModifyFingerprintPeriodCallback callback) {
        ValidityInfo validityInfo = new ValidityInfo();
        validityInfo.setModeType(ValidityInfo.TIMED);
        validityInfo.setStartDate(startDate);
        validityInfo.setEndDate(endDate);
        modifyFingerprintValidityPeriod(validityInfo, fingerprintNumber, lockData, callback);
    }

    public void modifyFingerprintValidityPeriod(final ValidityInfo validityInfo, final String fingerprintNumber, String lockData,
                                                final ModifyFingerprintPeriodCallback callback) {
        onLock(lockData, callback, lock -> {
            long number = SimulatedLock.number(fingerprintNumber, LockError.FINGERPRINT_NOT_EXIST);
            if (!lock.fingerprints.containsKey(number)) throw new SimulatedLock.Failure(LockError.FINGERPRINT_NOT_EXIST);
            checkValidity(validityInfo);
            lock.fingerprints.put(number, validityInfo);
            callback.onModifyPeriodSuccess();
        });
    }

    public void clearAllFingerprints(String lockData, String lockMac, final ClearAllFingerprintCallback callback) {
        onLock(lockData, callback, lock -> {
            lock.fingerprints.clear();
            callback.onClearAllFingerprintSuccess();
        });
    }

    private static void checkValidity(ValidityInfo info) throws SimulatedLock.Failure {
        if (info == null) throw new SimulatedLock.Failure(LockError.INVALID_PARAM);
        SimulatedLock.checkPeriod(info.getStartDate(), info.getEndDate());
        if (info.getModeType() == ValidityInfo.CYCLIC ? info.getCyclicConfigs().isEmpty() : info.getModeType() != ValidityInfo.TIMED) {
            throw new SimulatedLock.Failure(LockError.INVALID_PARAM);
        }
    }
}

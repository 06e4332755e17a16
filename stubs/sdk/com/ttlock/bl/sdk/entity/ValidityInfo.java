// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): validity of a fingerprint (mode 1 = period, 4 = weekly cycle).
package com.ttlock.bl.sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class ValidityInfo {
    public static final int TIMED = 1;
    public static final int CYCLIC = 4;

    private int modeType = TIMED;
    private long startDate;
    private long endDate;
    private List<CyclicConfig> cyclicConfigs = new ArrayList<>();

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<CyclicConfig> getCyclicConfigs() {
        return cyclicConfigs;
    }

    public void setCyclicConfigs(List<CyclicConfig> cyclicConfigs) {
        this.cyclicConfigs = cyclicConfigs == null ? new ArrayList<CyclicConfig>() : cyclicConfigs;
    }
}

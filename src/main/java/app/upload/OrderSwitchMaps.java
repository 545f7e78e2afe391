/*
 * Builds tables that map enum ordinals to small case numbers for switches over enum values. In the
 * published array, ReadinessState ordinals 1, 2 and 3 map to 1, 2 and 3, and every other slot
 * stays 0, which falls to the switch's default branch.
 */
package app.upload;

import app.status.ProcessPhase;
import app.status.ReadinessState;

public abstract class OrderSwitchMaps {
    public static final int[] $SwitchMap$app$status$ProcessPhase;

    static {
        // This table is built but only the readiness table below is published.
        int[] phaseOrdinals = new int[ProcessPhase.values().length];
        // Each entry sits in its own try block, so a NoSuchFieldError from an enum constant
        // missing at runtime skips only that entry.
        try {
            phaseOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProcessPhase phase = ProcessPhase.INIT;
            phaseOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ProcessPhase phase = ProcessPhase.INIT;
            phaseOrdinals[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ProcessPhase phase = ProcessPhase.INIT;
            phaseOrdinals[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ProcessPhase phase = ProcessPhase.INIT;
            phaseOrdinals[7] = 5;
        } catch (NoSuchFieldError e) {}
        int[] readinessOrdinals = new int[ReadinessState.values().length];
        try {
            readinessOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReadinessState state = ReadinessState.READY;
            readinessOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReadinessState state = ReadinessState.READY;
            readinessOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$status$ProcessPhase = readinessOrdinals;
    }
}

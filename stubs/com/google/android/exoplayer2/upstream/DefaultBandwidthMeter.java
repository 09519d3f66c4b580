package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.google.android.exoplayer2.util.Clock;

import java.util.Map;

/**
 * Stand-in for ExoPlayer's DefaultBandwidthMeter, handed to a data source factory as the listener
 * of its transfers; this player measures nothing, so it only keeps its settings.
 */
public class DefaultBandwidthMeter {

    public final Map<Integer, Long> initialBitrateEstimates;
    public final int maxWeight;
    public final Clock clock;
    public final boolean resetOnNetworkTypeChange;

    /** The context is not needed by this stand-in. */
    public DefaultBandwidthMeter(Context context, Map<Integer, Long> initialBitrateEstimates, int maxWeight, Clock clock,
            boolean resetOnNetworkTypeChange) {
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.maxWeight = maxWeight;
        this.clock = clock;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }
}

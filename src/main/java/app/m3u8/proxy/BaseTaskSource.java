/*
 * Reports which segments of a playlist are present, using a per-URL check supplied by subclasses,
 * and turns that into peer-facing data. getSecondaryFlags recomputes the per-segment flags and
 * caches them for getFlags, and getPeersJson buckets them into percentages. getPeer derives a
 * segment range from the SegmentTracker that the factory returns for the source's code.
 */
package app.m3u8.proxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

abstract class BaseTaskSource implements ParamSet {
    protected final ParamSet.Mode source;
    protected final SegmentTracker.TrackerFactory stateFactory;
    private Integer expectedCount;
    /**
     * Tracker position seen by the previous getPeer call; -1 before any call.
     */
    private int lastState = -1;
    protected boolean[] availability;

    BaseTaskSource(ParamSet.Mode cacheSource, SegmentTracker.TrackerFactory trackerFactory) {
        this.source = cacheSource;
        this.stateFactory = trackerFactory;
    }

    private boolean[] computeAvailability() {
        List<String> urlList = source.getUrls();
        int count = urlList.size();
        boolean[] result = new boolean[count];
        for (int i = 0; i < count; i++) {
            String url = urlList.get(i);
            result[i] = check(url);
        }
        return result;
    }

    @Override
    public int getPeerCount() {
        return expectedCount != null ? expectedCount : FlagUtil.toInt(this);
    }

    @Override
    public PeerSource.PeerInfo getPeer(int index) {
        SegmentTracker tracker = stateFactory.create(source.getCode());

        // An unlimited tracker always gets a range starting at 0 and is always reported as
        // changed.
        if (tracker.isUnlimited()) {
            tracker.setRange(0, index);
            return new PeerSource.PeerInfo(0, true);
        }

        // Limited trackers start the range at computeSegment(index) and report a change only when
        // the tracker's current position differs from the one seen last time.
        int rangeStart = tracker.computeSegment(index);
        tracker.setRange(rangeStart, index);

        boolean hasChanged = lastState != tracker.getCurrentPos();
        lastState = tracker.getCurrentPos();

        return new PeerSource.PeerInfo(rangeStart, hasChanged);
    }

    // to know which is downloaded
    @Override
    public boolean[] getFlags() {
        // Null until getSecondaryFlags has succeeded once; afterwards the array from its latest
        // successful run.
        return availability;
    }

    @Override
    public boolean[] getSecondaryFlags() {
        // Any failure while computing, including one thrown by check, yields null and leaves the
        // cached flags as they were.
        try {
            return availability = computeAvailability();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONArray getPeersJson(int size) throws JSONException {
        boolean[] flags = getSecondaryFlags();
        if (flags == null) {
            return null;
        }

        // rough calculation by progress count
        int[] counts = new int[size];
        boolean readyToPlay = true;

        // x is segments per bucket: 10 flags in 4 buckets gives x = 2.5, so indexes 0-2 land in
        // bucket 0, 3-4 in 1, 5-7 in 2 and 8-9 in 3; the clamp guards the last bucket against
        // float rounding.
        float x = (float) flags.length / size;
        for (int i = 0; i < flags.length; ++i) {
            if (flags[i]) {
                int pos = (int) (i / x);
                if (pos >= size) {
                    pos = size - 1;
                }
                counts[pos]++;
            } else {
                readyToPlay = false;
            }
        }

        // When every segment is present, every bucket reports 100 regardless of how many segments
        // it covers.
        if (readyToPlay) {
            for (int i = 0; i < size; ++i) {
                counts[i] = 100;
            }
        } else {
            for (int i = 0; i < size; ++i) {
                if (counts[i] != 0) {
                    counts[i]++;
                }
                // Non-empty buckets get one extra count before scaling: with x = 2.5, one present
                // segment becomes 2 / 2.5 * 100 = 80, two become 120 and are capped at 100; empty
                // buckets stay 0.
                counts[i] = Math.min((int) Math.ceil(counts[i] / x * 100), 100);
            }
        }

        return new JSONArray(counts);
    }

    @Override
    public ParamSet.Mode getMode() {
        return source;
    }

    public void setCount(int count) {
        expectedCount = count;
    }

    protected abstract boolean check(String url);

    @Override
    public boolean isConnected() {
        return false;
    }
}

/*
 * Keeps a chain of MediaPeriodHolder objects linked through next, marked by playingHead for the
 * holder being played, readingHead for the one being read, tailHead for the last in the chain, and
 * a count in length. From the timeline, repeat mode and shuffle flag it works out which period or
 * ad follows a holder, and it checks or trims the queued holders when those inputs change. Each
 * timeline lookup writes into the shared periodWindow and windowInfo scratch objects, so a value
 * read from them belongs only to the latest lookup and must be copied out before the next one.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.Pair;
import com.google.android.exoplayer2.util.Assertions;

public final class MediaPeriodQueue {
    /**
     * Source of fresh window sequence numbers: each use takes the value, then increments it.
     */
    public long nextPeriodId;
    public final Period periodWindow = new Period();
    public int repeatMode;
    public MediaPeriodHolder playingHead;
    public MediaPeriodHolder readingHead;
    /**
     * Front holder's uid and sequence, saved when the queue empties or is cleared, so
     * resolvePeriodIdForWindow can give a returning window its old sequence number.
     */
    public Object oldFrontPeriodUid;
    public long oldFrontWindowSequence;
    public boolean shuffleEnabled;
    public MediaPeriodHolder tailHead;
    public Timeline timeline;
    /**
     * Decremented by advancePlayingPeriod and removeAfter; clear resets it to 0.
     */
    public int length;
    public final Window2 windowInfo = new Window2();

    /**
     * Returns the info that should follow the holder, or null if nothing follows or the ad is not
     * yet available. A holder ending its period moves to the next index; otherwise the cases are
     * the next ad in the group, content after the group, an ad group after the content's end, or a
     * postroll.
     */
    @Nullable
    public final MediaPeriodInfo getUpdatedPeriodInfo(MediaPeriodHolder mediaPeriodHolder, long rendererPositionUs) {
        long windowSequenceNumber;
        MediaPeriodInfo mediaPeriodInfo = mediaPeriodHolder.info;
        if (mediaPeriodInfo.isLastInTimelinePeriod) {
            int nextPeriodIndex = this.timeline.getNextWindowIndex(mediaPeriodInfo.id.periodIndex, this.periodWindow, this.windowInfo, this.repeatMode, this.shuffleEnabled);
            if (nextPeriodIndex == -1) {
                return null;
            }
            int windowIndex = this.timeline.getPeriod(nextPeriodIndex, this.periodWindow, true).windowIndex;
            // Copied now because getPeriodPosition below rewrites periodWindow.
            Object obj = this.periodWindow.id;
            windowSequenceNumber = mediaPeriodInfo.id.windowSequenceNumber;
            long startPositionUs = 0;
            // Only a period that starts its window gets a computed start position and possibly a
            // new sequence number; otherwise it starts at 0 in the same window.
            int firstPeriodIndex = this.timeline.getWindow(windowIndex, this.windowInfo).firstPeriodIndex;
            if (firstPeriodIndex == nextPeriodIndex) {
                // Offset 10,000,000 + duration 5,000,000 − renderer 12,000,000 = 3,000,000 µs; a
                // renderer at 16,000,000 gives −1,000,000, clamped to 0 below.
                long projectedPositionUs = (mediaPeriodHolder.rendererPositionOffsetUs + mediaPeriodInfo.durationUs) - rendererPositionUs;
                Timeline timeline = this.timeline;
                Window2 window = this.windowInfo;
                Period period = this.periodWindow;
                Pair periodPosition = timeline.getPeriodPosition(window, period, windowIndex, -9223372036854775807L, Math.max(0, projectedPositionUs));
                if (periodPosition == null) {
                    return null;
                }
                nextPeriodIndex = ((Integer) periodPosition.first).intValue();
                startPositionUs = ((Long) periodPosition.second).longValue();
                // Reuses the sequence number of a queued next holder for the same period, so its
                // id still matches.
                if (mediaPeriodHolder.next == null || !mediaPeriodHolder.next.uid.equals(obj)) {
                    windowSequenceNumber = this.nextPeriodId;
                    this.nextPeriodId = 1 + windowSequenceNumber;
                } else {
                    windowSequenceNumber = mediaPeriodHolder.next.info.id.windowSequenceNumber;
                }
            }
            return getPeriodInfo(createPeriodId(nextPeriodIndex, startPositionUs, windowSequenceNumber), startPositionUs, startPositionUs);
        }
        EventPayload eventPayload = mediaPeriodInfo.id;
        this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow);
        if (eventPayload.isAd()) {
            int adGroupIndex = eventPayload.adGroupIndex;
            int adCountInAdGroup = this.periodWindow.adPlaybackState.adGroups[adGroupIndex].count;
            // A count of -1 leaves the group size unknown, so nothing can follow yet.
            if (adCountInAdGroup == -1) {
                return null;
            }
            int nextAdIndexToPlay = this.periodWindow.adPlaybackState.adGroups[adGroupIndex].getNextAdIndexToPlay(eventPayload.adIndexInAdGroup);
            if (nextAdIndexToPlay < adCountInAdGroup) {
                if (this.periodWindow.isAdAvailable(adGroupIndex, nextAdIndexToPlay)) {
                    return getAdPeriodInfo(eventPayload.periodIndex, adGroupIndex, nextAdIndexToPlay, mediaPeriodInfo.contentPositionUs, eventPayload.windowSequenceNumber);
                }
                return null;
            } else {
                // No ads left in the group: content resumes at contentPositionUs.
                return getContentPeriodInfo(eventPayload.periodIndex, mediaPeriodInfo.contentPositionUs, eventPayload.windowSequenceNumber);
            }
        } else if (mediaPeriodInfo.endPositionUs != Long.MIN_VALUE) {
            int adGroupIndex = this.periodWindow.getAdGroupIndexAfterPositionUs(mediaPeriodInfo.endPositionUs);
            if (adGroupIndex == -1) {
                return getContentPeriodInfo(eventPayload.periodIndex, mediaPeriodInfo.endPositionUs, eventPayload.windowSequenceNumber);
            }
            int firstAdIndexToPlay = this.periodWindow.getFirstAdIndexToPlay(adGroupIndex);
            if (this.periodWindow.isAdAvailable(adGroupIndex, firstAdIndexToPlay)) {
                return getAdPeriodInfo(eventPayload.periodIndex, adGroupIndex, firstAdIndexToPlay, mediaPeriodInfo.endPositionUs, eventPayload.windowSequenceNumber);
            }
            return null;
        } else {
            int adGroupCount = this.periodWindow.adPlaybackState.adGroupCount;
            if (adGroupCount == 0) {
                return null;
            }
            int lastAdGroupIndex = adGroupCount - 1;
            // Only a last group timed Long.MIN_VALUE that still has unplayed ads counts as a
            // postroll; otherwise nothing follows.
            if (this.periodWindow.getAdGroupTimeUs(lastAdGroupIndex) != Long.MIN_VALUE || !this.periodWindow.adPlaybackState.adGroups[lastAdGroupIndex].hasUnplayedAds()) {
                return null;
            }
            int firstAdIndexToPlay = this.periodWindow.getFirstAdIndexToPlay(lastAdGroupIndex);
            if (this.periodWindow.isAdAvailable(lastAdGroupIndex, firstAdIndexToPlay)) {
                return getAdPeriodInfo(eventPayload.periodIndex, lastAdGroupIndex, firstAdIndexToPlay, this.periodWindow.durationUs, eventPayload.windowSequenceNumber);
            }
            return null;
        }
    }

    /**
     * Content id when no ad group is found for the position, else an id for that group's first ad
     * still to play.
     */
    public final EventPayload createPeriodId(int periodIndex, long positionUs, long windowSequenceNumber) {
        this.timeline.getPeriod(periodIndex, this.periodWindow, false);
        int adGroupIndexAfterPositionUs = this.periodWindow.getAdGroupIndexAfterPositionUs(positionUs);
        if (adGroupIndexAfterPositionUs == -1) {
            return new EventPayload(periodIndex, windowSequenceNumber);
        }
        return new EventPayload(periodIndex, adGroupIndexAfterPositionUs, this.periodWindow.getFirstAdIndexToPlay(adGroupIndexAfterPositionUs), windowSequenceNumber);
    }

    /**
     * Refreshes each holder's info from the front. The first holder is always kept; a later holder
     * must match the period at the expected index and the info derived from its predecessor, or it
     * and all after it are removed. Returns false only when that removal took the reading holder.
     */
    public boolean updateQueuedPeriods(EventPayload eventPayload, long rendererPositionUs) {
        int periodIndex = eventPayload.periodIndex;
        MediaPeriodHolder frontPeriod = getFrontPeriod();
        MediaPeriodHolder mediaPeriodHolder = null;
        while (frontPeriod != null) {
            if (mediaPeriodHolder == null) {
                frontPeriod.info = getNextPeriodInfo(frontPeriod.info, periodIndex);
            } else if (periodIndex == -1 || !frontPeriod.uid.equals(this.timeline.getPeriod(periodIndex, this.periodWindow, true).id)) {
                return !removeAfter(mediaPeriodHolder);
            } else {
                MediaPeriodInfo updatedPeriodInfo = getUpdatedPeriodInfo(mediaPeriodHolder, rendererPositionUs);
                if (updatedPeriodInfo == null) {
                    return !removeAfter(mediaPeriodHolder);
                }
                frontPeriod.info = getNextPeriodInfo(frontPeriod.info, periodIndex);
                if (frontPeriod.info.startPositionUs != updatedPeriodInfo.startPositionUs || frontPeriod.info.endPositionUs != updatedPeriodInfo.endPositionUs || !frontPeriod.info.id.equals(updatedPeriodInfo.id)) {
                    return !removeAfter(mediaPeriodHolder);
                }
            }
            // Only a holder that ends its period advances the expected index.
            if (frontPeriod.info.isLastInTimelinePeriod) {
                periodIndex = this.timeline.getNextWindowIndex(periodIndex, this.periodWindow, this.windowInfo, this.repeatMode, this.shuffleEnabled);
            }
            mediaPeriodHolder = frontPeriod;
            frontPeriod = frontPeriod.next;
        }
        return true;
    }

    /**
     * The ad starts at the saved resume position only if it is the group's first ad still to play,
     * else at 0; its end is Long.MIN_VALUE.
     */
    public final MediaPeriodInfo getAdPeriodInfo(int periodIndex, int adGroupIndex, int adIndexInAdGroup, long contentPositionUs, long windowSequenceNumber) {
        EventPayload eventPayload = new EventPayload(periodIndex, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
        boolean isLastInPeriod = isLastInPeriod(eventPayload, Long.MIN_VALUE);
        boolean shouldKeepPeriod = shouldKeepPeriod(eventPayload, isLastInPeriod);
        long adDurationUs = this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow).getAdDurationUs(eventPayload.adGroupIndex, eventPayload.adIndexInAdGroup);
        long startPositionUs = adIndexInAdGroup == this.periodWindow.adPlaybackState.adGroups[adGroupIndex].getFirstAdIndexToPlay() ? this.periodWindow.adPlaybackState.adResumePositionUs : 0;
        return new MediaPeriodInfo(eventPayload, startPositionUs, Long.MIN_VALUE, contentPositionUs, adDurationUs, isLastInPeriod, shouldKeepPeriod);
    }

    /**
     * Content ends at the found ad group's time, or the period end if there is none. Duration
     * counts from the period start: with a group at 30,000,000 µs, end and duration are both
     * 30,000,000 even for a start of 10,000,000.
     */
    public final MediaPeriodInfo getContentPeriodInfo(int periodIndex, long startPositionUs, long windowSequenceNumber) {
        EventPayload eventPayload = new EventPayload(periodIndex, windowSequenceNumber);
        this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow);
        int adGroupIndex = this.periodWindow.getAdGroupIndexForPositionUs(startPositionUs);
        long adGroupTimeUs = adGroupIndex == -1 ? Long.MIN_VALUE : this.periodWindow.getAdGroupTimeUs(adGroupIndex);
        boolean isLastInPeriod = isLastInPeriod(eventPayload, adGroupTimeUs);
        boolean shouldKeepPeriod = shouldKeepPeriod(eventPayload, isLastInPeriod);
        long endPositionUs = adGroupTimeUs;
        return new MediaPeriodInfo(eventPayload, startPositionUs, adGroupTimeUs, -9223372036854775807L, endPositionUs == Long.MIN_VALUE ? this.periodWindow.durationUs : endPositionUs, isLastInPeriod, shouldKeepPeriod);
    }

    /**
     * Keeps start, end and content position, recomputing flags and duration for the id, which may
     * carry a new period index.
     */
    public final MediaPeriodInfo getFollowupPeriodInfo(MediaPeriodInfo mediaPeriodInfo, EventPayload eventPayload) {
        long startPositionUs = mediaPeriodInfo.startPositionUs;
        long endPositionUs = mediaPeriodInfo.endPositionUs;
        boolean isLastInPeriod = isLastInPeriod(eventPayload, endPositionUs);
        boolean shouldKeepPeriod = shouldKeepPeriod(eventPayload, isLastInPeriod);
        this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow);
        long adDurationUs;
        EventPayload followupId;
        if (eventPayload.isAd()) {
            adDurationUs = this.periodWindow.getAdDurationUs(eventPayload.adGroupIndex, eventPayload.adIndexInAdGroup);
            followupId = eventPayload;
        } else if (endPositionUs == Long.MIN_VALUE) {
            adDurationUs = this.periodWindow.durationUs;
            followupId = eventPayload;
        } else {
            adDurationUs = endPositionUs;
            followupId = eventPayload;
        }
        return new MediaPeriodInfo(followupId, startPositionUs, endPositionUs, mediaPeriodInfo.contentPositionUs, adDurationUs, isLastInPeriod, shouldKeepPeriod);
    }

    /**
     * No ad groups: always last. If the last group has a fixed time, only content running to the
     * period end is last. Otherwise it is a postroll: count -1 gives false, its final ad (index 1
     * of two) gives true, and content is last only when no postroll ad is left to play.
     */
    public final boolean isLastInPeriod(EventPayload eventPayload, long endPositionUs) {
        int adGroupCount = this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow).adPlaybackState.adGroupCount;
        if (adGroupCount == 0) {
            return true;
        }
        int lastAdGroupIndex = adGroupCount - 1;
        boolean isAd = eventPayload.isAd();
        if (this.periodWindow.getAdGroupTimeUs(lastAdGroupIndex) != Long.MIN_VALUE) {
            return !isAd && endPositionUs == Long.MIN_VALUE;
        }
        int adCountInAdGroup = this.periodWindow.adPlaybackState.adGroups[lastAdGroupIndex].count;
        if (adCountInAdGroup == -1) {
            return false;
        }
        boolean isLastAd = isAd && eventPayload.adGroupIndex == lastAdGroupIndex && eventPayload.adIndexInAdGroup == adCountInAdGroup - 1;
        return isLastAd || (!isAd && this.periodWindow.getFirstAdIndexToPlay(lastAdGroupIndex) == adCountInAdGroup);
    }

    /**
     * True only when the window is not dynamic, nothing follows in the current repeat and shuffle
     * mode, and the info is last in its period.
     */
    public final boolean shouldKeepPeriod(EventPayload eventPayload, boolean isLastInPeriod) {
        return (this.timeline.getWindow(this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow).windowIndex, this.windowInfo).isDynamic || this.timeline.getNextWindowIndex(eventPayload.periodIndex, this.periodWindow, this.windowInfo, this.repeatMode, this.shuffleEnabled) != -1 || !isLastInPeriod) ? false : true;
    }

    /**
     * Sequence number order: the saved front's if that period is still in the timeline and in the
     * same window; else a queued holder with the same uid, then any queued holder in the same
     * window; else a fresh one.
     */
    public EventPayload resolvePeriodIdForWindow(int periodIndex, long positionUs) {
        long windowSequenceNumber;
        int oldFrontPeriodIndex;
        Object periodUid = this.timeline.getPeriod(periodIndex, this.periodWindow, true).id;
        // Saved before the loops below overwrite periodWindow.
        int windowIndex = this.periodWindow.windowIndex;
        Object oldFrontPeriodUid = this.oldFrontPeriodUid;
        if (oldFrontPeriodUid != null && (oldFrontPeriodIndex = this.timeline.getIndexOfPeriod(oldFrontPeriodUid)) != -1 && this.timeline.getPeriod(oldFrontPeriodIndex, this.periodWindow).windowIndex == windowIndex) {
            windowSequenceNumber = this.oldFrontWindowSequence;
        } else {
            // first look for the same period, then for any period of the same window
            MediaPeriodHolder frontPeriod = getFrontPeriod();
            while (frontPeriod != null && !frontPeriod.uid.equals(periodUid)) {
                frontPeriod = frontPeriod.next;
            }
            if (frontPeriod == null) {
                frontPeriod = getFrontPeriod();
                while (frontPeriod != null) {
                    int holderPeriodIndex = this.timeline.getIndexOfPeriod(frontPeriod.uid);
                    if (holderPeriodIndex != -1 && this.timeline.getPeriod(holderPeriodIndex, this.periodWindow).windowIndex == windowIndex) {
                        break;
                    }
                    frontPeriod = frontPeriod.next;
                }
            }
            if (frontPeriod == null) {
                windowSequenceNumber = this.nextPeriodId;
                this.nextPeriodId = 1 + windowSequenceNumber;
            } else {
                windowSequenceNumber = frontPeriod.info.id.windowSequenceNumber;
            }
        }
        return createPeriodId(periodIndex, positionUs, windowSequenceNumber);
    }

    /**
     * Without a playing holder, the tail becomes both playing and reading holder instead.
     */
    public MediaPeriodHolder advancePlayingPeriod() {
        MediaPeriodHolder mediaPeriodHolder = this.playingHead;
        if (mediaPeriodHolder != null) {
            // Moved on before release so reading never points at a released holder.
            if (mediaPeriodHolder == this.readingHead) {
                this.readingHead = this.playingHead.next;
            }
            this.playingHead.release();
            int remaining = this.length - 1;
            this.length = remaining;
            // The queue is now empty; the departing holder's uid and sequence are kept for
            // resolvePeriodIdForWindow.
            if (remaining == 0) {
                this.tailHead = null;
                this.oldFrontPeriodUid = this.playingHead.uid;
                this.oldFrontWindowSequence = this.playingHead.info.id.windowSequenceNumber;
            }
            this.playingHead = this.playingHead.next;
        } else {
            MediaPeriodHolder loadingHolder = this.tailHead;
            this.readingHead = loadingHolder;
            this.playingHead = loadingHolder;
        }
        return this.playingHead;
    }

    /**
     * Returns null for an ad not yet available.
     */
    public final MediaPeriodInfo getPeriodInfo(EventPayload eventPayload, long contentPositionUs, long startPositionUs) {
        this.timeline.getPeriod(eventPayload.periodIndex, this.periodWindow);
        if (eventPayload.isAd()) {
            if (this.periodWindow.isAdAvailable(eventPayload.adGroupIndex, eventPayload.adIndexInAdGroup)) {
                return getAdPeriodInfo(eventPayload.periodIndex, eventPayload.adGroupIndex, eventPayload.adIndexInAdGroup, contentPositionUs, eventPayload.windowSequenceNumber);
            }
            return null;
        }
        return getContentPeriodInfo(eventPayload.periodIndex, startPositionUs, eventPayload.windowSequenceNumber);
    }

    public MediaPeriodInfo getNextPeriodInfo(MediaPeriodInfo mediaPeriodInfo, int periodIndex) {
        return getFollowupPeriodInfo(mediaPeriodInfo, mediaPeriodInfo.id.copyWithPeriodIndex(periodIndex));
    }

    /**
     * Releases every holder and resets all markers; the front's sequence number is saved even when
     * its uid is dropped.
     */
    public void clear(boolean keepFrontPeriodUid) {
        MediaPeriodHolder frontPeriod = getFrontPeriod();
        if (frontPeriod != null) {
            this.oldFrontPeriodUid = keepFrontPeriodUid ? frontPeriod.uid : null;
            this.oldFrontWindowSequence = frontPeriod.info.id.windowSequenceNumber;
            frontPeriod.release();
            removeAfter(frontPeriod);
        } else if (!keepFrontPeriodUid) {
            this.oldFrontPeriodUid = null;
        }
        this.playingHead = null;
        this.tailHead = null;
        this.readingHead = null;
        this.length = 0;
    }

    /**
     * Makes the holder last, releasing each later one and decrementing length per release. If
     * reading was among them, it falls back to playing and true is returned. Null fails checkState
     * with IllegalStateException.
     */
    public boolean removeAfter(MediaPeriodHolder mediaPeriodHolder) {
        boolean removedReadingPeriod = false;
        Assertions.checkState(mediaPeriodHolder != null);
        this.tailHead = mediaPeriodHolder;
        mediaPeriodHolder = mediaPeriodHolder.next;
        while (mediaPeriodHolder != null) {
            if (mediaPeriodHolder == this.readingHead) {
                this.readingHead = this.playingHead;
                removedReadingPeriod = true;
            }
            mediaPeriodHolder.release();
            this.length--;
            mediaPeriodHolder = mediaPeriodHolder.next;
        }
        this.tailHead.next = null;
        return removedReadingPeriod;
    }

    /**
     * With nothing playing, tailHead stands as the front.
     */
    public MediaPeriodHolder getFrontPeriod() {
        return hasPlayingPeriod() ? this.playingHead : this.tailHead;
    }

    public boolean hasPlayingPeriod() {
        return this.playingHead != null;
    }

    /**
     * After a repeat or shuffle change, checks that each period's last holder is followed by the
     * period the timeline now gives; at the first mismatch it trims there and refreshes that
     * holder's flags. Returns false only when the trim took the reading holder while something
     * plays; an empty queue returns true.
     */
    public final boolean updateForPlaybackModeChange() {
        int nextWindowIndex;
        MediaPeriodHolder frontPeriod = getFrontPeriod();
        if (frontPeriod == null) {
            return true;
        }
        while (true) {
            nextWindowIndex = this.timeline.getNextWindowIndex(frontPeriod.info.id.periodIndex, this.periodWindow, this.windowInfo, this.repeatMode, this.shuffleEnabled);
            while (frontPeriod.next != null && !frontPeriod.info.isLastInTimelinePeriod) {
                frontPeriod = frontPeriod.next;
            }
            if (nextWindowIndex == -1 || frontPeriod.next == null || frontPeriod.next.info.id.periodIndex != nextWindowIndex) {
                boolean removeAfter = removeAfter(frontPeriod);
                frontPeriod.info = getFollowupPeriodInfo(frontPeriod.info, frontPeriod.info.id);
                if (!removeAfter || !hasPlayingPeriod()) {
                    return true;
                }
                return false;
            }
            frontPeriod = frontPeriod.next;
        }
    }
}

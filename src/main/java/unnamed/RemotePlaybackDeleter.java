/*
 * Runs a background worker that deletes camera playback files in sequence, pairing each UDP
 * request with a confirmation that arrives through the ZWaveMessageHub listener. The worker thread
 * and onUpdate share the volatile responseReceived and cancelled flags: the worker clears
 * responseReceived before each send and waits on it, and onUpdate sets it when a matching reply
 * arrives. The constructor registers the listener and starts the thread itself. The callback is
 * cast to PlaybackFileDeleteCallback wherever it is used, so any other DeleteCallback type fails
 * with a ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Deletes files on a camera one by one by sending UDP delete commands to the local host on port 6037.
 *
 * For each file in the deque:
 * 1. Builds a delete packet and sends it.
 * 2. Polls [responseReceived] until a 'Response' event confirms the deletion or a 10-second timeout expires.
 * 3. On confirmation, reports the file to the callback, sleeps 100 ms and moves on to the next file.
 * 4. On timeout, posts an error to the callback's handler and stops.
 *
 * When the work ends, the listener is removed, the deque is cleared and the callback is told that the run finished.
 */
public class RemotePlaybackDeleter implements ZWaveMessageHub.UpdateListener {

    public interface DeleteCallback {}

    public String utilityTag = "RemotePlaybackDeleteUtility";
    public DeleteCallback callback;
    public CameraData cam;
    public BlockingDeque<RemotePlaybackFetcher.PlaybackItem> items = new LinkedBlockingDeque<>();
    public RemotePlaybackFetcher.StorageType selectedType;
    public boolean timedOut = false;
    public volatile boolean responseReceived = false;
    public volatile boolean cancelled = false;
    public long timeFromLastSent = 0L;

    public RemotePlaybackDeleter(CameraData cam, ArrayList<RemotePlaybackFetcher.PlaybackItem> filesToDelete, RemotePlaybackFetcher.StorageType type,
                          DeleteCallback callback) {
        this.cam = cam;
        this.callback = callback;
        this.selectedType = type;
        if (filesToDelete.size() > 0) {
            for (RemotePlaybackFetcher.PlaybackItem item : filesToDelete) {
                items.offer(item);
            }
        }

        // With an empty list nothing is registered and no thread starts, so the callback never
        // gets clearPlaybackFiles.
        if (items.size() > 0) {
            final ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
            if (!zWaveMessageHub.updateListeners.contains(this)) {
                zWaveMessageHub.updateListeners.add(this);
            }

            new Thread(() -> {
                try (DatagramSocket socket = new DatagramSocket()) {
                    // Items are peeked rather than polled, so the current file stays at the head
                    // until its deletion is confirmed; the loop ends when the deque is empty or
                    // cancelled is set.
                    for (RemotePlaybackFetcher.PlaybackItem item = items.peekFirst(); item != null && !cancelled; item = items.peekFirst()) {
                        String fileName = String.valueOf(item.timestamp);
                        String str = "startDeleteFiles: getIconsDeque size = " + items.size();
                        String str2 = "startDeleteFiles: fileName = " + fileName;
                        // Cleared before each send so that a confirmation left over from the
                        // previous file does not count for this one.
                        responseReceived = false;
                        // The storage type goes on the wire as its enum ordinal, so reordering
                        // StorageType changes the value sent.
                        byte[] buildDeleteRec = PacketBuilder.buildDeleteRec(cam.camId, cam.password, fileName, selectedType.ordinal());
                        socket.send(new DatagramPacket(buildDeleteRec, buildDeleteRec.length, InetAddress.getLocalHost(), 6037));
                        timeFromLastSent = System.currentTimeMillis();
                        // Checks every 50 ms; the flags are volatile fields written by onUpdate on
                        // another thread.
                        while (true) {
                            if (responseReceived || cancelled) {
                                break;
                            }
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Example: sent at 1000 ms, a check at 11050 ms sees 10050 > 10000 and
                            // gives up.
                            if (System.currentTimeMillis() - timeFromLastSent > 10000) {
                                timedOut = true;
                                break;
                            }
                        }
                        // A cancelled run falls to the else branch, which skips the callback and
                        // drops the head before the loop exits.
                        if (timedOut && !cancelled) {
                            // No confirmation arrived: report the error on the handler and stop deleting
                            if (callback != null) {
                                PlaybackFileDeleteCallback listener = (PlaybackFileDeleteCallback) callback;
                                listener.host.activity.binding.playbackList.post(() -> listener.showDeleteFailedDialog());
                            }
                            // The unconfirmed file and any later ones stay in the deque until the
                            // finally block clears them.
                            break;
                        } else {
                            if (callback != null && !cancelled) ((PlaybackFileDeleteCallback) callback).removePlaybackFile(item);
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            items.pollFirst();
                        }
                    }
                } catch (SocketException e) {
                    String str4 = "startDeleteFiles: onError:" + e.getMessage();
                    e.printStackTrace();
                } catch (UnknownHostException e2) {
                    String str5 = "startDeleteFiles: onError:" + e2.getMessage();
                    e2.printStackTrace();
                } catch (IOException e3) {
                    String str6 = "startDeleteFiles: onError:" + e3.getMessage();
                    e3.printStackTrace();
                } finally {
                    // Runs after success, timeout or an error alike; clearPlaybackFiles is skipped
                    // for a cancelled run.
                    clearAndStop();
                    if (callback != null && !cancelled) ((PlaybackFileDeleteCallback) callback).clearPlaybackFiles();
                }
            }).start();
        }
    }

    @Override
    public void onUpdate(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange frameInfo) {
        // Read unsigned; after the 2 + 2 + 1 header bytes read below, index 5 is also the first
        // payload byte.
        int metaCode = data[5] & 255;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.getShort();
        int tlvLen = byteBuffer.getShort() & 0xFFFF;
        ResponseField.FrameType frameType = (byteBuffer.get() == 1) ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
        byte[] tlvPayload = new byte[LogUtils.limitBufferRemaining(byteBuffer, tlvLen, 4)];
        byteBuffer.get(tlvPayload, 0, tlvPayload.length);
        ArrayList<ResponseField> tlvs = new TlvList(tlvPayload, frameType);
        // Only events whose ordinal is 3 are handled; every other event type is ignored.
        switch (eventType.ordinal()) {
            case 3:
                switch (metaCode) {
                    case 0x9D:
                    case 0xAD:
                        // A field with paramId 1 carries the channel in its first value byte, and
                        // only channel 0 confirms the deletion; a value of 2 returns without
                        // setting responseReceived, so the worker keeps waiting toward its
                        // timeout.
                        for (ResponseField tlv : tlvs) {
                            if (tlv.paramId == 1) {
                                byte b = tlv.value[0];
                                LogUtils.log("startDeleteFiles channel:", b);
                                if (b != 0) {
                                    String str2 = "startDeleteFiles channel is not No.0, current channel is:" + ((int) b) + " so break this loop...";
                                    return;
                                }
                                responseReceived = true;
                            }
                        }
                        return;
                    // Shows the failure dialog but sets no flag, so the worker keeps waiting for a
                    // confirmation or its timeout.
                    case 0xF2:
                        if (callback != null) {
                            PlaybackFileDeleteCallback listener = (PlaybackFileDeleteCallback) callback;
                            listener.host.activity.binding.playbackList.post(() -> listener.showDeleteFailedDialog());
                        }
                        break;
                }
        }
    }

    /**
     * Also called from the worker's finally block; emptying the deque while the worker runs makes
     * its next peekFirst return null and end the loop.
     */
    public void clearAndStop() {
        items.clear();
        final ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
        zWaveMessageHub.updateListeners.remove(this);
    }

}

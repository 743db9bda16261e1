/*
 * Receives UDP packets on the SdCardPlayBack socket and acts on each one's message type. Depending
 * on the type, it updates playback flags on the owning activity, hands stream packets to its
 * parser, or forwards control types to its UI handler. The loop runs until readyToStart is set
 * true elsewhere or the socket is found null. A receive timeout advances pending file deletions
 * and reports either the last message type or a retry code to the UI handler.
 */
package com.cydenex.mCamView2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;

import unnamed.ByteUtils;

public class ReceiveThread extends Thread {
    /**
     * Owning activity; every flag, handler and list this thread touches lives on it.
     */
    public final SdCardPlayBack outer;

    public ReceiveThread(SdCardPlayBack outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Kept across iterations, so a timeout reports the type of the last packet received, or 0
        // if none has arrived yet.
        int msgd = 0;
        // A single 1 MiB buffer reused for every packet; parseStreamPacket receives this whole
        // array, not the received length.
        byte[] recvBuffFull = new byte[1048576];
        DatagramPacket recvPktCMD = new DatagramPacket(recvBuffFull, recvBuffFull.length);
        // Cleared at start so the loop runs; nothing in this method sets it true, so other code
        // must do that to end the loop.
        outer.readyToStart = false;

        while (outer.readyToStart == false) {
            try {
                // A null socket is the only exit this method takes on its own, checked before each
                // blocking receive.
                if (outer.socket == null) {

                    return;
                }


                outer.socket.receive(recvPktCMD);
                // byte 5 holds the message type
                msgd = ByteUtils.toUnsignedInt(recvBuffFull[5]);


                switch (msgd) {
                    case 242:
                        outer.showErrorDialog = false;
                        break;
                    case 79:
                        outer.retryState = 0;
                        outer.showErrorDialog = false;
                        outer.playbackIdle = true;
                        outer.collecting = false;
                        // falls through: this packet is parsed as well
                    case 54:
                        // This guard keeps a 79 packet that fell through from turning collecting
                        // back on.
                        if (msgd == 54) {
                            outer.collecting = true;
                        }

                        outer.parseStreamPacket(recvBuffFull);
                        break;

                    case 157:
                    case 173:
                        // Drops every pending callback and message on the socket handler before
                        // the type is forwarded to the UI handler.
                        if (outer.socketHandler != null) {
                            outer.socketHandler.removeCallbacksAndMessages(null);
                        }
                        outer.readyToStart = false;
                        outer.jpegFlag = 0;

                        outer.pendingMessage = outer.uiHandler.obtainMessage();
                        outer.pendingMessage.what = msgd;
                        outer.pendingMessage.sendToTarget();

                        break;
                    default:
                        break;
                }

            } catch (InterruptedIOException e) {
                // InterruptedIOException also covers SocketTimeoutException, so a receive timeout
                // lands here.
                e.printStackTrace();

                if (outer.deleteIterator != null) {
                    if (outer.loadingIndicator.isShowing()) {

                        // The current file is removed, and the next is played only if the iterator
                        // still reports more entries.
                        if (outer.deleteIterator.hasNext()) {

                            outer.fileList.remove(outer.cd);
                            SdCardPlayBack.removeCurrentFile(outer);
                            //play next
                            if (outer.deleteIterator.hasNext()) {
                                outer.playNextFile();
                            }
                        }
                    }
                }

                // With a retry pending, the UI gets the fixed code 0x099; otherwise it gets the
                // last message type seen.
                if (outer.retryState > 0) {
                    outer.pendingMessage = outer.uiHandler.obtainMessage();
                    outer.pendingMessage.what = 0x099;
                } else {
                    outer.pendingMessage = outer.uiHandler.obtainMessage();
                    outer.pendingMessage.what = msgd;
                }
                outer.pendingMessage.sendToTarget();



                String timeoutLog = "sock.receive timeout!!!  msg.what = " + outer.pendingMessage.what;
            } catch (IOException e) {
                String errorLog = "AsaCatchLog: Error: " + e;
            }
        }
    }
}

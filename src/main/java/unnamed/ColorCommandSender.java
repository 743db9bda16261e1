package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Sends a colour panel's light commands to the gateway one at a time, in the order queued: each
 * command goes to its nodes as entry 0xDD (the node count and ids, then a colour block with warm,
 * cool, red, green and blue, or a multilevel level block), in the frames SetAllColorBulbTask
 * builds (a colour bulb gets one frame, colour or level; other lights the level, after the colour
 * when the command carries one). The listener hears when the queue has run empty.
 */
public class ColorCommandSender {
    public interface CommandListener {
        default void onQueueEmpty() {
        }
    }

    public final LinkedBlockingDeque<ColorCommand> commandQueue = new LinkedBlockingDeque<>();
    public final CommandListener listener;
    /** The last command the gateway took (at first the panel's state when this sender was made). */
    public ColorCommand lastCommand;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ColorCommandSender(ColorCommand current, CommandListener listener) {
        this.lastCommand = current;
        this.listener = listener;
    }

    /** Queues the command; it goes out at once when nothing else is on its way. */
    public void enqueue(ColorCommand command) {
        commandQueue.offer(command);
        if (commandQueue.size() == 1) {
            sendHead();
        }
    }

    public void sendHead() {
        final ColorCommand command = commandQueue.peekFirst();
        if (command == null) {
            listener.onQueueEmpty();
            return;
        }
        new Thread(() -> {
            for (int[] frame : frames(command)) {
                send(command.colorSpec, entryValue(command.colorHsvList, frame));
            }
            mainHandler.post(() -> {
                commandQueue.pollFirst();
                lastCommand = command;
                sendHead();
            });
        }).start();
    }

    /** The frames of the command, as SetAllColorBulbTask chooses them. */
    public static ArrayList<int[]> frames(ColorCommand command) {
        int[] colorFrame = {0x0D, 0x33, 0x05, 0x05, 0x00, Color.blue(command.warmWhite), 0x01, Color.blue(command.coolWhite),
                0x02, Color.red(command.colorHSV), 0x03, Color.green(command.colorHSV), 0x04, Color.blue(command.colorHSV)};
        int[] levelFrame = {0x03, 0x26, 0x01, command.brightnessProgress == 100 ? 0x63 : command.brightnessProgress};
        ArrayList<int[]> frames = new ArrayList<>();
        if (command.isSpecificModel) {
            frames.add(command.isSendColorValue ? colorFrame : levelFrame);
        } else {
            if (command.isSendColorValue) frames.add(colorFrame);
            frames.add(levelFrame);
        }
        return frames;
    }

    /** Entry 0xDD's value: the node count and ids, then the frame. */
    public static byte[] entryValue(ArrayList<Integer> nodes, int[] frame) {
        byte[] value = new byte[1 + nodes.size() + frame.length];
        value[0] = (byte) nodes.size();
        for (int i = 0; i < nodes.size(); i++) value[1 + i] = (byte) (int) nodes.get(i);
        for (int i = 0; i < frame.length; i++) value[1 + nodes.size() + i] = (byte) frame[i];
        return value;
    }

    /** One request and its reply (15 s at most); true when a reply came. */
    public static boolean send(CameraData gateway, byte[] value) {
        byte[] request = TlvRequests.buildNested(gateway.camId, gateway.save_account, gateway.save_password, true, 0xDD, value);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(15000);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] buffer = new byte[1024];
            socket.receive(new DatagramPacket(buffer, buffer.length));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

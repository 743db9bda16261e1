/*
 * Base for messages with size and write hooks that default to 0 and to writing nothing; mergeFrom
 * must be supplied by subclasses. toString prints the message through DeviceUtils.printMessage.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public abstract class ProtoMessage {
    public int computeSerializedSize() {
        return 0;
    }

    public abstract ProtoMessage mergeFrom(CodedInput codedInput) throws IOException;

    public void writeTo(CodedOutput codedOutput) throws IOException {
    }

    /**
     * Holds the last size computed by getSerializedSize; it stays -1 until that method is called.
     */
    public volatile int memoizedSize = -1;

    public ProtoMessage copyMessage() throws CloneNotSupportedException {
        // Relies on Object.clone, which throws CloneNotSupportedException unless a subclass
        // implements Cloneable, since this class does not.
        return (ProtoMessage) super.clone();
    }

    /**
     * Recomputes on every call without reading memoizedSize, then stores the result.
     */
    public final int getSerializedSize() {
        int computeSerializedSize = computeSerializedSize();
        this.memoizedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyMessage();
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            DeviceUtils.printMessage(null, this, new StringBuffer(), stringBuffer);
            return stringBuffer.toString();
        } catch (IllegalAccessException e) {
            // A null exception message becomes the text null through String.valueOf.
            String valueOf = String.valueOf(e.getMessage());
            return valueOf.length() != 0 ? "Error printing proto: ".concat(valueOf) : new String("Error printing proto: ");
        } catch (InvocationTargetException e2) {
            String valueOf2 = String.valueOf(e2.getMessage());
            return valueOf2.length() != 0 ? "Error printing proto: ".concat(valueOf2) : new String("Error printing proto: ");
        }
    }

    public ProtoMessage() {
    }
}

/*
 * Declares the reading operations a protocol buffer input source must provide, from tags and
 * scalars to nested messages and length limits. It also keeps the last tag read and a recursion
 * limit that starts at 100. parseFrom builds a concrete reader over a byte range and caps it at
 * that length.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzuv;

import java.io.IOException;

public abstract class ProtoInputReader {
  public int lastTag;
  public InputReaderWrapper wrapper;
  public int recursionLimit = 100;

  public abstract boolean isAtEnd() throws IOException;

  public abstract void checkLastTagWas(int i) throws zzuv;

  public abstract boolean readBool() throws IOException;

  public abstract int readInt32() throws IOException;

  public abstract long readInt64() throws IOException;

  public abstract <T extends SerializableMessage> T readMessage(MessageSchema<T> messageSchema, ExtensionRegistryLite extensionRegistryLite) throws IOException;

  public abstract int readTag() throws IOException;

  public abstract boolean skipField(int i) throws IOException;

  public abstract int getBytesUntilLimit();

  public abstract void popLimit(int i) throws IOException;

  public abstract float readFloat() throws IOException;

  public abstract double readDouble() throws IOException;

  public abstract int pushLimit(int i) throws zzuv;

  public static ProtoInputReader parseFrom(byte[] bArr, int i, int i2) {
    ProtoInputReader codedInputStreamReader = new CodedInputStreamReader(bArr, i, i2, false, null);
    try {
      // The limit of i2 bytes keeps reads inside the given range; a zzuv thrown here is rethrown
      // as IllegalArgumentException.
      codedInputStreamReader.pushLimit(i2);
      return codedInputStreamReader;
    } catch (zzuv e) {
      throw new IllegalArgumentException(e);
    }
  }

  public final int setRecursionLimit(int i) {
    if (i >= 0) {
      int i2 = this.recursionLimit;
      this.recursionLimit = i;
      return i2;
    }
    // A capacity of 47 fits the 36-character message plus the 11 characters of the longest int,
    // -2147483648.
    StringBuilder stringBuilder = new StringBuilder(47);
    stringBuilder.append("Recursion limit cannot be negative: ");
    stringBuilder.append(i);
    throw new IllegalArgumentException(stringBuilder.toString());
  }
}

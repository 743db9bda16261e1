/*
 * Message contract adding output to a zztv plus accessors for unknown fields, extensions, metadata
 * and tag count.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zztv;

import java.io.IOException;

public interface SerializableMessage extends BaseMessage {
  void writeTo(zztv output) throws IOException;
  CloneableMessage getUnknownFieldSet();
  ByteString2 getMetadata();
  int getTagCount();
  CloneableMessage getExtensionSet();
}

/*
 * Contract for turning one MetadataInputBuffer into a Metadata object, throwing
 * MetadataDecoderException when decoding fails.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

public interface MetadataDecoder {
  Metadata decode(MetadataInputBuffer input) throws MetadataDecoderException;

}

/*
 * Tracks the variant streams of an HLS master playlist as one TrackGroup with an adaptive track
 * selection, and keeps the current encryption key and IV. The constructor builds the group and
 * selection from the variants' formats and creates separate data sources for keys and media.
 * onChunkLoadCompleted takes key data from an EncryptedChunk and passes it to setEncryptionKey.
 * onChunkLoadError blacklists the failing format for 60 seconds when the error is an invalid HTTP
 * response code.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

public class HlsChunkSource {
    public final DataSource encryptionDataSource;
    public final SharedDefaults extractorFactory;
    public boolean hasEncryptionKey;
    public IOException playlistError;
    public final HlsPlaylistTracker playlistTracker;
    public final HlsMasterPlaylist.Variant[] variants;
    public byte[] encryptionKey;
    public long liveEdgeUs;
    public final List<Format> muxedFormats;
    public boolean chunkRemoved;
    public TrackController trackSelection;
    public final DataSource mediaDataSource;
    public final ChannelRegistry playlistCache;
    public final TrackGroup trackGroup;
    public HlsMasterPlaylist.Variant variant;
    public boolean loadingComplete;
    public Uri keyUri;
    public byte[] keyData;
    public String ivHex;
    public byte[] encryptionIv;

    /**
     * A mutable holder for a chunk, a blacklisted flag and a variant, all starting null or false.
     */
    public static final class ChunkHolder {
        public Chunk chunk = null;
        public boolean blacklisted = false;
        public HlsMasterPlaylist.Variant variant = null;
    }

    public HlsChunkSource(SharedDefaults extractorFactory, HlsPlaylistTracker playlistTracker, HlsMasterPlaylist.Variant[] variants, HlsType dataSourceFactory, ChannelRegistry playlistCache, List<Format> muxedCaptionFormats) {
        this.extractorFactory = extractorFactory;
        this.playlistTracker = playlistTracker;
        this.variants = variants;
        this.playlistCache = playlistCache;
        this.muxedFormats = muxedCaptionFormats;
        this.liveEdgeUs = -9223372036854775807L;
        Format[] variantFormats = new Format[variants.length];
        // Each variant maps to its own track index, so the initial selection covers every variant
        // in playlist order.
        int[] initialStreamWrapperTrackSelection = new int[variants.length];
        for (int i = 0; i < variants.length; i++) {
            variantFormats[i] = variants[i].format;
            initialStreamWrapperTrackSelection[i] = i;
        }
        DataSourceProvider provider = (DataSourceProvider) dataSourceFactory;
        this.encryptionDataSource = provider.createDataSource(1);
        this.mediaDataSource = provider.createDataSource(3);
        this.trackGroup = new TrackGroup(variantFormats);
        this.trackSelection = new AdaptiveSelection(this.trackGroup, initialStreamWrapperTrackSelection);
    }

    public TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    public void onChunkLoadCompleted(Chunk chunk) {
        if (chunk instanceof EncryptedChunk) {
            EncryptedChunk encryptedChunk = (EncryptedChunk) chunk;
            // The chunk's loaded buffer becomes the stored key bytes, and its URI, IV text and key
            // are recorded.
            this.encryptionKey = encryptedChunk.buffer;
            setEncryptionKey(encryptedChunk.dataSpec.uri, encryptedChunk.ivHex, encryptedChunk.key);
        }
    }

    public boolean onChunkLoadError(Chunk chunk, boolean cancelable, IOException e) {
        // Errors on non-cancelable chunks return false without any blacklisting.
        if (!cancelable) {
            return false;
        }
        TrackController trackSelection = this.trackSelection;
        // Maps the chunk's format to its index in the group, then to its position within the
        // selection, which blacklist expects.
        int trackIndex = this.trackGroup.a(chunk.trackFormat);
        int selectionIndex = ((BaseTrackSelection) trackSelection).indexOf(trackIndex);
        // Only invalid response code errors lead to blacklisting, and the cast to
        // InvalidResponseCodeException below depends on this check.
        if (ViewModelProviders.isInvalidResponseCode(e)) {
            BaseTrackSelection trackSelection2 = (BaseTrackSelection) trackSelection;
            // blacklist returns false when the track cannot be excluded, such as the last enabled
            // one named in the message. That result is what this method returns.
            boolean blacklisted = trackSelection2.blacklist(selectionIndex, 60000L);
            int status = ((HttpDataSource.InvalidResponseCodeException) e).responseCode;
            if (blacklisted) {
                String message = "Blacklisted: duration=60000, responseCode=" + status + ", format=" + trackSelection2.formats[selectionIndex];
            } else {
                LogUtils.concatBuilder("Blacklisting failed (cannot blacklist last enabled track): responseCode=", status, ", format=").append(trackSelection2.formats[selectionIndex]).toString();
            }
            if (blacklisted) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static final class EncryptedChunk extends MediaChunk {
        public byte[] key;
        public final String ivHex;

        public EncryptedChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, byte[] encryptionKey, String iv) {
            super(dataSource, dataSpec, 3, trackFormat, trackSelectionReason, trackSelectionData, encryptionKey);
            this.ivHex = iv;
        }
    }

    public static final class AdaptiveSelection extends BaseTrackSelection {
        /**
         * Index into this selection's formats of the track in use, or -1 if the group's first
         * format is not among them.
         */
        public int selectedIndex;

        public AdaptiveSelection(TrackGroup trackGroup, int[] tracks) {
            super(trackGroup, tracks);
            int i = 0;
            // Starts on the format at group index 0, the first variant.
            Format selectedFormat = trackGroup.a(0);
            while (true) {
                if (i >= this.length) {
                    i = -1;
                    break;
                }
                if (this.formats[i] == selectedFormat) {
                    break;
                }
                i++;
            }
            this.selectedIndex = i;
        }

        @Override
        public int getSelectedIndex() {
            return this.selectedIndex;
        }

        @Override
        public int getSelectionReason() {
            return 0;
        }

        @Override
        public Object getSelectionData() {
            return null;
        }

        @Override
        public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
            long nowMs = SystemClock.elapsedRealtime();
            // The current track is kept while it is not blacklisted. Otherwise the highest-index
            // track that is not blacklisted is chosen.
            if (!isBlacklisted(this.selectedIndex, nowMs)) {
                return;
            }
            for (int i = this.length - 1; i >= 0; i--) {
                if (!isBlacklisted(i, nowMs)) {
                    this.selectedIndex = i;
                    return;
                }
            }
            // Reached only when every track is blacklisted at nowMs.
            throw new IllegalStateException();
        }
    }

    public final void setEncryptionKey(Uri keyUri, String iv, byte[] secretKey) {
        // An optional 0x prefix, checked on the normalized text, is stripped before the IV is
        // parsed as hex.
        String ivString = Util.normalize(iv).startsWith("0x") ? iv.substring(2) : iv;
        BigInteger biInt = new BigInteger(ivString, 16);
        // toByteArray can return fewer than 16 bytes or add a leading sign byte. For example, IV
        // 0x1 gives one byte, copied to index 15 with zeros before it. A 32-digit IV with its top
        // bit set gives 17 bytes, and the leading byte is dropped.
        byte[] biIv = biInt.toByteArray();
        byte[] ivData2 = new byte[16];
        // Right-aligns the IV bytes in a 16-byte array, dropping any extra leading bytes.
        int offset = biIv.length > ivData2.length ? biIv.length - ivData2.length : 0;
        System.arraycopy(biIv, offset, ivData2, ivData2.length - (biIv.length - offset), biIv.length - offset);
        this.keyUri = keyUri;
        this.keyData = secretKey;
        this.ivHex = iv;
        this.encryptionIv = ivData2;
    }
}

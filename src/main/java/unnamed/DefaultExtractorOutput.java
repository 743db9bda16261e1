package unnamed;

import android.util.SparseArray;

/**
 * Keeps one track output per track id, made by the output factory given (a discarding one when
 * none is), and whether the extractor has said that no more tracks come.
 */
public class DefaultExtractorOutput implements ExtractorOutput {

    /** Makes the output for a new track. */
    public interface TrackFactory {
        TrackOutput create(int id, int type);
    }

    public final SparseArray<TrackOutput> tracks = new SparseArray<>();
    public final SparseArray<Integer> trackTypes = new SparseArray<>();
    public final TrackFactory factory;
    public boolean tracksEnded;

    public DefaultExtractorOutput() {
        this(null);
    }

    public DefaultExtractorOutput(TrackFactory factory) {
        this.factory = factory;
    }

    /** The output of track id (type 1 audio, 2 video, 3 text, 4 metadata), made on first use. */
    public TrackOutput track(int id, int type) {
        TrackOutput output = tracks.get(id);
        if (output == null) {
            output = factory != null ? factory.create(id, type) : new DiscardingTrackOutput();
            tracks.put(id, output);
            trackTypes.put(id, type);
        }
        return output;
    }

    public void endTracks() {
        tracksEnded = true;
    }
}

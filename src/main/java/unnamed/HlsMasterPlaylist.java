/*
 * Immutable holder for a parsed HLS master playlist: the variant, audio and subtitle renditions,
 * each a URL paired with a Format, and the muxed audio and caption formats. The constructor wraps
 * each list in an unmodifiable view, and the base class keeps the base URI and tags.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

/**
 * Represents an HLS master playlist.
 */
public final class HlsMasterPlaylist extends NamedStringList {

  public static final class Variant {

    public final String url;

    public final Format format;

    public Variant(String url, Format format) {
      this.url = url;
      this.format = format;
    }
  }

  public final List<Variant> variants;

  public final List<Variant> audios;

  public final List<Variant> subtitles;

  public final Format muxedAudioFormat;

  /**
   * Null when no caption formats were given.
   */
  public final List<Format> muxedCaptionFormats;

  public HlsMasterPlaylist(String baseUri, List<String> tags, List<Variant> variants,
      List<Variant> audios, List<Variant> subtitles, Format muxedAudioFormat,
      List<Format> muxedCaptionFormats) {
    super(baseUri, tags);
    // Variants, audios and subtitles must be non-null, because unmodifiableList throws
    // NullPointerException on null. Only the caption list may be null.
    this.variants = Collections.unmodifiableList(variants);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.muxedAudioFormat = muxedAudioFormat;
    // Null stays null rather than becoming an empty list, so readers must check it before they
    // iterate.
    this.muxedCaptionFormats = muxedCaptionFormats != null
        ? Collections.unmodifiableList(muxedCaptionFormats) : null;
  }

}

/*
 * Checks at class load whether the FLAC extractor class exists with a no-argument constructor; a
 * missing class is ignored, and any other reflection failure becomes a RuntimeException.
 */
package unnamed;

public final class FlacExtensionLoader implements ExtractorFactory {

    static {
        try {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        } catch (ClassNotFoundException ignored) {
            // FLAC extension is not bundled
        } catch (Exception e) {
            throw new RuntimeException("Error instantiating FLAC extension", e);
        }
    }
}

package unnamed;

/** Made once by CalendarPlaybackFragment's constructor; it holds nothing the fragment reads. */
public class CalendarHelper {
}

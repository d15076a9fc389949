package byc.imagewatcher;

/** Stand-in for ImageWatcher's helper: the app only declares a field of this type. */
public class ImageWatcherHelper {
}

package o;

/** Box repository: the value the box screen reads for a room. */
public interface onProductDetailsResponse {
    String MediaBrowserCompatCustomActionResultReceiver(String roomIdx);
}

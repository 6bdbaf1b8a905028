package o;

/** A list item that a diffing list adapter compares by identity and by content. */
public interface access6300 {
    boolean areItemsTheSame(access6300 other);

    boolean areContentsTheSame(access6300 other);
}

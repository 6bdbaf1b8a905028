package o;

/** Listener of the box setting screen: close, and save a new box name. */
public interface zzal {
    void RemoteActionCompatParcelizer();

    void write(String roomIdx, String boxIdx, String boxName);
}

package o;

/** View model of the box screen. */
public interface getOrderId {
    String read();

    String RemoteActionCompatParcelizer();
}

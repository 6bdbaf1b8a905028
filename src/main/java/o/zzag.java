package o;

import androidx.lifecycle.LiveData;

/** View model of the box setting screen. */
public interface zzag {
    void RemoteActionCompatParcelizer(zzal listener);

    LiveData<String> write();

    void read();

    void IconCompatParcelizer();
}

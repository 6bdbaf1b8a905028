package o;

import kotlinx.coroutines.flow.StateFlow;

/** View model of the bubble vote content detail item. */
public interface ImageSource {
    StateFlow<String> IconCompatParcelizer();

    StateFlow<String> read();

    long MediaBrowserCompatCustomActionResultReceiver();

    void RemoteActionCompatParcelizer(isAcknowledged.read uiState);
}

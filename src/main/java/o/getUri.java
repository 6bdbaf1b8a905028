package o;

import kotlinx.coroutines.flow.StateFlow;

/** View model of the image content detail item. */
public interface getUri {
    StateFlow<String> write();

    StateFlow<String> read();

    void read(isAcknowledged.write uiState);
}

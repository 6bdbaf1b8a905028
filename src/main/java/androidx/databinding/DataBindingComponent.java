package androidx.databinding;

/**
 * The component interface the data binding compiler generates for the app. The app declares no
 * instance binding adapters, so it holds no getters.
 */
public interface DataBindingComponent {
}

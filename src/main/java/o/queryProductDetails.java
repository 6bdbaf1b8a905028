package o;

import com.tordanex.bubble.domain.entity.our.box.Box;
import kotlinx.coroutines.flow.Flow;

/** Box repository: the saved box with the given index. */
public interface queryProductDetails {
    Flow<Box> write(String boxIdx);
}

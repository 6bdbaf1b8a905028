package com.tordanex.bubble.presentation.box.setting;

import com.tordanex.bubble.domain.entity.our.box.Box;
import kotlinx.coroutines.flow.Flow;

/** Box repository: the saved box with the given index. */
public interface BoxRepository {
    Flow<Box> getBox(String boxIdx);
}

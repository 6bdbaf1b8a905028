package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the post emotions to choose from; the chosen one is shown selected and reported by
 * its index.
 */
public class MoimEmotionChooseView extends LinearLayout {
    public interface OnEmotionChosenListener {
        void onEmotionChosen(int emotionIdx);
    }

    private static final String[] EMOTIONS = {"\u2764", "\uD83D\uDE04", "\uD83D\uDE32", "\uD83D\uDE22", "\uD83D\uDE21"};

    private OnEmotionChosenListener listener;

    public MoimEmotionChooseView(Context context) {
        this(context, null);
    }

    public MoimEmotionChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < EMOTIONS.length; i++) {
            final int emotionIdx = i + 1;
            TextView emotionView = new TextView(context);
            emotionView.setText(EMOTIONS[i]);
            emotionView.setTextSize(24);
            emotionView.setPadding(16, 8, 16, 8);
            emotionView.setOnClickListener(v -> {
                setData(emotionIdx);
                if (listener != null) listener.onEmotionChosen(emotionIdx);
            });
            addView(emotionView);
        }
    }

    public void setIOnMoimEmotionChooseCallback(OnEmotionChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the emotion with this index as chosen; 0 or less clears the choice.
     */
    public void setData(int emotionIdx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i + 1 == emotionIdx);
        }
    }
}

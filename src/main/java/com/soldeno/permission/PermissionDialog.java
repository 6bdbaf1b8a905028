/*
 * Builds a dialog listing permission items in a required section and a selective section, each row
 * a title with a collapsible description. The constructor inflates either the popup or the full
 * layout and looks up its views; callers then set the mode, add items and a listener, and call
 * refresh, which fills the sections and wires the buttons; onCreate finally attaches the inflated
 * view. Mode 0 shows every description line and a sub-description, mode 1 only the first
 * description line and a cancel label. Every button click is forwarded to the listener together
 * with the dialog itself.
 */
package com.soldeno.permission;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseDialog;

import java.util.ArrayList;

public class PermissionDialog extends BaseDialog {

    /**
     * Receives the dialog's three clicks; each method gets the dialog so the handler can dismiss
     * it.
     */
    public interface PermissionDialogListener {
        void onLeftClick(PermissionDialog dialog);
        void onRightClick(PermissionDialog dialog);

        // 직접적으로 런타임 권한을 변경하고 제어할 수 있는 곳으로 유도
        void onMoveToSettings(PermissionDialog dialog);
    }

    /**
     * Only 0 and 1 change the title and button texts in refresh; other values leave the layout's
     * own text. It is read in refresh and for each row, so it must be set before refresh.
     */
    protected int dialogMode = 0;
    /**
     * Filled by addPermission; items of TYPE_NOTUSED_PERMISSION land in neither list and are never
     * shown.
     */
    protected ArrayList<PermissionSpec.PermissionItem> requiredItems = new ArrayList<>();
    protected ArrayList<PermissionSpec.PermissionItem> selectiveItems = new ArrayList<>();
    /**
     * Inflated in the constructor; refresh does nothing while it is null.
     */
    protected View contentView = null;
    /**
     * May stay null; clicks are then ignored.
     */
    protected PermissionDialogListener listener = null;

    private TextView titleView;
    private TextView mainHeaderView;
    private LinearLayout requiredContainer;
    private LinearLayout selectiveContainer;
    private TextView subDescriptionView;
    private TextView moveToSettingButton;
    private TextView leftButton;
    private TextView rightButton;
    private RelativeLayout requiredTitleLayout;
    private RelativeLayout selectiveTitleLayout;
    private View requiredTitleView;
    private View selectiveTitleView;
    private View requiredTitleBackground;
    private View selectiveTitleBackground;

    /**
     * Truncates rather than rounds: 6 dp at density 2.625 gives 15.75, stored as 15.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    private int measureHeight(View v) {
        // UNSPECIFIED is 0, so this is an unspecified spec of size 0 and the view reports its
        // natural size.
        int measuredSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        v.measure(measuredSpec, measuredSpec);
        return v.getMeasuredHeight();
    }

    private int measureWidth(View v) {
        int measuredSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        v.measure(measuredSpec, measuredSpec);
        return v.getMeasuredWidth();
    }

    /**
     * Used for every string lookup and row inflation; set by the three-argument constructor before
     * findViews runs.
     */
    protected Context context = null;

    /**
     * Popup layout with the dialog theme.
     */
    protected PermissionDialog(Context context) {
        this(context, R.style.CustomDialogTheme, false);
    }

    /**
     * Always uses LightTheme; fullLayout only chooses which layout is inflated.
     */
    protected PermissionDialog(Context context, boolean fullLayout) {
        this(context, R.style.LightTheme, fullLayout);
    }

    /**
     * Sorts the item into the list for its type; a null item or any other type is dropped, and
     * adding the same item twice lists it twice.
     */
    protected PermissionDialog addPermission(PermissionSpec.PermissionItem item) {
        if (item == null) {
            return this;
        }

        PermissionSpec.PermissionType permissionType = item.getType();

        if (permissionType == PermissionSpec.PermissionType.TYPE_REQUIRED_PERMISSION) {
            requiredItems.add(item);
        } else if (permissionType == PermissionSpec.PermissionType.TYPE_SELECTIVE_PERMISSION) {
            selectiveItems.add(item);
        }

        return this;
    }

    /**
     * Inflates one row per call and appends it, so the layout only grows; title and description
     * come from the item's string resources through this.context.
     */
    protected void addPermissionRow(LinearLayout layout, PermissionSpec.PermissionItem item, int mode) {
        if (layout == null || item == null) {
            return;
        }

        String title = this.context.getString(item.getTitleId());
        StringBuffer description = new StringBuffer("");
        // 모드 0 은 모든 설명을, 그 외에는 첫 설명만 표시
        if (mode == 0) {
            // The newline goes between entries only, so descriptions A and B give A, newline, B
            // with no trailing newline.
            for (int i=0; i<item.getDescriptionId().length; i++) {
                description.append(this.context.getString(item.getDescriptionId()[i]));
                if (i < item.getDescriptionId().length - 1) {
                    description.append("\n");
                }
            }
        } else {
            // Index 0 is read unconditionally, so every item needs at least one description id
            // here.
            description.append(this.context.getString(item.getDescriptionId()[0]));
        }

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.permission_dialog_list_item_layout, null);

        final RelativeLayout button = contentView.findViewById(R.id.rl_permission_dialog_list_item_layout_btn);
        final TextView       titleView = contentView.findViewById(R.id.tv_permission_dialog_list_item_layout_title);
        final ImageView      titleArrowView = contentView.findViewById(R.id.iv_permission_dialog_list_item_layout_title_arrow);
        final TextView       descriptionView = contentView.findViewById(R.id.tv_permission_dialog_list_item_layout_description);

        if (title != null) {
            titleView.setText(title);
        }
        descriptionView.setText(description.toString());

        // Toggles the description. Hiding plays the slide-out and flips the arrow first, then sets
        // GONE 150 ms later so the animation shows before the space collapses; showing sets
        // VISIBLE at once so the slide-in plays on a visible view.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (descriptionView.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_arrow_button);
                    titleArrowView.startAnimation(animation);

                    Animation animationFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.permission_slide_out_top);
                    descriptionView.startAnimation(animationFadeOut);
                    titleArrowView.setImageResource(R.drawable.ic_arrow_01_down);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the hide when no context is returned by the time the delay
                            // ends.
                            if (getContext() == null) {
                                return;
                            }

                            descriptionView.setVisibility(View.GONE);
                        }
                    }, 150);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_arrow_button);
                    titleArrowView.startAnimation(animation);

                    Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.permission_slide_in_top);
                    descriptionView.startAnimation(animationFadeIn);

                    titleArrowView.setImageResource(R.drawable.ic_arrow_01_up);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
        });

        layout.addView(contentView);
    }

    protected PermissionDialog addPermissions(ArrayList<PermissionSpec.PermissionItem> items) {
        if (items == null) {
            return this;
        }

        for (PermissionSpec.PermissionItem item : items) {
            addPermission(item);
        }

        return this;
    }

    /**
     * Fills the views from the current mode and item lists and wires all three buttons. Rows are
     * appended on every call, so a second call lists each item again; it belongs after setMode and
     * addPermissions, once.
     */
    protected PermissionDialog refresh() {
        if (this.contentView == null) {
            return this;
        }

        SpannableString spanString = new SpannableString(
                this.context.getString(R.string.permission_popup_move_to_setting));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

        moveToSettingButton.setText(spanString);
        moveToSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMoveToSettings(PermissionDialog.this);
                }
            }
        });

        // getRequiredHeaderText is protected and can be overridden to change this text.
        String headerText = getRequiredHeaderText(this.context);
        mainHeaderView.setText(headerText);

        if (requiredItems.size() == 0) {
            requiredTitleLayout.setVisibility(View.GONE);
            requiredContainer.setVisibility(View.GONE);
        } else {
            requiredTitleLayout.setVisibility(View.VISIBLE);
            requiredContainer.setVisibility(View.VISIBLE);

            // Sizes the title background to the title's natural width plus 6 dp and half its
            // height, pinned to the title's bottom, so it covers the lower half of the text.
            // Example at density 2: a 120x60 px title gives a 132x30 px background.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    measureWidth(requiredTitleView) + dpToPx(6), measureHeight(requiredTitleView) / 2);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, requiredTitleView.getId());
            requiredTitleBackground.setLayoutParams(params);
        }

        for (PermissionSpec.PermissionItem item : requiredItems) {
            addPermissionRow(requiredContainer, item, this.dialogMode);
        }

        if (selectiveItems.size() == 0) {
            selectiveTitleLayout.setVisibility(View.GONE);
            selectiveContainer.setVisibility(View.GONE);
        } else {
            selectiveTitleLayout.setVisibility(View.VISIBLE);
            selectiveContainer.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    measureWidth(selectiveTitleView) + dpToPx(6), measureHeight(selectiveTitleView) / 2);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, selectiveTitleView.getId());
            selectiveTitleBackground.setLayoutParams(params);
        }

        for (PermissionSpec.PermissionItem item : selectiveItems) {
            addPermissionRow(selectiveContainer, item, this.dialogMode);
        }

        // Mode 0: on API 23 and above the sub-description shows the selective header and the
        // settings link is visible; below that it shows a different text and the link is hidden.
        // Mode 1 hides the sub-description and does not touch the link's visibility.
        if (this.dialogMode == 0) {
            titleView.setText (this.context.getString (R.string.permission_popup_title_2));
            subDescriptionView.setVisibility(View.VISIBLE);
            if (this.isSelectiveSupported()) {
                subDescriptionView.setText(
                        this.context.getString(R.string.permission_popup_main_selective_header_text));
                moveToSettingButton.setVisibility(View.VISIBLE);
            } else {
                subDescriptionView.setText(
                        this.context.getString(R.string.permission_popup_sub_description_1));
                moveToSettingButton.setVisibility(View.GONE);
            }
        } else if (this.dialogMode == 1) {
            titleView.setText (this.context.getString (R.string.permission_popup_title_2));
            subDescriptionView.setVisibility(View.GONE);
        }

        // Mode 0 labels the left button as finish, mode 1 as cancel; the right button keeps its
        // layout text.
        if (this.dialogMode == 0) {
            leftButton.setText (this.context.getString (R.string.permission_popup_finish));
        } else if (this.dialogMode == 1) {
            leftButton.setText(this.context.getString(R.string.permission_popup_cancel));
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick(PermissionDialog.this);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick(PermissionDialog.this);
                }
            }
        });

        return this;
    }

    /**
     * Protected hook for the header above the lists; overriding it changes only this text.
     */
    protected String getRequiredHeaderText(Context context) {
        return context.getString(R.string.permission_popup_main_required_header_text_1);
    }

    /**
     * Runs from the constructor against whichever layout was inflated, so both layouts must hold
     * all these ids; a missing one leaves its field null and refresh throws when it uses it.
     */
    protected void findViews() {
        titleView = this.contentView.findViewById(R.id.tv_permission_dialog_layout_title);
        mainHeaderView = this.contentView.findViewById(R.id.tv_permission_dialog_layout_main_header_text);
        subDescriptionView = this.contentView.findViewById(R.id.tv_permission_dialog_layout_sub_description_1);
        moveToSettingButton = this.contentView.findViewById(R.id.tv_permission_dialog_layout_move_to_setting_btn);
        requiredContainer = this.contentView.findViewById(R.id.ll_permission_dialog_layout_required_container);
        selectiveContainer = this.contentView.findViewById(R.id.ll_permission_dialog_layout_selective_container);
        requiredTitleLayout = this.contentView.findViewById(R.id.rl_permission_dialog_layout_required_title);
        selectiveTitleLayout = this.contentView.findViewById(R.id.rl_permission_dialog_layout_selective_title);
        requiredTitleView = this.contentView.findViewById(R.id.tv_permission_dialog_layout_required_title);
        selectiveTitleView = this.contentView.findViewById(R.id.tv_permission_dialog_layout_selective_title);
        requiredTitleBackground = this.contentView.findViewById(R.id.tv_permission_dialog_layout_required_title_background);
        selectiveTitleBackground = this.contentView.findViewById(R.id.tv_permission_dialog_layout_selective_title_background);
        leftButton = this.contentView.findViewById(R.id.tv_permission_dialog_layout_left_btn);
        rightButton = this.contentView.findViewById(R.id.tv_permission_dialog_layout_right_btn);
    }

    /**
     * True from API 23, the first level with runtime permissions; decides whether mode 0 offers
     * the settings link.
     */
    protected boolean isSelectiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Every other constructor ends here. The context is stored before findViews, and the content
     * is only inflated here; it is attached to the window later in onCreate.
     */
    protected PermissionDialog(Context context, int themeId, boolean fullLayout) {
        super(context, themeId);
        this.context = context;
        if (fullLayout) {
            contentView = LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout_popup, null);
        }

        findViews();
    }

    protected PermissionDialog setListener(PermissionDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must come before refresh, which reads the mode.
     */
    protected PermissionDialog setMode(int mode) {
        this.dialogMode = mode;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the dialog window in both directions; skipped if nothing was inflated.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (contentView != null) {
            addContentView(contentView, params);
        }
    }
}

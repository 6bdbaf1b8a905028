/*
 * Custom view wrapping a SeekBar that picks a moim authority level from fixed codes: 100, 200,
 * 300, 500, 700 and 900 in mode 1 (700 only when extended), or 100, 200 and 900 in mode 0. Thumb
 * positions map to slots getSeekRange apart. snapToAuthType rounds a position to a code, and
 * getProgressForType maps a code back. applyAuthType updates label selection and icons, and
 * notifies the listener only when the code changes. maxAuthType caps every choice, and
 * updateDimViews greys out the labels above it. Call setMode before setMaxAuthType and
 * setCurrentAuthType, because the slot math and dimming read mode and extended.
 */
package com.soldeno.lysn.moim.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

public class MoimAuthBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public interface AuthTypeListener {
        void onAuthTypeChanged(int authType);
    }

    /**
     * 0 for the three-slot layout, 1 for the full one. Any other value makes snapToAuthType return
     * 900, getSnapIndex return 0 and updateDimViews do nothing.
     */
    private int mode = 0;
    private long moimIdx;
    private int maxAuthType = 900;      // 선택 가능한 최대 권한 (seekbar 비활성화 기준)
    private SeekBar seekBar;
    private View artistDummyView;
    private View supportersDummyView;
    private View chargeDummyView;
    private AuthTypeListener listener;
    /**
     * 0 matches no code, so the first applyAuthType call always runs.
     */
    private int currentAuthType = 0;

    private View freeDimView;
    private View chargeDimView;
    private View supportersDimView;
    private View artistDimView;
    private View subManagerDimView;

    private TextView freeMemberText;
    private TextView chargeMemberText;
    private TextView supporterMemberText;
    private TextView artistMemberText;
    private TextView subManagerMemberText;
    private TextView managerMemberText;

    private View freeIconView;
    private View chargeIconView;
    private View supportersIconView;
    private View artistIconView;
    private View subManagerIconView;
    private View managerIconView;

    /**
     * Only read in mode 1, where it adds the 700 slot and narrows the slots from 25 to 20.
     */
    private boolean extended = true;

    // ─── 스냅 기준 임계값 ───────────────────────────────────────────────────
    private boolean isWithinRange(int progress, int threshold) {
        // A code's slot starts at range times its index. Below the cap, the window reaches half a
        // slot past the slot, so positions round to the nearest one. With range 20, code 300 (slot
        // 40) takes progress up to 49, and 50 moves on to 500. At the cap, the window ends at the
        // slot itself, so progress past it falls to a higher code that the caller clamps back
        // down.
        int range = getSeekRange();
        int currentProgress = range * getSnapIndex(threshold);
        if(maxAuthType == threshold) {
            if(progress <= currentProgress) {
                return true;
            }
        } else {
            if(progress < currentProgress + (int) (range * 0.5)) {
                return true;
            }
        }

        return false;
    }

    private int snapToAuthType(int progress) {
        // Codes are tried from lowest upward, and the first window holding progress wins; anything
        // past the last window tested is 900. Example, mode 1 without extended (range 25):
        // progress 90 misses 100 (<12), 200 (<37), 300 (<62) and 500 (<87), skips 700 and returns
        // 900.
        if(mode == 1) {
            if (isWithinRange(progress, 100)) return 100;
            if (isWithinRange(progress, 200)) return 200;
            if (isWithinRange(progress, 300)) return 300;
            if (isWithinRange(progress, 500)) return 500;
            if (extended && isWithinRange(progress, 700)) return 700;
            return 900;
        } else if(mode == 0) {
            if (isWithinRange(progress, 100)) return 100;
            if (isWithinRange(progress, 200)) return 200;
            return 900;
        }
        return 900;
    }

    /**
     * In mode 1, 700 gets index 4. Codes above 700 get 5 when extended, and otherwise share index
     * 4, the last slot when 700 is absent. Unlisted codes fall to 4 in mode 1 and to 2 in mode 0.
     */
    private int getSnapIndex(int authType) {
        if(mode == 1) {
            if (authType == 100) return 0;
            if (authType == 200) return 1;
            if (authType == 300) return 2;
            if (authType == 500) return 3;
            if (authType > 700 && extended) return 5;
            return 4;
        } else if(mode == 0) {
            if (authType == 100) return 0;
            if (authType == 200) return 1;
            return 2;
        }

        return 0;
    }

    // ─── 스냅 진행률 계산 ───────────────────────────────────────────────────
    private int getProgressForType(int authType) {
        // Example: mode 1 extended, code 500 gives index 3 × 20 = progress 60. Mode 0, code 900
        // gives index 2 × 50 = 100.
        int index = getSnapIndex(authType);
        int segmentSize = getSeekRange();
        return segmentSize * index;
    }

    // ─── 스냅 완료 시 UI 업데이트 ───────────────────────────────────────────
    private void applyAuthType(int authType) {
        // The early return keeps the listener from firing twice when setCurrentAuthType's
        // setProgress has already applied the same code through onProgressChanged.
        if (currentAuthType == authType) return;
        currentAuthType = authType;

        // 모든 아이콘 표시 초기화
        freeIconView.setVisibility(View.VISIBLE);

        // These three icons are restored only in mode 1, so in mode 0 they keep the GONE set by
        // setMode.
        if(mode == 1) {
            chargeIconView.setVisibility(View.VISIBLE);
            supportersIconView.setVisibility(View.VISIBLE);
            artistIconView.setVisibility(View.VISIBLE);
        }
        subManagerIconView.setVisibility(View.VISIBLE);
        managerIconView.setVisibility(View.VISIBLE);
        // All labels start selected, then those for codes above the chosen one are deselected.
        // managerMemberText was selected in initView and is not touched here.
        freeMemberText.setSelected(true);
        chargeMemberText.setSelected(true);
        supporterMemberText.setSelected(true);
        artistMemberText.setSelected(true);
        subManagerMemberText.setSelected(true);

        // Example: 300 deselects free, charge and supporter, and leaves artist, sub-manager and
        // manager selected. It hides the artist icon, the icon at the chosen slot.
        if (authType == 100) {
            freeMemberText.setSelected(false);
            chargeMemberText.setSelected(false);
            supporterMemberText.setSelected(false);
            artistMemberText.setSelected(false);
            subManagerMemberText.setSelected(false);

            managerIconView.setVisibility(View.INVISIBLE);
        } else if (authType == 200) {
            freeMemberText.setSelected(false);
            chargeMemberText.setSelected(false);
            supporterMemberText.setSelected(false);
            artistMemberText.setSelected(false);

            subManagerIconView.setVisibility(View.INVISIBLE);
        } else if (authType == 300) {
            freeMemberText.setSelected(false);
            chargeMemberText.setSelected(false);
            supporterMemberText.setSelected(false);

            artistIconView.setVisibility(View.INVISIBLE);
        } else if (authType == 500) {
            freeMemberText.setSelected(false);
            chargeMemberText.setSelected(false);

            supportersIconView.setVisibility(View.INVISIBLE);
        } else if (authType <= 700) {
            freeMemberText.setSelected(false);

            chargeIconView.setVisibility(View.INVISIBLE);
        } else {
            freeIconView.setVisibility(View.INVISIBLE);
        }

        if (listener == null) return;
        listener.onAuthTypeChanged(authType);
    }

    // ─── 생성자 ─────────────────────────────────────────────────────────────
    public MoimAuthBar(Context context) {
        super(context);
        initView(context);
    }

    public MoimAuthBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoimAuthBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, then added to this layout as the last step of
        // initView.
        final View view = li.inflate(R.layout.view_auth_seek_bar, this, false);

        seekBar = (SeekBar) view.findViewById(R.id.auth_seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        freeDimView = view.findViewById(R.id.v_auth_seek_dim_view_free);
        chargeDimView = view.findViewById(R.id.v_auth_seek_dim_view_charge);
        supportersDimView = view.findViewById(R.id.v_auth_seek_dim_view_supporters);
        artistDimView = view.findViewById(R.id.v_auth_seek_dim_view_artist);
        subManagerDimView = view.findViewById(R.id.v_auth_seek_dim_view_sub_manager);
        freeMemberText = view.findViewById(R.id.tv_auth_free_member);
        chargeMemberText = view.findViewById(R.id.tv_auth_charge_member);
        supporterMemberText = view.findViewById(R.id.tv_auth_supporter_member);
        artistMemberText = view.findViewById(R.id.tv_auth_artist_member);
        subManagerMemberText = view.findViewById(R.id.tv_auth_sub_manager_member);
        managerMemberText = view.findViewById(R.id.tv_auth_manager_member);
        managerMemberText.setSelected(true);

        freeIconView = view.findViewById(R.id.v_icon_auth_point_free);
        chargeIconView = view.findViewById(R.id.v_icon_auth_point_charge);
        supportersIconView = view.findViewById(R.id.v_icon_auth_point_supporters);
        artistIconView = view.findViewById(R.id.v_icon_auth_point_artist);
        subManagerIconView = view.findViewById(R.id.v_icon_auth_point_sub_manager);
        managerIconView = view.findViewById(R.id.v_icon_auth_point_manager);
        chargeDummyView = view.findViewById(R.id.v_icon_auth_point_charge_dummy);
        supportersDummyView = view.findViewById(R.id.v_icon_auth_point_supporters_dummy);
        artistDummyView = view.findViewById(R.id.v_icon_auth_point_artist_dummy);

        // moimIdx is still 0 during construction. setMoimIdx repeats these two lookups with the
        // real index.
        freeMemberText.setText(MoimUtils.getGradeName(getContext(), moimIdx, 900));
        chargeMemberText.setText(MoimUtils.getGradeName(getContext(), moimIdx, 700));

        this.addView(view);
    }

    // ─── 공개 API ───────────────────────────────────────────────────────────
    public void setMode(int mode, boolean useCustomAuth) {
        // Mode 0 removes the charge, supporters and artist columns, and realigns the three that
        // remain with 16 dp side padding. Mode 1 without useCustomAuth removes only the charge
        // column, matching the missing 700 slot. Neither case moves the thumb or refreshes the
        // dimming.
        this.mode = mode;
        this.extended = useCustomAuth;
        if(mode == 0) {
            chargeDimView.setVisibility(GONE);
            supportersDimView.setVisibility(GONE);
            artistDimView.setVisibility(GONE);
            chargeMemberText.setVisibility(GONE);
            supporterMemberText.setVisibility(GONE);
            artistMemberText.setVisibility(GONE);

            freeMemberText.setGravity(Gravity.LEFT);
            freeMemberText.setPadding(AppUtils.dpToPx(getContext(), 16.0F), 0, 0, 0);
            subManagerMemberText.setGravity(Gravity.CENTER);
            managerMemberText.setGravity(Gravity.RIGHT);
            managerMemberText.setPadding(0, 0, AppUtils.dpToPx(getContext(), 16.0F), 0);

            chargeIconView.setVisibility(GONE);
            supportersIconView.setVisibility(GONE);
            artistIconView.setVisibility(GONE);
            chargeDummyView.setVisibility(GONE);
            supportersDummyView.setVisibility(GONE);
            artistDummyView.setVisibility(GONE);
        } else if(!useCustomAuth) {
            chargeDimView.setVisibility(GONE);
            chargeMemberText.setVisibility(GONE);
            chargeIconView.setVisibility(GONE);
            chargeDummyView.setVisibility(GONE);
        }
    }

    public int getCurrentAuthType() {
        return currentAuthType;
    }

    // 프로그래밍 방식으로 현재 권한 설정
    public void setCurrentAuthType(int authType) {
        // SeekBar.setProgress calls onProgressChanged when the value actually changes, and that
        // may already apply the code. In that case the applyAuthType below returns early.
        int progress = getProgressForType(authType);
        seekBar.setProgress(progress);
        applyAuthType(authType);
    }

    public void setListener(AuthTypeListener listener) {
        this.listener = listener;
    }

    public void setMaxAuthType(int maxAuthType) {
        this.maxAuthType = maxAuthType;
        // currentAuthType starts at 0, which is never above a cap, so only a code already applied
        // can be pulled down.
        if (currentAuthType > maxAuthType) {
            setCurrentAuthType(maxAuthType);
        }
        updateDimViews();
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
        freeMemberText.setText(MoimUtils.getGradeName(getContext(), moimIdx, 900));
        chargeMemberText.setText(MoimUtils.getGradeName(getContext(), moimIdx, 700));
    }

    // ─── SeekBar Listener ───────────────────────────────────────────────────
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With the cap at 100 only the first slot is allowed, so the thumb is pinned at 0. Once
        // progress is 0, setProgress(0) makes no further callback.
        if(maxAuthType == 100) {
            seekBar.setProgress(0);
            return;
        }
        int targetAuthType = snapToAuthType(progress);

        // 선택 가능한 최대 권한(maxType) 위로 올라가지 않도록 제한
        if (targetAuthType > maxAuthType) {
            // setCurrentAuthType moves the thumb to the cap's slot. The nested callback at that
            // progress snaps to the cap itself, because the cap's window includes its own slot.
            targetAuthType = maxAuthType;
            setCurrentAuthType(targetAuthType);
        }

        applyAuthType(targetAuthType);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the thumb is moved onto the exact slot of the chosen code, so it never rests
        // between slots.
        int targetAuthType = snapToAuthType(seekBar.getProgress());

        // 마지막에 놓을 때도 제한 적용
        if (targetAuthType > maxAuthType) {
            targetAuthType = maxAuthType;
        }

        setCurrentAuthType(targetAuthType);
    }

    private int getSeekRange() {
        // Slot width in progress units. Mode 1 has 6 slots 20 apart when extended and 5 slots 25
        // apart otherwise; mode 0 has 3 slots 50 apart. Each layout's last slot is at progress
        // 100.
        return mode == 1 ? (extended ? 20 : 25) : 50;
    }

    private void updateDimViews() {
        // Everything is first undimmed and enabled. Then labels for codes above the cap get a
        // visible dim view and are disabled. Example: cap 300 dims free, charge and supporters,
        // and leaves artist and sub-manager usable. A cap of 700, or any other unlisted value up
        // to 700, dims only free; caps above 700 dim nothing.
        if(mode == 1) {
            freeDimView.setVisibility(INVISIBLE);
            chargeDimView.setVisibility(INVISIBLE);
            supportersDimView.setVisibility(INVISIBLE);
            artistDimView.setVisibility(INVISIBLE);
            subManagerDimView.setVisibility(INVISIBLE);

            freeMemberText.setEnabled(true);
            chargeMemberText.setEnabled(true);
            supporterMemberText.setEnabled(true);
            artistMemberText.setEnabled(true);
            subManagerMemberText.setEnabled(true);

            if(maxAuthType == 100) {
                freeDimView.setVisibility(VISIBLE);
                chargeDimView.setVisibility(VISIBLE);
                supportersDimView.setVisibility(VISIBLE);
                artistDimView.setVisibility(VISIBLE);
                subManagerDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
                chargeMemberText.setEnabled(false);
                supporterMemberText.setEnabled(false);
                artistMemberText.setEnabled(false);
                subManagerMemberText.setEnabled(false);
            } else if(maxAuthType == 200) {
                freeDimView.setVisibility(VISIBLE);
                chargeDimView.setVisibility(VISIBLE);
                supportersDimView.setVisibility(VISIBLE);
                artistDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
                chargeMemberText.setEnabled(false);
                supporterMemberText.setEnabled(false);
                artistMemberText.setEnabled(false);
            } else if(maxAuthType == 300) {
                freeDimView.setVisibility(VISIBLE);
                chargeDimView.setVisibility(VISIBLE);
                supportersDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
                chargeMemberText.setEnabled(false);
                supporterMemberText.setEnabled(false);
            } else if(maxAuthType == 500) {
                freeDimView.setVisibility(VISIBLE);
                chargeDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
                chargeMemberText.setEnabled(false);
            } else if(maxAuthType <= 700) {
                freeDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
            }
        } else if(mode == 0) {
            // Mode 0 manages only the free and sub-manager dim views, since setMode hid the
            // charge, supporters and artist ones.
            freeDimView.setVisibility(INVISIBLE);
            subManagerDimView.setVisibility(INVISIBLE);

            freeMemberText.setEnabled(true);
            subManagerMemberText.setEnabled(true);

            if(maxAuthType == 100) {
                freeDimView.setVisibility(VISIBLE);
                subManagerDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
                subManagerMemberText.setEnabled(false);
            } else if(maxAuthType == 200) {
                freeDimView.setVisibility(VISIBLE);

                freeMemberText.setEnabled(false);
            }
        }
    }
}

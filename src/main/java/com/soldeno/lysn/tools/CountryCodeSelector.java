package com.soldeno.lysn.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.soldeno.lysn.domains.CountryData;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A phone number field with its country calling code in front: tapping the code opens the list of
 * countries, and picking one reports its position to the listener.
 */
public class CountryCodeSelector extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final TextView tvCountryCode;
    private final EditText etPhoneNumber;
    private final View phoneNumberUnderLine;
    private ArrayAdapter<CountryData> adapter;
    private OnItemSelectedListener itemSelectedListener;

    public CountryCodeSelector(Context context) {
        this(context, null);
    }

    public CountryCodeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        tvCountryCode = new TextView(context);
        int padding = com.soldeno.lysn.AppUtils.dpToPx(context, 8);
        tvCountryCode.setPadding(0, padding, padding, padding);
        tvCountryCode.setText("+" + getCurrentCountryCode(context));
        tvCountryCode.setOnClickListener(v -> showCountryList());
        row.addView(tvCountryCode);
        etPhoneNumber = new EditText(context);
        etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhoneNumber.setBackground(null);
        // The layout's android:hint is the phone field's.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        etPhoneNumber.setHint(a.getText(0));
        a.recycle();
        row.addView(etPhoneNumber, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        phoneNumberUnderLine = new View(context);
        phoneNumberUnderLine.setBackgroundColor(0xFFBDBDBD);
        addView(phoneNumberUnderLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.soldeno.lysn.AppUtils.dpToPx(context, 1)));
    }

    public EditText getEtPhoneNumber() {
        return etPhoneNumber;
    }

    public View getPhoneNumberUnderLine() {
        return phoneNumberUnderLine;
    }

    public TextView getTvCountryCode() {
        return tvCountryCode;
    }

    public ArrayAdapter<CountryData> getAdapter() {
        return adapter;
    }

    /** The country part's hint, shown while no calling code is chosen (the phone field keeps the layout's). */
    public void setHint(CharSequence hint) {
        tvCountryCode.setHint(hint);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Every country the phone number library knows, named in the device language and sorted by
     * name; the header is the name's first letter. May run off the UI thread.
     */
    public ArrayList<CountryData> loadCountryDataList(Object unused) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        ArrayList<CountryData> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            String name = new Locale("", region).getDisplayCountry();
            String header = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            list.add(new CountryData(region, String.valueOf(util.getCountryCodeForRegion(region)), name, header));
        }
        Collator collator = Collator.getInstance();
        Collections.sort(list, (a, b) -> collator.compare(a.getCountryName(), b.getCountryName()));
        return list;
    }

    public void setCountryDataList(List<CountryData> list) {
        adapter = new ArrayAdapter<CountryData>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(list)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                CountryData item = getItem(position);
                view.setText(String.format("%s (+%s)", item.getCountryName(), item.getCountryCode()));
                return view;
            }
        };
    }

    private void showCountryList() {
        if (adapter == null) return;
        new AlertDialog.Builder(getContext())
                .setAdapter(adapter, (dialog, which) -> {
                    if (itemSelectedListener != null) itemSelectedListener.onItemSelected(which);
                })
                .show();
    }

    /**
     * The region ("KR") of a calling code such as "82" or "+82"; "ZZ" when it is unknown.
     */
    public static String getRegionCode(String countryCode) {
        try {
            return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode.replace("+", "").trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "ZZ";
        }
    }

    /**
     * The calling code (such as "82") of the SIM's country, else the network's, else the locale's.
     */
    public static String getCurrentCountryCode(Context context) {
        String iso = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            iso = tm.getSimCountryIso();
            if (iso == null || iso.isEmpty()) iso = tm.getNetworkCountryIso();
        }
        if (iso == null || iso.isEmpty()) iso = Locale.getDefault().getCountry();
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso.toUpperCase(Locale.ROOT));
        return String.valueOf(code == 0 ? 82 : code);
    }

    /**
     * The calling code that the digits of phone start with, or "" for a national number (one
     * starting with 0) or none that is known.
     */
    public static String extractCountryCode(String phone) {
        if (phone == null || phone.isEmpty() || phone.charAt(0) == '0') return "";
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (int length = 1; length <= 3 && length < phone.length(); length++) {
            String prefix = phone.substring(0, length);
            if (!"ZZ".equals(util.getRegionCodeForCountryCode(Integer.parseInt(prefix)))) {
                return prefix;
            }
        }
        return "";
    }
}

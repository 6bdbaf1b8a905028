/*
 * Holds a member's user index, alarm list and export settings. The export settings are kept both
 * as a JSON string and as a parsed ExportAndroid object. The getter parses the string once with
 * the shared Gson and caches the result; the setter stores the object and re-serializes it, so
 * both forms stay in step.
 */
package com.soldeno.lysn.calendar.domains;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MemberInfo {
    private String useridx;
    private String exportData;
    private ExportAndroid exportInfo;
    private List<Alarm> alarmList;


    public MemberInfo() {

    }

    public List<Alarm> getAlarmList() {
        return alarmList;
    }

    /**
     * Returns null while no JSON string is held. After the first parse, the cached object is
     * returned without reparsing.
     */
    public ExportAndroid getAndroidExportData() {
        if (exportInfo == null && exportData != null) {
            Gson gson = ChatRoomManager2.getGson();
            Type type = new TypeToken<ExportAndroid>() {}.getType();
            exportInfo = gson.fromJson(exportData, type);
        }
        return exportInfo;
    }

    public String getExportData() {
        return exportData;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setAlarmList(List<Alarm> alarmList) {
        this.alarmList = alarmList;
    }

    /**
     * A null argument is ignored, so the current settings stay unchanged.
     */
    public void setAndroidExportData(ExportAndroid exportData) {
        if (exportData == null) {
            return;
        }
        this.exportInfo = exportData;
        this.exportData = ChatRoomManager2.getGson().toJson(this.exportInfo);
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    /**
     * Copies only the JSON string, so the copy parses its own object on first use. The alarm list
     * reference is shared with the source, not duplicated.
     */
    public MemberInfo(MemberInfo info) {

        if(info != null) {
            useridx = info.getUseridx();
            alarmList = info.getAlarmList();
            exportData = info.getExportData();
        }
    }
}

package com.soldeno.lysn.domains;

import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.MoimUserProfile;

import java.io.Serializable;
import java.util.Map;

/**
 * A user's activity in a moim: the user, the moim, its name, the user's moim profile and the
 * moim's grades by user auth.
 */
public class MoimActivityInfo implements Serializable {
    public String useridx;
    public long moimIdx;
    public String name;
    public MoimUserProfile profile;
    public Map<Integer, GradeInfoItem> gradeInfo;
}

package com.soldeno.lysn.domains;

import android.content.Context;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;

/**
 * Holds int result codes as named constants and turns a code plus the text that came with it into
 * a message for the user. Only codes that appear as case labels in getErrorMessage get a fixed
 * local string. Every other constant here, and any code not listed at all, falls through to the
 * text passed in. These are compile-time constants, so Java copies their values into the classes
 * that use them. A changed value only reaches callers that are compiled again.
 */
public class ErrorCode {

    //Default
    public static final int ERROR_CODE_UNKNOWN = -1;
    /**
     * Zero means "no error" only to onShowErrorToast, which skips it. getErrorMessage has no case
     * for 0, so asking for a message for 0 with empty text still returns the generic unknown-error
     * string.
     */
    public static final int ERROR_CODE_NONE = 0;
    /**
     * The only negative code with its own case. ERROR_CODE_UNKNOWN has none and goes through the
     * default branch like any unlisted code.
     */
    public static final int ERROR_CODE_BAD_GATEWAY = -502;

    public static final int ERROR_CODE_BLOCKED = 2070055;//음란물 등... 회원계정 차단

    /*
    * API TOKEN 관련
    * */
    public static final int ERROR_CODE_REQUEST_REAUTH = 1000002;        //인증 요청 필요 (재인증)
    public static final int ERROR_CODE_BLOCKED_ID = 1000003;            //차단된 id. 로그인 불가
    public static final int ERROR_CODE_DISCARD_API_TOKEN= 1030000;      //버리는 아이디
    public static final int ERROR_CODE_MOIM_INVALID_TOKEN= 1030009;      //moim token 만료 에러

    /*
    * AUTH 관련
    * */
    public static final int ERROR_CODE_AUTH_NOT_EXIST = 2000001;        //인증 대상 없음
    public static final int ERROR_CODE_AUTH_ALREADY_AUTHED = 2000002;   //이미 인증 처리됨
    public static final int ERROR_CODE_AUTH_EMAIL_NOT_OVER_ONE_MINUTE = 2000003;//이메일은 1분 후 재요청 가능
    public static final int ERROR_CODE_AUTH_EMAIL_MAX_TRIED = 2000004;  //이메일 재인증 가능 횟수 초과
    public static final int ERROR_CODE_AUTH_ALREADY_AUTHED_PHONE = 2000005; //본인 계정으로 이미 인증된 계정
    public static final int ERROR_CODE_AUTH_TRY_TO_EMAIL = 2000006;     //이메일로 인증을 요청함
    public static final int ERROR_CODE_AUTH_SMS_NOT_OVER_ONE_MINUTE = 2000007;//SMS 1분 후 재요청 가능
    public static final int ERROR_CODE_AUTH_SMS_MAX_TRIED = 2000008;    //SMS 재인증 가능 횟수 초과
    public static final int ERROR_CODE_AUTH_NOT_AUTHED_EMAIL_YET = 2000009;     //아직 이메일 인증이 완료되지 않음
    public static final int ERROR_CODE_AUTH_NOT_MATCHED_AUTH_CODE = 2000010;    //인증 번호가 일치하지 않음
    public static final int ERROR_CODE_LOGIN_NOT_AUTH = 2000011;                //회원번호 인증이 완료 되지 않음
    public static final int ERROR_CODE_LOGIN_PASSWORD_NOT_MATCHED_1 = 2000012;  //계정 비밀번호 불일치 (로그인)
    public static final int ERROR_CODE_LOGIN_LOGEDIN_ANOTHER_DEVICE = 2000013;   //다른 디바이스 에서 로그인 함
    public static final int ERROR_CODE_LOGIN_FAIL_THREE_TIMES = 2000018;   //세번까지 틀림
    public static final int ERROR_CODE_LOGIN_FAIL_MORE_THREE_TIMES = 2000019;   //네번이상 틀림
    public static final int ERROR_CODE_LOGIN_FAIL_NOT_CONTRACTED = 2000022;   //정지계정

    /*
    * LOGIN 관련
    * */
    public static final int ERROR_CODE_LOGIN_FAILED_LESS_THAN_5TIMES = 20008;   //로그인 5회 이하 회원탈퇴 X
    public static final int ERROR_CODE_LOGIN_FAILED_MORE_5TIMES = 20009;        //로그인 5회 이상 회원탈퇴 O

    /*
    * EMAIL 관련
    * */
    public static final int ERROR_CODE_EMAIL_AUTH_ERROR = 30011;
    public static final int ERROR_CODE_EMAIL_NOT_VALID = 30012;
    public static final int ERROR_CODE_EMAIL_AUTH_REQUEST_OVER = 30013;
    public static final int ERROR_CODE_EMAIL_AUTH_NOT_ENDED = 30014;
    public static final int ERROR_CODE_NOT_JOINED_ACCOUNT = 30015;
    /**
     * Same value as ERROR_CODE_EMAIL_AUTH_ERROR. A comparison against either name matches both
     * codes. A switch can use only one of the two as a case label, because a second label with the
     * same value will not compile.
     */
    public static final int ERROR_CODE_EMAIL_ALREADY_EXIST = 30011;
    public static final int ERROR_CODE_EMAIL_AUTH_CODE_NOT_VALID = 30018;
    public static final int ERROR_CODE_EMAIL_RESEND_NOT_YET = 30019;
    public static final int ERROR_CODE_SIGN_UP_WITH_EMAIL = 30020;
    public static final int ERROR_CODE_SMS_AUTH_REQ_OVER_SIGN_UP_WITH_EMAIL = 30021;

    // OPEN CHATTING ROOM
    // 오픈 채팅 관련
    public static final int ERROR_CODE_OPEN_CHAT_ALREADY_JOIN_ROOM = 50001;
    public static final int ERROR_CODE_OPEN_CHAT_NOT_JOIN_ROOM = 50002;
    public static final int ERROR_CODE_OPEN_CHAT_PARTICIPANT_FULL_ROOM = 50003;
    public static final int ERROR_CODE_OPEN_CHAT_NOT_MATCH_PASSWORD = 50004;
    public static final int ERROR_CODE_OPEN_CHAT_SUB_MANAGER_OVER_COUNT = 50005;
    public static final int ERROR_CODE_OPEN_CHAT_NOT_AUTH = 50006;
    public static final int ERROR_CODE_OPEN_CHAT_UNUSUAL_ROOM = 50007;
    public static final int ERROR_CODE_OPEN_CHAT_NEED_TO_PASSWORD = 50008;
    public static final int ERROR_CODE_OPEN_CHAT_ALREADY_REDBELL = 50009;
    public static final int ERROR_CODE_OPEN_CHAT_ALREADY_REDBELL_ROOM = 50010;
    public static final int ERROR_CODE_OPEN_CHAT_SERVER_DB = 50011;
    public static final int ERROR_CODE_OPEN_CHAT_ALREADY_CLOSE = 50012;
    public static final int ERROR_CODE_OPEN_CHAT_ALREADY_BAN = 50013;
    public static final int ERROR_CODE_OPEN_CHAT_SUSPEND = 50014;
    public static final int ERROR_CODE_MOIM_NOT_SUPPORT_DETAIL_VIEW = 50019; //관리자 기능 점검중 에러

    // 스타챗 관련
    public static final int ERROR_CODE_STAR_CHAT_INVALID = 50016;  // 잘못된 요청 (없는 스타챗)
    public static final int ERROR_CODE_STAR_CHAT_DELETED = 50017;  // 삭제된 스타챗
    public static final int ERROR_CODE_STAR_CHAT_CLOSED = 50018;  // 닫힌 스타챗

    // VOTE 관련
    public static final int ERROR_CODE_VOTE_EXCEEDED_NUMBER_OF_ITEMS = 5000002;  // 선택 항목의 개수가 허용치를 초과 (여러개 선택 불가한데, 여러개 선택시 에러)
    public static final int ERROR_CODE_VOTE_NOT_EXIST = 5000003;  // 투표가 존재하지 않음 (삭제 되었거나, 서버 내 투표 기록이 없을 때)
    public static final int ERROR_CODE_VOTE_ALREADY_FINISHED = 5000004;  // 이미 종료된 투표
    public static final int ERROR_CODE_VOTE_ALREADY_VOTED = 5000005;  // 이미 투표한 사용자가, 다시 투표를 함

    // CLOSE CHAT ROOM
    public static final int ERROR_CODE_MOIM_ROOM_DELETED = 5000007;  // 참여한 오픈채팅방의 모임이 없음
    public static final int ERROR_CODE_MOIM_ROOM_NO_RIGHT = 5000008;  // 해당 채팅방에 대한 접근 권한이 없음
    public static final int ERROR_CODE_MOIM_ROOM_PAUSED = 5000009;  // 채팅방이 정지 상태

    public static final int ERROR_CODE_MOIM_ROOM_NO_RIGHT_OUT = 5000010;  // 해당 채팅방에서 퇴장
    public static final int ERROR_CODE_MOIM_ROOM_NOT_MY_ROOM = 5000011;  // 해당 채팅방에 참여한 유저가 아님

    /*
    * ERROR - Common (기타, 공통)
    * */
    public static final int ERROR_CODE_STORAGE_FULL = 6000001;        // 디스크 공간 부족
    public static final int ERROR_CODE_STORAGE_NOT_ENOUGH = 6000002;   // 디스크 읽기/쓰기 용량 부족

    public static final int ERROR_CODE_FILE_NOT_EXIST = 6000003;   // 파일이 존재하지 않음
    public static final int ERROR_CODE_CALENDAR_EVENT_NOT_EDIT= 7000004;//반복 일정은 편집 하실 수 없습니다
    public static final int ERROR_CODE_CALENDAR_EVENT_DELETED= 7000006;//삭제된 일정입니다.
    public static final int ERROR_CODE_CALENDAR_EVENT_EXCEPTED= 7000007;//이 일정은 반복일정에서 제외된 일정입니다.
    public static final int ERROR_CODE_CALENDAR_EVENT_MOIM_EVENT_UNABLE_MODIFY= 7000011;//공개 모임일정은 생성한 사용자 또는 부관리자 이상의 권한을 가진 사용자만 편집, 삭제 할 수 있습니다.

    public static final int ERROR_CODE_MANAGER_TYPE_VALID_ERROR = 2030035;//권한이 없습니다.
    public static final int ERROR_CODE_SETTING_TYPE_VALID_ERROR = 2030033;//설정할 옵션이 없습니다.
    public static final int ERROR_CODE_NOT_ACCEPT_WORD_ERROR = 2030038;//허용되지 않는 입력값을 받았습니다.
    public static final int ERROR_CODE_INVALID_INPUT_DATA = 2030000;//입력값이 올바르지 않습니다.
    public static final int ERROR_CODE_REPORTER_INDEX_VALID_ERROR = 2030005;//신고자 정보가 올바르지 않습니다.
    public static final int ERROR_CODE_MOIM_INDEX_VALID_ERROR = 2030017;//존재하지 않는 모임입니다.
    public static final int ERROR_CODE_POST_INDEX_VALID_ERROR = 2030008;//존재하지 않는 게시물입니다.
    public static final int ERROR_CODE_COMMENT_INDEX_VALID_ERROR = 2030013;//존재하지 않는 댓글입니다.
    public static final int ERROR_CODE_EMOTION_VALID_ERROR = 2030024;//이모션이 올바르지 않습니다.
    public static final int ERROR_CODE_EMOTION_INDEX_VALID_ERROR = 2030027;//존재하지 않는 이모션입니다.
    public static final int ERROR_CODE_USER_INDEX_VALID_ERROR = 2030009;//존재하지 않는 유저입니다.


    public static final int ERROR_CODE_FIND_PW_NOT_EXIST = 2000015;    //비밀번호 재설정 요청 없음
    public static final int ERROR_CODE_FIND_PW_NOT_AUTHED = 2000016;   //인증이 완료되지 않음
    public static final int ERROR_CODE_FIND_PW_NOT_MATCHED_AUTH_CODE = 2000017;  // 인증 번호가 일치하지 않음

    public static final int ERROR_CODE_ADD_FAVORITE_OVER_MAX = 4000001;  //즐겨찾기 최대값 초과
    public static final int ERROR_CODE_SECRET_COMMENT_CAN_NOT_MENTION= 2070030;//[비밀탭] 내용에는 멘션을 포함시킬 수 없습니다.

    public static final int ERROR_CODE_TIME_WHEN_YOUTH_CAN_NOT_SEND_MSG = 60008;//19세 미만은 차단된 시간대에 메시지를 보낼 수 없습니다.
    public static final int ERROR_CODE_ATTACH_FILE_INDEX_VALID_ERROR= 2030028;//존재하지 않는 첨부파일입니다.

    public static final int ERROR_CODE_NOT_FOUND_ATTACH_FILE= 2040028;//삭제된 첨부파일 입니다.

    public static final int ERROR_CODE_DUPLICATED_PHONE_NO_AT_RELOCATION= 202;//이미 사용중인 핸드폰 번호입니다.
    public static final int ERROR_CODE_DUPLICATED_EMAIL_AT_RELOCATION= 203;//이미 사용중인 이메일입니다.

    public static final int ERROR_CODE_LOGIN_FAIL_BY_SECRET_TALK_DELETE_ERROR = 80005;
    public static final int ERROR_CODE_ALREADY_PUNG_OPENED= 80006;//이미 펑 쐈다

    public static final int ERROR_CODE_COMMENT_REDBELL_HISTORY_NOT_EXIST = 2040007; // 해당 댓글을 신고한 이력이 없음 (삭제 되었거나, 서버 내 신고 기록이 없을 때)
    /*
    * ERROR MOIM
    * */
    public static final int ERROR_CODE_NOT_FOUND_MOIM = 2040017;   //삭제된 모임
    public static final int ERROR_CODE_CAN_NOT_JOIN_ACCEPT = 2040043;   //가입 승인이 필요한 공개모임이 아니다.
    public static final int ERROR_CODE_CAN_NOT_EDIT = 2070009;          //수정 권한 없음
    public static final int ERROR_CODE_CON_NOT_DELETE = 2070013;        //삭제할 권한이 없음
    public static final int ERROR_CODE_DUPLICATION_JOIN = 4010020;     //중복 로그인
    public static final int ERROR_CODE_FORCE_ALERT_WEB_PAGE = 102;
    public static final int ERROR_CODE_INVALID_APPROACH = 103;
    public static final int ERROR_CODE_SKT_VOUCHER_ERROR_DLG = 60000;
    public static final int ERROR_CODE_SKT_VOUCHER_ERROR_TOAST = 61000;
    public static final int ERROR_CODE_SKT_VOUCHER_EMPTY = 60003;
    public static final int ERROR_CODE_SKT_VOUCHER_PREPARING = 60004;
    public static final int ERROR_CODE_SKT_VOUCHER_RESTRICT_1 = 60005;
    public static final int ERROR_CODE_SKT_VOUCHER_RESTRICT_2 = 61006;
    public static final int ERROR_CODE_UNAUTHORIZED_CHANGE = 2070023;    //수정 권한 없음
    public static final int ERROR_CODE_CAN_NOT_WRITE_POST = 2070008;    //글을 작성할 권한 없음
    public static final int ERROR_CODE_UNAUTHORIZED_DELETE = 2070028;    //삭제 권한 없음
    public static final int ERROR_CODE_POST_REDBELL_HISTORY_NOT_EXIST = 2040006;   //해당 글을 신고한 이력이 없음 (삭제 되었거나, 서버 내 신고 기록이 없을 때)
    public static final int ERROR_CODE_NOT_FOUND_POST = 2040008;   //삭제된 게시물
    public static final int ERROR_CODE_NOT_FOUND_USER = 2040009;   //탈퇴한 회원
    public static final int ERROR_CODE_NOT_FOUND_COMMENT = 2040013;   //삭제된 댓글
    public static final int ERROR_CODE_NOT_FONUD_INVITATION = 2040025;   //초대를 취소함
    public static final int ERROR_CODE_INVITATION_VALID_ERROR = 2040026;   //초대 유효기간이 지남
    public static final int ERROR_CODE_NOT_FOUND_EMOTION = 2040024;   //없는 글에는 이모션을 남기지 못함
    public static final int ERROR_CODE_NOT_JOIN_USER = 2040020;   //안들어온 사람은 글, 댓글쓰기 불가
    public static final int ERROR_CODE_COMMENT_LENGTH_LIMIT_OVER = 2060013;//글자수 제한을 초과함
    public static final int ERROR_CODE_NOT_FONUD_VOTE = 2040064;   //존재하지 않는 투표
    public static final int ERROR_CODE_COMMENT_DUPLICATED = 2020013; //복수 댓글 설정 비허용
    public static final int ERROR_CODE_COMMENT_CAN_NOT_EDIT = 2070095; // 일반 댓글 에디팅 비활성화
    public static final int ERROR_CODE_COMMENT_DUPLICATED_AND_CAN_NOT_EDIT = 2070096; // 비밀, 일반 댓글 중복 허용 비허용시 일반 댓글 비활성화도 적용
    public static final int ERROR_CODE_UNAUTHORIZED_ADD_LIKE = 2070097; // 좋아요 기능 사용 불가

    public static final int ERROR_CODE_MOIM_APPLY_DEADLINE = 2070103;               //지원 마감
    public static final int ERROR_CODE_MOIM_APPLY_BEFORE_START = 2070104;           //지원 시작 전
    public static final int ERROR_CODE_MOIM_APPLY_UNQUALIFIED = 2070105;            //자격 조건 만족 안함
    public static final int ERROR_CODE_MOIM_ALREADY_APPLIED_RESULT_SUCCESS = 2070106;   //지원 완료(당첨)
    public static final int ERROR_CODE_MOIM_ALREADY_APPLIED_RESULT_FAIL = 2070107;      //지원 완료(미당첨)
    public static final int ERROR_CODE_MOIM_DELETE_PAID_CODE_PASSWORD_NOTMATCHED = 2070108; // 유료그룹 코드 연장 시 패스워드가 일치하지 않는 경우
    public static final int ERROR_CODE_EVENT_NOT_APPLIED_MEMBER = 2070111; //지원한 멤버가 아닌 경우
    public static final int ERROR_CODE_EVENT_ENDED = 2070112; //이벤트가 종료된 경우
    public static final int ERROR_CODE_EVENT_ALREADY_CONFIRMED_MEMEBER = 2070113; //이미 당첨 확인한 멤버인 경우
    public static final int ERROR_CODE_EVENT_CANCELED_MEMBER = 2070114; //당첨자 선정 이후에 취소한 지원자인 경우
    public static final int ERROR_CODE_MOIM_PAID_CODE_ERROR = 2040091;  // 해당 코드는 사용할 수 없는 코드입니다.
    public static final int ERROR_CODE_MOIM_PAID_CODE_INPUT_COUNT_OVER = 4050091;  // 유료 그룹 코드 입력 제한 횟수 초과
    public static final int ERROR_CODE_MOIM_EXTEND_CODE_ERROR = 2070115;  // 해당 코드로 연장 할 수 없습니다. 다시 확인해 주세요.

    /*
    * Common Error
    * */
    public static final int ERROR_CODE_LOGIN_FAIL_NOT_SUPPORT_COUNTRY = 2000021; // 지원하지 않는 국가
    public static final int ERROR_CODE_LOGIN_FAIL_REQUEST_REAUTH = 2000020; // 반드시 인증 요청
    public static final int ERROR_CODE_LOGIN_PASSWORD_NOT_MATCHED_2 = 2000023;

    public static final int ERROR_CODE_LOGIN_FROM_OTHER_DEVICE = 10005;
    public static final int ERROR_CODE_NOT_ENABLE_AUTH = 2030087;//설정변경 관련 ('부관리자 이상' 이 선택되었으나, 부 관리자가 존재하지 않는 등...)

    public static final int ERROR_CODE_MOIM_MENU_NOT_OPEN = 2070089;//선택한 메뉴(일반 메뉴)를 현재 조작할 수 없습니다!
    public static final int ERROR_CODE_MOIM_MENU_NOT_ENABLE_AUTH = 2070087; //선택한 메뉴(일반 메뉴)에 대한 권한 설정이 불가능 합니다!

    public static final int ERROR_CODE_DUPLICATE_CATEGORY_NAME= 2070076;//중복된 카테고리 또는 메뉴 이름입니다.
    public static final int ERROR_CODE_DUPLICATE_NORMAL_MENU_NAME= 2070075;//중복된 일반 메뉴 이름입니다.
    public static final int ERROR_CODE_LEAST_ONE_MENU_EXIST= 2070078;//최소 하나 이상의 메뉴가 있어야 합니다.
    public static final int ERROR_CODE_MOIM_COMMENT_OPTION_UNSUPPORTED = 2070100; //미지원 댓글 옵션을 선택하셨습니다.


    public static final int ERROR_CODE_MENTION_DUPLICATED= 2070045;//중복되는 멘션은 설정할수 없습니다.
    public static final int ERROR_CODE_NO_RIGHT= 2070049;//권한이 없습니다.
    public static final int ERROR_CODE_CAN_NOT_DELETE_MENU_BY_POST_EXISTENCE= 2070077;//해당 그룹에 글이 존재하므로 삭제할 수 없습니다.

    public static final int ERROR_CODE_MOIM_NOT_ENOUGH_USER_INFO= 2010098;//사용자 정보가 부족합니다. profile의 값들을 추가해야 함.
    public static final int ERROR_CODE_CAN_NOT_CREATE_MOIM= 2070041;//API TOKEN에 대한 모임생성 요청 횟수가 초과됨.
    public static final int ERROR_CODE_MOIM_SUB_MANAGER_OVER= 2070042;//부관리자 가능 인원수 초과
    public static final int ERROR_CODE_MOIM_MEMBERSHIP_JOIN_NOT_AVAILABLE_NAME = 2070001;   //사용할 수 없는 회원가입 양식에 이름이 포함되어있음
    public static final int ERROR_CODE_REDBELL_EXCESS = 2070062;    //신고더 많음, ( 콘텐츠 자동삭제 처리 )
    public static final int ERROR_CODE_REDBELL_MOIM_NOT_EXIST = 2040074;    //해당 그룹 대상을 신고한 이력(자동삭제)
    public static final int ERROR_CODE_MOIM_NOT_ENABLE_REJOIN = 2070093;            //재가입 불가능한 그룹
    public static final int ERROR_CODE_BAN_WORDS_REGIT_EXCESS = 2070094;            //금칙어 갯수 초과 등록
    public static final int ERROR_CODE_BAN_WORD_DUPLICATE = 2070101;            //중복 금칙어
    public static final int ERROR_CODE_BAN_WORD_UNDER_CONDITION = 2070102;            //등록 최소 조건 미달
    public static final int ERROR_CODE_CAN_NOT_JOIN_MOIM_CAUSE_BLOCK= 2070015;//차단된 유저의 모임에는 가입할 수 없습니다.
    public static final int ERROR_CODE_CAN_NOT_JOIN_MOIM_CAUSE_MEMBER_FULL= 2070022;//더이상 멤버를 초대할 수 없습니다

    public static final int ERROR_CODE_MOIM_SUSPEND= 2070063; //모임 유저 접근 일시 제한


    public static final int ERROR_CODE_MOIM_NAME_CAN_NOT_CHANGE= 2070056;//더이상 모임명을 바꿀수 없습니다.
    public static final int ERROR_CODE_MOIM_ADMIN_CHANGE_DAY_COUNT_OVER= 2070057;//모임장 변경 일수 초과
    public static final int ERROR_CODE_NOTI_FREE_NOTICE_REGISTRATION_ERROR= 2070029;//일정 수 초과 알림
    public static final int ERROR_CODE_REMOVE_MEMBER = 2070039;//멤버 강제 퇴장
    public static final int ERROR_CODE_MOIM_NOT_CHANGE_USER_INFO= 2070099;//변경할 수 있는 정보가 없습니다.
    public static final int ERROR_CODE_MOIM_MEMBER_HAS= 2070044;//멤버가 아닌 사용자가 연결된 항목이 존재합니다.
    public static final int ERROR_CODE_MOIM_TYPE_CHANGE_TIME_OVER= 2070034;//유료 그룹을 제외한 그룹 타입을 1일 3회 이상 변경할 수 없습니다.
    public static final int ERROR_CODE_MOIM_NOT_ENABLE_ACE_REJOIN = 2070098;            //재가입 일정 제한일 지나지 않음으로 인한 재가입 불가능
    public static final int ERROR_CODE_MOIM_ALBUM_ALERAD_NAME = 2070081;//이미 같은 이름의 앨범명이 존재합니다.
    public static final int ERROR_CODE_MOIM_ALBUM_ERROR_NOT_DELETE = 2070080;//기본 앨범은 이름을 변경하거나 삭제할 수 없습니다.
    public static final int ERROR_CODE_MOIM_ALBUM_COMMON_ERROR = 2030079;//앨범을 사용하실수 없습니다.
    public static final int ERROR_CODE_POST_CAN_NOT_MOVE_CAUSE_NOT_SAME_PROPERTY_MENU = 2070083; //선택한 그룹(일반 메뉴)은 이동하려는 글의 속성과 일치하지 않습니다.
    public static final int ERROR_CODE_POST_CAN_NOT_MOVE_CAUSE_MENU_DELETED = 2070084; //선택한 그룹(일반 메뉴)은 삭제되었습니다.

    /**
     * Always asks for the default text. With a non-null context, an unrecognised code with null or
     * empty text still gives the generic unknown-error string rather than null. A null context
     * gives null.
     */
    public static String getErrorMessage(Context context, int errorCode, String message) {
        return getErrorMessage(context, errorCode, message, true);
    }

    // 에러 메시지가 있으면 토스트로 보여주고 true 반환
    public static boolean onShowErrorToast(Context context, int errorCode, String message) {
        // A zero code or a null context shows nothing and returns false. The result tells the
        // caller whether a toast was shown.
        if (errorCode != ERROR_CODE_NONE && context != null) {
            // The three-argument form supplies the generic text for unknown codes. As a result,
            // nearly every non-zero code ends in a toast, even one that came with no text.
            String errorMessage = getErrorMessage(context, errorCode, message);
            if (errorMessage != null) {
                AppUtils.showToast(context, errorMessage, 0);
                return true;
            }
        }
        // Reached for code 0, a null context, or a null message.
        return false;
    }

    // 알 수 없는 코드는 서버 메시지를 사용하고, 그것도 없으면 useDefaultMessage 에 따라 기본 메시지 또는 null
    public static String getErrorMessage(Context context, int errorCode, String message, boolean useDefaultMessage) {
        // Every branch reads resources from the context. A null context therefore returns null
        // before any lookup, whatever the code and text.
        if (context == null) {
            return null;
        }
        // Every labelled case replaces the text passed in with a fixed local string, even when
        // that text is non-empty. Only ERROR_CODE_REMOVE_MEMBER and the default branch look at the
        // incoming text. Stacked labels share one string. A new case must use a value no other
        // label here already has, or the switch will not compile.
        switch (errorCode) {
            case ERROR_CODE_BAD_GATEWAY:
                message = context.getString(R.string.wibeetalk_moim_error_code_delay);
                break;
            case ERROR_CODE_LOGIN_FROM_OTHER_DEVICE:
            // A code from the token group and a plain login code both end in the same other-device
            // login message.
            case ERROR_CODE_MOIM_INVALID_TOKEN:
                message = context.getString(R.string.login_other_device_message);
                break;
            case ERROR_CODE_OPEN_CHAT_PARTICIPANT_FULL_ROOM:
                message = context.getString(R.string.error_open_chatting_max_count_over_message);
                break;
            case ERROR_CODE_OPEN_CHAT_NOT_MATCH_PASSWORD:
            case ERROR_CODE_OPEN_CHAT_NEED_TO_PASSWORD:
                message = context.getString(R.string.error_open_chatting_pass_code);
                break;
            case ERROR_CODE_OPEN_CHAT_UNUSUAL_ROOM:
            // An unusual open-chat room and a room the user is not part of show the same text.
            case ERROR_CODE_MOIM_ROOM_NOT_MY_ROOM:
                message = context.getString(R.string.dongwon_error_5000011);
                break;
            case ERROR_CODE_OPEN_CHAT_ALREADY_REDBELL:
                message = context.getString(R.string.open_chatting_already_redbell);
                break;
            case ERROR_CODE_OPEN_CHAT_ALREADY_REDBELL_ROOM:
                message = context.getString(R.string.open_chatting_already_redbell_room);
                break;
            case ERROR_CODE_OPEN_CHAT_ALREADY_CLOSE:
                // The app name fills a format argument in this string.
                message = context.getString(R.string.chat_room_already_close, context.getString(R.string.app_name));
                break;
            case ERROR_CODE_OPEN_CHAT_ALREADY_BAN:
                message = context.getString(R.string.error_open_chatting_banned_message);
                break;
            case ERROR_CODE_OPEN_CHAT_SUSPEND:
            case ERROR_CODE_MOIM_SUSPEND:
                // The suspend text depends on AppUtils.isMoimEnabled. Both choices are read
                // through AppPreferences.getStringWithHelpEmail with a resource id rather than
                // context.getString. Whatever that returns is passed back as is, with no fallback
                // to the generic text.
                if (AppUtils.isMoimEnabled(context)) {
                    message = AppPreferences.getStringWithHelpEmail(context, R.string.open_chat_moim_suspend);
                } else {
                    message = AppPreferences.getStringWithHelpEmail(context, R.string.open_chat_suspend);
                }
                break;
            case ERROR_CODE_MOIM_NOT_SUPPORT_DETAIL_VIEW:
            case ERROR_CODE_UNAUTHORIZED_CHANGE:
                // These two codes and ERROR_CODE_NO_RIGHT further down all show the same
                // can-not-accept text.
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_accept);
                break;
            case ERROR_CODE_COMMENT_DUPLICATED:
                message = context.getString(R.string.toast_msg_disable_mulitple_comments);
                break;
            case ERROR_CODE_INVALID_INPUT_DATA:
                message = context.getString(R.string.dongwon_moim_invaild_input_data);
                break;
            // Failed lookups for a missing reporter, post, user, comment, moim, emotion,
            // attachment or setting all show the same generic text the default branch uses. Any
            // text passed in is ignored.
            case ERROR_CODE_REPORTER_INDEX_VALID_ERROR:
            case ERROR_CODE_POST_INDEX_VALID_ERROR:
            case ERROR_CODE_USER_INDEX_VALID_ERROR:
            case ERROR_CODE_COMMENT_INDEX_VALID_ERROR:
            case ERROR_CODE_MOIM_INDEX_VALID_ERROR:
            case ERROR_CODE_EMOTION_VALID_ERROR:
            case ERROR_CODE_EMOTION_INDEX_VALID_ERROR:
            case ERROR_CODE_ATTACH_FILE_INDEX_VALID_ERROR:
            case ERROR_CODE_SETTING_TYPE_VALID_ERROR:
                message = context.getString(R.string.wibeetalk_moim_error_code_unknown);
                break;
            case ERROR_CODE_MANAGER_TYPE_VALID_ERROR:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_accept);
                break;
            case ERROR_CODE_NOT_ACCEPT_WORD_ERROR:
            case ERROR_CODE_MOIM_MEMBERSHIP_JOIN_NOT_AVAILABLE_NAME:
                message = context.getString(R.string.wibeetalk_moim_error_code_not_accept_word);
                break;
            // Three menu and permission codes share one message about changed menu permissions.
            case ERROR_CODE_NOT_ENABLE_AUTH:
            case ERROR_CODE_MOIM_MENU_NOT_ENABLE_AUTH:
            case ERROR_CODE_MOIM_MENU_NOT_OPEN:
                message = context.getString(R.string.moim_menu_auth_changed_error);
                break;
            case ERROR_CODE_NOT_FOUND_POST:
                message = context.getString(R.string.wibeetalk_moim_error_code_deleted_post);
                break;
            case ERROR_CODE_NOT_FOUND_USER:
                message = context.getString(R.string.wibeetalk_moim_error_code_drop_out_user);
                break;
            case ERROR_CODE_NOT_FOUND_COMMENT:
                message = context.getString(R.string.wibeetalk_moim_error_code_deleted_comment);
                break;
            case ERROR_CODE_NOT_FOUND_MOIM:
                message = context.getString(R.string.wibeetalk_moim_error_code_deleted_moim);
                break;
            case ERROR_CODE_NOT_JOIN_USER:
                message = context.getString(R.string.wibeetalk_moim_error_code_not_join_user);
                break;
            case ERROR_CODE_NOT_FOUND_EMOTION:
                message = context.getString(R.string.wibeetalk_moim_error_code_not_found_emotion);
                break;
            case ERROR_CODE_NOT_FONUD_INVITATION:
                message = context.getString(R.string.wibeetalk_moim_error_code_cancel_invitation);
                break;
            case ERROR_CODE_INVITATION_VALID_ERROR:
                message = context.getString(R.string.wibeetalk_moim_error_code_date_over_invitation);
                break;
            case ERROR_CODE_NOT_FOUND_ATTACH_FILE:
                message = context.getString(R.string.wibeetalk_moim_error_code_deleted_file);
                break;
            case ERROR_CODE_CAN_NOT_JOIN_ACCEPT:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_join_accept);
                break;
            case ERROR_CODE_NOT_FONUD_VOTE:
                message = context.getString(R.string.dongwon_error_5000003);
                break;
            case ERROR_CODE_COMMENT_LENGTH_LIMIT_OVER:
                message = context.getString(R.string.wibeetalk_moim_error_code_string_length_over);
                break;
            case ERROR_CODE_CAN_NOT_WRITE_POST:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_write_post);
                break;
            case ERROR_CODE_CAN_NOT_EDIT:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_edit);
                break;
            case ERROR_CODE_CON_NOT_DELETE:
            case ERROR_CODE_UNAUTHORIZED_DELETE:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_delete);
                break;
            case ERROR_CODE_CAN_NOT_JOIN_MOIM_CAUSE_BLOCK:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_join);
                break;
            case ERROR_CODE_NOTI_FREE_NOTICE_REGISTRATION_ERROR:
                message = context.getString(R.string.notification_free_notice_max_alert);
                break;
            case ERROR_CODE_SECRET_COMMENT_CAN_NOT_MENTION:
                message = context.getString(R.string.alert_inculde_mention_in_secret_talk);
                break;
            case ERROR_CODE_MOIM_TYPE_CHANGE_TIME_OVER:
                message = context.getString(R.string.wibeetalk_moim_type_change_error_alret);
                break;
            case ERROR_CODE_REMOVE_MEMBER:
                // This is the only labelled case that reads the passed text. A non-null value is
                // inserted into the member-fire format, and null falls back to a fixed success
                // string. An empty string is still formatted here, unlike in the default branch,
                // where it counts as missing.
                if (message != null) {
                    // String.format here uses the device's default locale.
                    message = String.format(context.getString(R.string.wibeetalk_moim_noti_type_member_fire_string), message);
                } else {
                    message = context.getString(R.string.wibeetalk_moim_member_outing_success);
                }
                break;
            case ERROR_CODE_CAN_NOT_CREATE_MOIM:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_make_moim);
                break;
            case ERROR_CODE_MOIM_SUB_MANAGER_OVER:
                // The number shown is always 5, fixed in this line; nothing from the code or the
                // passed text changes it.
                message = String.format(context.getString(R.string.wibeetalk_moim_sub_manager_set_max_over_alert), 5);
                break;
            case ERROR_CODE_MOIM_MEMBER_HAS:
                message = context.getString(R.string.wibeetalk_moim_delete_alert_delete_can_nobody);
                break;
            case ERROR_CODE_MENTION_DUPLICATED:
                message = context.getString(R.string.wibeetalk_moim_error_code_mention_user_duplicated);
                break;
            case ERROR_CODE_NO_RIGHT:
                message = context.getString(R.string.wibeetalk_moim_error_code_can_not_accept);
                break;
            case ERROR_CODE_BLOCKED:
                // Like the suspend case, this text is read through AppPreferences.getStringWithHelpEmail rather
                // than from the context.
                message = AppPreferences.getStringWithHelpEmail(context, R.string.blind_redbell_moim_alert);
                break;
            case ERROR_CODE_MOIM_NAME_CAN_NOT_CHANGE:
                message = context.getString(R.string.wibeetalk_moim_name_change_alert);
                break;
            case ERROR_CODE_MOIM_ADMIN_CHANGE_DAY_COUNT_OVER:
                message = context.getString(R.string.wibeetalk_moim_admin_cahnge_day_count_over);
                break;
            case ERROR_CODE_REDBELL_EXCESS:
                message = context.getString(R.string.moim_contents_report_duplicate_alert);
                break;
            case ERROR_CODE_DUPLICATE_NORMAL_MENU_NAME:
                message = context.getString(R.string.moim_duplicate_normal_menu_name_alert);
                break;
            case ERROR_CODE_DUPLICATE_CATEGORY_NAME:
                message = context.getString(R.string.moim_duplicate_category_name_alert);
                break;
            case ERROR_CODE_CAN_NOT_DELETE_MENU_BY_POST_EXISTENCE:
                message = context.getString(R.string.moim_can_not_delete_menu);
                break;
            case ERROR_CODE_LEAST_ONE_MENU_EXIST:
                message = context.getString(R.string.error_code_least_one_menu_exist);
                break;
            case ERROR_CODE_MOIM_ALBUM_ERROR_NOT_DELETE:
                message = context.getString(R.string.moim_album_edit_error_not_delete);
                break;
            case ERROR_CODE_MOIM_ALBUM_ALERAD_NAME:
                message = context.getString(R.string.moim_album_edit_error_already_name);
                break;
            case ERROR_CODE_POST_CAN_NOT_MOVE_CAUSE_NOT_SAME_PROPERTY_MENU:
                message = context.getString(R.string.error_code_least_one_menu_exist);
                break;
            case ERROR_CODE_POST_CAN_NOT_MOVE_CAUSE_MENU_DELETED:
                message = context.getString(R.string.error_code_menu_deleted);
                break;
            case ERROR_CODE_COMMENT_CAN_NOT_EDIT:
                message = context.getString(R.string.moim_post_write_option_alert4);
                break;
            case ERROR_CODE_COMMENT_DUPLICATED_AND_CAN_NOT_EDIT:
                message = context.getString(R.string.moim_post_write_option_alert5);
                break;
            case ERROR_CODE_UNAUTHORIZED_ADD_LIKE:
                message = context.getString(R.string.moim_post_not_support_like);
                break;
            case ERROR_CODE_MOIM_DELETE_PAID_CODE_PASSWORD_NOTMATCHED:
                message = context.getString(R.string.profilemakesubpopuperror3);
                break;
            case ERROR_CODE_EVENT_NOT_APPLIED_MEMBER:
                message = context.getString(R.string.outstanding_member_msg);
                break;
            case ERROR_CODE_EVENT_ENDED:
                message = context.getString(R.string.someone_ended_event_msg);
                break;
            case ERROR_CODE_EVENT_ALREADY_CONFIRMED_MEMEBER:
                message = context.getString(R.string.already_checked_winnig_member_msg);
                break;
            case ERROR_CODE_EVENT_CANCELED_MEMBER:
                message = context.getString(R.string.canceled_winnig_member_msg);
                break;
            case ERROR_CODE_MOIM_PAID_CODE_INPUT_COUNT_OVER:
                message = context.getString(R.string.moim_membership_paid_code_input_count_over);
                break;
            case ERROR_CODE_CALENDAR_EVENT_DELETED:
                message = context.getString(R.string.event_deleted);
                break;
            case ERROR_CODE_CALENDAR_EVENT_EXCEPTED:
                message = context.getString(R.string.event_excepted);
                break;
            default:
                // For any code without its own case, non-empty passed text is returned unchanged.
                // Empty text is treated like null, so "" and null give the same result.
                if (message != null && message.length() > 0) {
                    break;
                }
                // With useDefaultMessage false, a caller gets null instead of the generic string,
                // so it can tell that no message was available.
                if (useDefaultMessage) {
                    message = context.getString(R.string.wibeetalk_moim_error_code_unknown);
                } else {
                    message = null;
                }
                break;
        }
        // Returns the caller's own string unchanged, a resource string, or null. Null comes from a
        // null context, from the default branch with useDefaultMessage false, or from whatever
        // AppPreferences.getString yields.
        return message;
    }
}

package com.soldeno.lysn.data.model.api

/**
 *
 * @param useridx
 * 수정하는 유저의 고유번호
 * @param menuIdx
 * 수정할 메뉴 고유번호
 * @param menuProperty
 * 수정할 메뉴 성격
 * 1 : 리스트형(기본)
 * 2 : 갤러리형
 * 3 : 캘린더형
 * 4 : 일반 웹 브라우져 띄우기
 * 5 : 공지
 * 6 : 북마크
 * 7 : 인앱 웹 브라우져(파라메터 적용)
 * 11 : 모임 앨범 / 썸네일형
 * 99 : 게시판형 -> 상위 메뉴 커버
 * @param parentMenuIdx
 * 상위 메뉴 고유번호
 * @param menuLinkURL
 * 연동메뉴 링크 url
 * @param menuName
 * 수정할 메뉴 이름
 * @param useFlag
 * 메뉴 활성, 비활성 기능
 * 1 : 활성
 * 2 : 비활성
 * 3 : 삭제
 */
class RequestPutMenu(
    val useridx:String,
    var menuIdx: Long? = null,//수정할 메뉴 idx
    var menuProperty:Int? = null,//1:리스트형 2:갤러리형 3:캘린더형 4:일반 웹 브라우져 띄우기 5:공지 6:북마크
    //7:인앱 웹 브라우져(파라메터 적용) 11:모임 앨범 / 썸네일형 99:게시판형 -> 상위 메뉴 커버
    var parentMenuIdx:Long? = null,
    var menuLinkURL:String? = null, //연동메뉴 링크 url
    var menuName:String? = null,//수정할 메뉴 이름
    var menuAuth:Map<String, Int>? = null,
    var useFlag:Int? = null,
): BaseRequest() {
}

package com.soldeno.lysn.data.model.api

/**
 *
 * @param menuList
 * idx : 메뉴idx
 * parentMenuIdx: 상위 메뉴idx
 * sortNo : 정렬번호 index
 * menuName : 메뉴명
 * menuProperty : 메뉴속성 - 1:리스트형 2:갤러리형 3:캘린더형 4:일반 웹 브라우져 띄우기 5:공지 6:북마크 7:인앱 웹 브라우져(파라메터 적용) 11:모임 앨범 / 썸네일형 99:게시판형 -> 상위 메뉴 커버
 * menuAuth: - 권한 관련 object (key 목록)
 * admin_post_write : 관리자 게시글 작성 권한 (1:write, 2:read)
 * admin_comment_write : 관리자 댓글 작성 권한 (1:write, 2:read)
 * normal_post_write : 일반 게시글 작성 권한 (1:write, 2:read)
 * normal_comment_write : 일반 댓글 작성 권한 (1:write, 2:read)
 *
 *  * 테스트시 menuList 예제
 * "menuList": [{"idx":1,"parentMenuIdx":null,"menuName":"홈","menuProperty":99,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":0},
 * {"idx":2,"parentMenuIdx":1,"menuName":"공지","menuProperty":5,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":0},
 * {"idx":3,"parentMenuIdx":1,"menuName":"갤러리","menuProperty":2,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":1},
 * {"idx":4,"parentMenuIdx":1,"menuName":"홈페이지","menuProperty":4,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":2},
 * {"idx":5,"parentMenuIdx":null,"menuName":"리스트형태","menuProperty":99,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":1},
 * {"idx":6,"parentMenuIdx":5,"menuName":"리스트 연습","menuProperty":1,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":0},
 * {"idx":7,"parentMenuIdx":5,"menuName":"리스트 연습2","menuProperty":1,"menuLinkURL":null,"menuAuth":null,"useFlag":1,"sortNo":1}
 * ]
 */
class RequestPutMenus(
        val useridx: String,
        var menuList: List<Map<String, Any>>? = null
): BaseRequest() {
}

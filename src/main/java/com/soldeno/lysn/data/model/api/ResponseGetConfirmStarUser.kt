/*
 * Gathers room, profile, messaging-limit and team MQTT settings in one mutable BaseResponse
 * subclass; every nullable field starts null.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.MqttServerInfo
import com.soldeno.lysn.userobject.UserInfo

class ResponseGetConfirmStarUser : BaseResponse() {
	var description : String? = null
	var team_useridx : String? = null
	var roomName : String? = null
	var openChatProfileImg : String? = null
	var openChatProfileThumbImg : String? = null
	var bgImage : String? = null
	/**
	 * Nullable Boolean, so null is a third state apart from true and false.
	 */
	var isLiveEnable : Boolean? = null
	var manager : String? = null
	/**
	 * Defaults to true, so youth sending stays allowed unless set false.
	 */
	var isYouthSendable = true
	var youthSendableMsg : String? = null
	var userInfoList : List<UserInfo>? = null
	var banWords : List<String>? = null
	var banWordsInReply : List<String>? = null
	/**
	 * msgLimit and resetReplyDay both default to 0 when never assigned.
	 */
	var msgLimit = 0
	var resetReplyDay = 0
	var starTalkSettingUrl : String? = null
	var twitterUrl : String? = null
	/**
	 * Both artist flags are non-null and start false.
	 */
	var isBubbleArtist : Boolean = false
	var isBubbleTeamArtist : Boolean = false
	var teamArtistPubTopic : String? = null
	var teamArtistSubTopic : String? = null
	var teamMessageSubTopic : String? = null
	var teamMqttServerList : List<MqttServerInfo>? = null
}

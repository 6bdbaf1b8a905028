/*
 * Reads and writes user rows through the app's content resolver, turning each cursor row into a
 * UserInfo and each UserInfo back into a batch insert or update. All write paths (batch add,
 * duplicate removal and both delete methods) launch on one lazily created single thread, so they
 * run one at a time in the order they were launched. loadFriendsList reads on Dispatchers.IO and
 * suspends until it is done, while findUser queries on the caller's thread. Both readers share
 * parseCursor, which swallows column and row errors, so a read yields fewer rows rather than
 * failing. The container column separates rows: findUser keeps a single container "1" row and
 * queues deletion of extras, and loadFriendsList reads container "0".
 */
package com.soldeno.lysn.data.local

import android.content.ContentValues
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import com.soldeno.lysn.BatchOperation
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.UserProvider
import com.soldeno.lysn.userobject.UserInfo
import com.soldeno.lysn.userobject.UserSettings
import com.soldeno.lysn.userobject.UserSettings.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class UserDBHelper {
    /**
     * Created on first use by a write method. Because this context has one thread, coroutines
     * launched on it never overlap, so a delete queued after an add runs after that add.
     */
    private val dispatcher by lazy { newSingleThreadContext("UserDB") }

    companion object

    /**
     * Maps every row from the cursor's current position onward into a UserInfo, resolving each
     * column index once before the loop. It does not close the cursor; callers close it after this
     * returns.
     */
    private fun parseCursor(c: Cursor): List<UserInfo> {
        val userList = mutableListOf<UserInfo>()
        try {
            // getColumnIndexOrThrow fails if any listed column is absent from the cursor. The
            // outer catch then swallows it and an empty list is returned, so a query with a narrow
            // projection, such as only useridx, would parse to nothing.
            val containerIndex = c.getColumnIndexOrThrow("container")
            val idIndex = c.getColumnIndexOrThrow("_id")
            val useridxIndex = c.getColumnIndexOrThrow("useridx")
            val userTokenIndex = c.getColumnIndexOrThrow("userToken")
            val userAccountIndex = c.getColumnIndexOrThrow("userId")
            val userNameIndex = c.getColumnIndexOrThrow("username")
            val profileMessageIndex = c.getColumnIndexOrThrow("profileMessage")
            val phoneNoIndex = c.getColumnIndexOrThrow("phoneNo")
            val idTypeIndex = c.getColumnIndexOrThrow("idType")
            val autoReqFriendFlagIndex = c.getColumnIndexOrThrow("autoReqFriendFlag")
            val contactSynchDateIndex = c.getColumnIndexOrThrow("contactSynchDate")
            val certiIndex = c.getColumnIndexOrThrow("certi")
            val friendsIndex = c.getColumnIndexOrThrow("friends")
            val favFriendsIndex = c.getColumnIndexOrThrow("favoriteFriends")
            val newFriendsIndex = c.getColumnIndexOrThrow("newFriends")
            val blockFriendsIndex = c.getColumnIndexOrThrow("blockFriends")
            val reqFriendsIndex = c.getColumnIndexOrThrow("requestFriends")
            val multiProfileIndex = c.getColumnIndexOrThrow("multiProfile")
            val multiProfileBGIndex = c.getColumnIndexOrThrow("multiProfileBG")
            val searchIdIndex = c.getColumnIndexOrThrow("searchID")
            val editedNameIndex = c.getColumnIndexOrThrow("editedName")
            val dispCtrlIndex = c.getColumnIndexOrThrow("dispCtrl")
            val isDropOutIndex = c.getColumnIndexOrThrow("isDropOut")
            val isTempAccountIndex = c.getColumnIndexOrThrow("isTempAccount")
            val updateTimeIndex = c.getColumnIndexOrThrow("updateTime")
            val updatedNotiTimeIndex = c.getColumnIndexOrThrow("updatedNotiTime")
            val isActiveIndex = c.getColumnIndexOrThrow("isActive")
            val friendAddableIndex = c.getColumnIndexOrThrow("friendAddable")
            val idAttributeIndex = c.getColumnIndexOrThrow("idAttribute")
            val friendAddedTimeStampIndex = c.getColumnIndexOrThrow("friendAddedTimeStamp")
            val userSearchFlagIndex = c.getColumnIndexOrThrow("userSearchFlag")
            val inviteNameIndex = c.getColumnIndexOrThrow("inviteName")
            val phoneNoSearchFlagIndex = c.getColumnIndexOrThrow("phoneNoSearchFlag")
            val requestStatusIndex = c.getColumnIndexOrThrow("requestStatus")
            val artistStatusIndex = c.getColumnIndexOrThrow("artistStatus")
            val moimIdxIndex = c.getColumnIndexOrThrow("moimIdx")
            val statusIndex = c.getColumnIndexOrThrow("status")
            val ageStatusIndex = c.getColumnIndexOrThrow("ageStatus")
            val regionIndex = c.getColumnIndexOrThrow("region")
            val birthdayIndex = c.getColumnIndexOrThrow("birthday")
            val genderIndex = c.getColumnIndexOrThrow("gender")

            // Comma separated column values; an empty value gives an empty list
            val splitCsv = { value: String ->
                if (value.isEmpty()) {
                    mutableListOf<String>()
                } else {
                    // A value like "a,b" gives ["a", "b"]. No trimming is done, so "a, b" keeps
                    // the leading space on the second item.
                    value.split(",")
                }
            }

            // Each row is built inside its own try, so a failing column read or setter drops only
            // that row and the loop goes on with the next.
            while (c.moveToNext()) {
                try {
                    val item = UserInfo().apply {
                        id = c.getLong(idIndex)
                        container = c.getInt(containerIndex)
                        useridx = c.getString(useridxIndex)
                        userToken = c.getString(userTokenIndex)
                        setUserAccount(c.getString(userAccountIndex))
                        setUsername(c.getString(userNameIndex))
                        profileMessage = c.getString(profileMessageIndex)
                        phoneNo = c.getString(phoneNoIndex)
                        idType = c.getInt(idTypeIndex)
                        // Boolean flags are stored as text. Only the exact string "true" gives
                        // true, so "1", "TRUE" or null all give false.
                        setAutoReqFriendFlag(c.getString(autoReqFriendFlagIndex) == "true")
                        contactSynchDate = c.getString(contactSynchDateIndex)
                        certi = c.getString(certiIndex)
                        // A null list column reaches splitCsv, where value.isEmpty() throws, so
                        // that row is skipped by the row catch.
                        friends = splitCsv(c.getString(friendsIndex))
                        setFavoriteFriends(splitCsv(c.getString(favFriendsIndex)))
                        newFriends = splitCsv(c.getString(newFriendsIndex))
                        blockFriends = splitCsv(c.getString(blockFriendsIndex))
                        requestFriends = splitCsv(c.getString(reqFriendsIndex))
                        setMultiProfile(c.getString(multiProfileIndex))
                        multiProfileBG = c.getString(multiProfileBGIndex)
                        setSearchID(c.getString(searchIdIndex))
                        setEditedName(c.getString(editedNameIndex))
                        setDispCtrl(splitCsv(c.getString(dispCtrlIndex)))
                        setIsDropOut(c.getString(isDropOutIndex) == "true")
                        setIsTempAccount(c.getString(isTempAccountIndex) == "true")
                        setUpdateTime(c.getLong(updateTimeIndex))
                        setUpdatedNotiTime(c.getLong(updatedNotiTimeIndex))
                        // Unlike the other flags, isActive and friendAddable default to true when
                        // the column is null. Only a non-null value other than "true" makes them
                        // false.
                        val activeValue = c.getString(isActiveIndex)
                        setIsActive(activeValue == null || activeValue == "true")
                        val addableValue = c.getString(friendAddableIndex)
                        friendAddable = (addableValue == null || addableValue == "true")
                        setIdAttribute(c.getInt(idAttributeIndex))
                        friendAddedTimeStamp = c.getLong(friendAddedTimeStampIndex)
                        userSearchFlag = c.getString(userSearchFlagIndex) == "true"
                        inviteName = c.getString(inviteNameIndex)
                        phoneNoSearchFlag = c.getString(phoneNoSearchFlagIndex) == "true"
                        requestStatus = c.getString(requestStatusIndex)
                        artistStatus = c.getInt(artistStatusIndex)
                        setMoimIdx(c.getLong(moimIdxIndex))
                        status = c.getInt(statusIndex)
                        ageStatus = c.getInt(ageStatusIndex)
                        region = c.getString(regionIndex)
                        birthday = c.getString(birthdayIndex)
                        gender = c.getString(genderIndex)
                    }
                    userList.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (_: Exception) {
        }

        // Holds every row that parsed, in cursor order. It is empty when the cursor had no rows or
        // a column was missing.
        return userList
    }

    /**
     * Deletes the rows with the given local ids as one batch on the writer thread and returns
     * before they are removed. Null or empty input does nothing.
     */
    private fun removeUserInfoList(updateIds: List<Long>?) {
        if (updateIds.isNullOrEmpty()) {
            return
        }
        val ops = arrayListOf<com.soldeno.lysn.BatchOperation>()
        // Each id becomes its own delete operation on that row's content URI, with no values
        // attached.
        updateIds.forEach { id ->
            ops.add(
                com.soldeno.lysn.BatchOperation.create(
                    User.getContentUri(id, false), null, com.soldeno.lysn.BatchOperation.TYPE_DELETE
                )
            )
        }
        CoroutineScope(dispatcher).launch {
            // Context and resolver are looked up only when the job runs. If either is null, the
            // deletes are silently dropped.
            val ctx = MyApplication.getAppContext() ?: return@launch
            val resolver = ctx.contentResolver ?: return@launch
            resolver.acquireContentProviderClient(UserSettings.BaseUserColumns.CONTENT_URI)?.let { client ->
                try {
                    // The batch goes straight to the provider object rather than through the
                    // resolver. This needs the provider to run in this process, so that
                    // localContentProvider is set.
                    val provider = client.localContentProvider as UserProvider
                    provider.applyBatchOperations(ops)
                } catch (_: OperationApplicationException) {
                }
                // The client is released after the batch whether or not an
                // OperationApplicationException was caught.
                client.release()
            }
        }
    }

    /**
     * Queues one batch that inserts new users and updates known ones. The list is read inside the
     * coroutine, so changes made to it before the job runs are included.
     */
    fun addItemToDatabase(items: ArrayList<UserInfo>) {
        if (items.isEmpty()) {
            return
        }
        // Context and resolver are resolved here on the caller's thread; if either is missing,
        // nothing is queued.
        val ctx = MyApplication.getAppContext() ?: return
        val resolver = ctx.contentResolver ?: return
        CoroutineScope(dispatcher).launch {
            val ops = arrayListOf<com.soldeno.lysn.BatchOperation>()
            items.forEach { item ->
                val cv = ContentValues()
                item.onAddToDatabase(cv)
                val uri: Uri
                // Rows that already have a local id are updated, others inserted
                val operationType = if (item.id > -1) {
                    // Example: an item with id 0 or 42 is updated at its own row URI, while an
                    // item with id -1 is inserted into the users table. Each operation carries the
                    // item itself.
                    uri = User.getContentUri(item.id, false)
                    com.soldeno.lysn.BatchOperation.TYPE_UPDATE
                } else {
                    uri = User.CONTENT_URI_USERS
                    com.soldeno.lysn.BatchOperation.TYPE_INSERT
                }
                ops.add(com.soldeno.lysn.BatchOperation.create(uri, item, operationType))
            }
            val client = resolver.acquireContentProviderClient(UserSettings.BaseUserColumns.CONTENT_URI)
            client?.let {
                try {
                    val provider = it.localContentProvider as UserProvider
                    provider.applyBatchOperations(ops)
                } catch (e: OperationApplicationException) {
                    // A failed batch is only logged; the caller is not told.
                    e.printStackTrace()
                }
                it.release()
            }
        }
    }

    /**
     * Returns every row with container "0", read on Dispatchers.IO while the caller suspends on
     * join. It returns null only when there is no context or resolver; otherwise it returns a list
     * that may be empty.
     */
    suspend fun loadFriendsList(): List<UserInfo>? {
        val ctx = MyApplication.getAppContext() ?: return null
        val resolver = ctx.contentResolver ?: return null
        val users = arrayListOf<UserInfo>()
        val scope = CoroutineScope(Dispatchers.IO)
        val job = scope.launch {
            // A count query with only useridx projected gives the total that decides how many
            // pages to read. Its rows are not parsed.
            val progressCursor = resolver.query(
                User.CONTENT_URI_USERS,
                arrayOf("useridx"),
                "container=?",
                arrayOf("0"),
                null
            )
            var total = 0
            progressCursor?.let {
                total = it.count
                it.close()
            }
            // Friends are read in pages of 1000 rows
            if (total > 0) {
                // Example: 2500 rows give quotient 2 and modulus 500. Full pages start at offsets
                // 0 and 1000, and the last query starts at 2000 and gets the remaining 500.
                val quotient = total / 1000
                val modulus = total % 1000
                for (index in 0 until quotient) {
                    // The limit clause rides inside the sort-order argument, so each page is
                    // ordered by useridx and the offset and count follow the ORDER BY.
                    val page = resolver.query(
                        User.CONTENT_URI_USERS,
                        null,
                        "container=?",
                        arrayOf("0"),
                        "useridx limit '${1000 * index}', 1000"
                    )
                    if (page != null) {
                        users.addAll(parseCursor(page))
                        page.close()
                    }
                }
                // When total is an exact multiple of 1000, say 2000, this last query starts at
                // offset 2000 and returns no rows. With 300 rows there are no full pages, and it
                // reads from offset 0.
                val pageLast = resolver.query(
                    User.CONTENT_URI_USERS,
                    null,
                    "container=?",
                    arrayOf("0"),
                    "useridx limit '${total - modulus}', 1000"
                )
                if (pageLast != null) {
                    users.addAll(parseCursor(pageLast))
                    pageLast.close()
                }
            }
        }
        // join waits for the IO job, so its additions to users are complete and visible before the
        // list is returned.
        job.join()
        return users
    }

    /**
     * Looks up users by optional container and useridx, both matched as strings and combined with
     * AND; with neither given, every user row is queried. The query runs on the caller's thread
     * and returns the first row, or null when nothing matches.
     */
    fun findUser(container: String? = null, userNo: String? = null): UserInfo? {
        val ctx = MyApplication.getAppContext() ?: return null
        val resolver = ctx.contentResolver ?: return null
        val selectionArgs = mutableListOf<String>()
        val selections = mutableListOf<String>()
        container?.let {
            selectionArgs.add(it)
            selections.add("container=?")
        }
        userNo?.let {
            selectionArgs.add(it)
            selections.add("useridx=?")
        }
        // Selection args are added in the same order as their placeholders, so container comes
        // before useridx.
        val cursor = resolver.query(
            User.CONTENT_URI_USERS,
            null,
            if (selections.isEmpty()) null else selections.joinToString(" AND "),
            selectionArgs.toTypedArray(),
            null
        ) ?: return null
        val users = parseCursor(cursor)
        var info: UserInfo? = null
        if (users.isNotEmpty()) {
            // Only one own user row is expected; extra rows are deleted
            if (container == "1" && users.size > 1) {
                // Example: three rows with container "1" keep the first row and queue deletes for
                // the other two ids. Those deletes run later on the writer thread, so the rows are
                // not yet gone when this returns.
                val duplicated = users.subList(1, users.size)
                removeUserInfoList(duplicated.map { it.id })
            }
            // No sort order is given, so the first row is whichever one the provider returns
            // first.
            info = users[0]
        }
        cursor.close()
        return info
    }

    /**
     * Queues deletion of every user row on the writer thread. It runs after any earlier queued
     * writes, and this method returns before the delete happens.
     */
    fun removeAllUsersInfo() {
        val ctx = MyApplication.getAppContext() ?: return
        val resolver = ctx.contentResolver ?: return
        CoroutineScope(dispatcher).launch {
            resolver.delete(
                User.CONTENT_URI_USERS,
                null,
                null
            )
        }
    }

    /**
     * Queues deletion of the container "1" rows only, the same rows findUser trims to one; rows
     * with container "0" stay.
     */
    fun removeMyUserInfo() {
        val ctx = MyApplication.getAppContext() ?: return
        val resolver = ctx.contentResolver ?: return
        CoroutineScope(dispatcher).launch {
            resolver.delete(
                User.CONTENT_URI_USERS,
                "container=?",
                arrayOf("1")
            )
        }
    }
}

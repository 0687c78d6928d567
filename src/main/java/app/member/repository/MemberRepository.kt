/*
 * Declares suspend reads and writes of the signed-in member's stored facts: gender, membership
 * type, logger and photo status, and the both-party flags. Every call must run inside a coroutine.
 */
package app.member.repository

import com.zalvara.kmm.member.data.member.repository.MembershipType

/**
 * The signed-in member's own facts, as stored on the device.
 */
interface MemberRepository {
    suspend fun isBothPartyCase(): Boolean
    suspend fun getPostedBy(): String
    suspend fun saveImagePath(path: String)
    suspend fun getMemberLogger(): String
    suspend fun saveLoggerPhotographStatus(status: String)
    suspend fun getLoggerPhotographStatus(): String?
    suspend fun isBothPartyCaseActive(): Boolean
    suspend fun getGender(): String
    suspend fun getMembershipType(): MembershipType
    suspend fun isUserInROG(): Boolean
    suspend fun getRegLogger(): String?
}

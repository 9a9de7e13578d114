package io.agora.avc.bo

/**
 * The account getToken and the portrait upload return: ids, name, portrait, the token later
 * requests carry, and the third-party (inner) sign-in if any.
 */
class UserInfo(
    var uid: String? = null,
    var streamId: Int = 0,
    var name: String = "",
    var portraitId: String = "",
    var token: String? = null,
    var innerInfo: InnerInfo? = null
) {
    override fun toString(): String =
        "UserInfo(uid=$uid, streamId=$streamId, name=$name, portraitId=$portraitId, innerInfo=$innerInfo)"
}

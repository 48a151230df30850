package unnamed

/**
 * The logged-in user: its id and token are kept in [KeyValueStore], so they outlast the process.
 * Both are "" while no user is logged in.
 */
class UserManager private constructor() {

    val userId: String
        get() = KeyValueStore.getStringOrDefault(KEY_USER_ID, "")

    val token: String
        get() = KeyValueStore.getStringOrDefault(KEY_TOKEN, "")

    /** Logs in the account the server answered a login with; an answer without an id changes nothing. */
    fun setUser(userId: String?, token: String?) {
        // An answer without an id leaves the stored user, instead of logging them out.
        if (userId.isNullOrEmpty()) return
        KeyValueStore.putString(KEY_USER_ID, userId)
        // A null token is stored as "", so the new id is kept without a token.
        KeyValueStore.putString(KEY_TOKEN, token ?: "")
    }

    /** Forgets the logged-in user (after the account is cancelled). */
    fun clearUser() {
        KeyValueStore.putString(KEY_USER_ID, "")
        KeyValueStore.putString(KEY_TOKEN, "")
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_TOKEN = "user_token"

        /**
         * Built eagerly when the class loads; it holds no state of its own.
         */
        private val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}

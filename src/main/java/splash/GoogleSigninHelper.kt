package splash

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.assameseshaadi.android.R
import javax.inject.Inject

/**
 * Google sign-in for the splash screen: a client asking for the account's email, name and an ID
 * token for the app's server, which the login endpoint checks.
 */
class GoogleSigninHelper @Inject constructor(private val context: Context) {

    private var client: GoogleSignInClient? = null

    /** The account already signed in on this device for the app, if any; read by [connect]. */
    var lastSignedInAccount: GoogleSignInAccount? = null
        private set

    fun getSignInClient(): GoogleSignInClient =
        client ?: GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .build()
        ).also { client = it }

    /** Looks up the account this device signed in with before. */
    fun connect() {
        lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
    }
}

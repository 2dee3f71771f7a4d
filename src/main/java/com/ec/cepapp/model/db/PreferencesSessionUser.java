package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

/**
 * The session of the logged-in user: a JWT holding the user's data (the claims), kept under
 * "public_token" in its own SharedPreferences file. No token means no one is logged in.
 */
public class PreferencesSessionUser {

    private static final String FILE = "com.ec.cepapp_preferences_session_user";
    private static final String PUBLIC_TOKEN = "public_token";
    /* The token is signed and read on this device only */
    private static final byte[] SIGNING_KEY = "com.ec.cepapp.session.public_token".getBytes(StandardCharsets.UTF_8);

    private final SharedPreferences sharedPreferences;

    public PreferencesSessionUser(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * The claims of the stored token, or null when there is none or it can't be read.
     */
    public Claims getJwtInSharedPreferences() {
        // No stored token means no session.
        String jwt = sharedPreferences.getString(PUBLIC_TOKEN, null);
        if (jwt == null) return null;
        try {
            // A token that fails verification with SIGNING_KEY or is malformed ends in the catch,
            // and reads as no session. An expired one does too when it carries exp.
            return Jwts.parser().setSigningKey(SIGNING_KEY).parseClaimsJws(jwt).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }

    /* Signs the claims into a token and stores it as the session */
    public void saveJwtInSharedPreferences(Map<String, Object> claims) {
        // Uses the same key getJwtInSharedPreferences verifies with. Changing SIGNING_KEY turns
        // every stored session into null. Replaces any earlier token.
        String jwt = Jwts.builder().setClaims(claims).signWith(SignatureAlgorithm.HS256, SIGNING_KEY).compact();
        sharedPreferences.edit().putString(PUBLIC_TOKEN, jwt).apply();
    }

    /**
     * Logs out: afterwards getJwtInSharedPreferences returns null.
     */
    public void clearJwtInSharedPreferences() {
        sharedPreferences.edit().remove(PUBLIC_TOKEN).apply();
    }
}

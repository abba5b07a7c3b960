// Stand-in for the account sign-in service of com.elvivik.android.gsp.sdk (ApiModule): the
// authorization page (and the social sign-in page), which a browser would show and which here
// answers at once with a redirect carrying a code, the OAuth token endpoint, token and web-session
// invalidation, biometric tokens and the encryption key. Users: the one seed user (user.guestId).
package com.elvivik.socsav.standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SignInService extends Service {
    private static final String KEY_ALIAS = "egs.auth.encryption";

    private final StandIn host;
    private final String guestId;
    /** Authorization code to the redirect URI it was issued for. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Set<String> revoked = new HashSet<>();
    private final Set<String> bioTokens = new HashSet<>();
    private String publicKey;

    SignInService(final StandIn host, final JsonObject seed) {
        this.host = host;
        guestId = str(seed.getAsJsonObject("user"), "guestId");
    }

    /** The guest id a live access token was issued to, or null. */
    String subject(final String accessToken) {
        return accessTokens.get(accessToken);
    }

    boolean revoked(final String accessToken) {
        return revoked.contains(accessToken);
    }

    @Override
    boolean handle(final Call call) throws IOException {
        final String p = call.method + " " + call.path;
        if (p.equals("GET /gsp/authentications/v1/auth_codes") || p.equals("GET /socialmigration/0")) {
            final String redirect = call.query.get("redirect_uri");
            if (blank(redirect) || !"code".equals(call.query.get("response_type"))) {
                call.error(400, "invalid_request", "redirect_uri and response_type=code are needed");
                return true;
            }
            final String code = "code-" + UUID.randomUUID();
            codes.put(code, redirect);
            final String state = call.query.get("state");
            call.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                    + (state == null ? "" : "&state=" + enc(state)));
        } else if (p.equals("POST /gsp/oauth_tokens/v2/tokens")) {
            token(call, form(call.body));
        } else if (p.equals("POST /gsp/oauth_tokens/v2/tokens/access_invalidate")) {
            final String token = str(call.json(), "access_token");
            if (accessTokens.remove(token) != null) {
                revoked.add(token);
                host.offers.endSessionFor(token);
            }
            call.empty();
        } else if (p.equals("POST /gsp/authentications/v1/force_reauthentication")) {
            if (blank(call.query.get("member_id"))) {
                call.error(400, "invalid_request", "member_id is needed");
                return true;
            }
            host.add("web sessions ended", 1);
            call.empty();
        } else if (p.equals("POST /gsp/oauth_tokens/v2/biometric_tokens")) {
            final JsonObject body = call.json();
            if (subject(str(body, "access_token")) == null || !KEY_ALIAS.equals(str(body, "key_alias"))) {
                call.error(401, "invalid_token", "A live access token and the key alias are needed");
                return true;
            }
            final String bio = "bio-" + UUID.randomUUID();
            bioTokens.add(bio);
            call.json(200, obj("biometrics_token", bio, "expires_by", 30 * 24 * 3600));
        } else if (p.equals("GET /gsp/oauth_tokens/v2/keys/" + KEY_ALIAS)) {
            call.json(200, obj("key_alias", KEY_ALIAS, "public_key", publicKey()));
        } else {
            return call.path.startsWith("/gsp/") && fail(call, 404, "not_found");
        }
        return true;
    }

    private static boolean fail(final Call call, final int status, final String error) throws IOException {
        call.json(status, obj("error", error));
        return true;
    }

    private void token(final Call call, final Map<String, String> form) throws IOException {
        final String grant = String.valueOf(form.get("grant_type"));
        final boolean ok;
        switch (grant) {
            case "authorization_code":
                final String redirect = codes.remove(String.valueOf(form.get("code")));
                ok = redirect != null && (form.get("redirect_uri") == null || redirect.equals(form.get("redirect_uri")));
                break;
            case "refresh_token":
                ok = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                break;
            case "remember_me":
                ok = !blank(form.get("mod_remember_me"));
                break;
            case "access_from_biometrics":
                ok = bioTokens.contains(String.valueOf(form.get("biometrics_token"))) && KEY_ALIAS.equals(form.get("key_alias"));
                break;
            default:
                fail(call, 400, "unsupported_grant_type");
                return;
        }
        if (!ok || blank(form.get("client_id"))) {
            fail(call, 400, "invalid_grant");
            return;
        }
        final String access = "gsp-" + UUID.randomUUID();
        final String refresh = "gsp-refresh-" + UUID.randomUUID();
        accessTokens.put(access, guestId);
        refreshTokens.add(refresh);
        final long now = System.currentTimeMillis() / 1000;
        // An unsigned JWT ending in "." (the app appends a signature part before decoding it).
        final JsonObject claims = obj("sub", guestId, "iss", call.origin(), "aud", form.get("client_id"),
                "iat", now, "exp", now + 3600);
        final String idToken = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + ".";
        call.json(200, obj("access_token", access, "token_type", "Bearer", "expires_in", 3600,
                "refresh_token", refresh, "id_token", idToken));
    }

    private static String b64(final String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private String publicKey() {
        if (publicKey == null) {
            try {
                final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return publicKey;
    }
}

package com.belmenia.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import com.belmenia.sdk.swipe.net.HttpClient;
import com.belmenia.sdk.swipe.net.HttpRequest;
import com.belmenia.sdk.swipe.net.HttpResponse;
import com.google.android.gms.iid.InstanceID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs execute() and reports failures to the callback. Server errors keep their HTTP status, other
 * IOExceptions report 0. With a null callback, failures are dropped.
 */
abstract class ApiTask<T> implements Runnable {

  int retryDelay = 500;

  long startTime;

  Callback<T> callback;

  abstract void execute(final Callback<T> callback) throws IOException;

  public ApiTask(final Callback<T> callback) {
    this.callback = callback;
    this.startTime = System.nanoTime();
  }

  public void run() {
    try {
      execute(callback);
    } catch (final HttpException httpError) {
      if (null != callback) {
        callback.onError(httpError.statusCode, new Error(httpError));
      }
    } catch (final IOException ioError) {
      if (null != callback) {
        callback.onError(0, new Error(ioError));
      }
    }
  }

  /**
   * Applies jitter to a retry delay.
   *
   * @param random A value from 0 to 1 that selects a point between half the delay and one and a half times the
   *               delay plus one.
   * @param delay The delay to apply jitter to.
   * @return The jittered delay.
   */
  static int jitter(final double random, final int delay) {
    // Example: with delay 500 the result ranges from 250 (random 0) to 751 (random 1). With random
    // 0.5 it is 250 + 250.5 = 500.5, which truncates to 500.
    final double theoreticalJitter = delay * 0.5;
    final double minValue = delay - theoreticalJitter;
    final double maxValue = delay + theoreticalJitter + 1;
    final double variance = random * (maxValue - minValue);
    return (int) (minValue + variance);
  }

  /**
   * Returns the cached session, or fetches or creates one.
   *
   * @return The {@link Device} session
   * @throws HttpException if the request completes but yields an unexpected error.
   * @throws IOException if a network error occurs.
   */
  static Device loadSession() throws IOException {

    final Device sessionObject;

    // Order of preference: the cached instance, then a fetch by the stored device ID, then a new
    // device.
    if (null != Device.getInstance()) {
      sessionObject = Device.getInstance();
    } else {
      final Device partialSession = new Device();

      if (partialSession.hasDeviceId()) {
        sessionObject = fetchSession(partialSession);
      } else {
        sessionObject = createSession(partialSession);
      }
    }

    return sessionObject;
  }

  /**
   * Fetches the session from the server, creating a new one if it isn't found.
   *
   * @param session A session configuration generally created via {@link Device#Device()}
   * @return The fetched or created session
   * @throws HttpException if the request completes but yields an unexpected error.
   * @throws IOException if a network error occurs.
   */
  private static Device fetchSession(final Device session) throws IOException {

    Device sessionObject;

    try {
      final JSONObject json = getApi().getJson(session.getDeviceUrl());
      storeProjectId(json.optString("project_id"));
      sessionObject = new Device(json);
      Device.instance = sessionObject;
    } catch (final HttpException error) {
      // A 404 means the server has no record of this device, so a new one is created.
      if (404 == error.statusCode) {
        sessionObject = createSession(session);
      } else {
        throw error;
      }
    }

    return sessionObject;
  }

  /**
   * Creates a new session on the server.
   *
   * @param session The session data to include in the POST request
   * @return A new {@link Device}
   * @throws HttpException if the request completes but yields an unexpected error.
   * @throws IOException if a network error occurs.
   */
  private static Device createSession(final Device session) throws IOException {
    // Does not set Device.instance; callers that need caching do it themselves.
    final JSONObject json = getApi().postJson(Device.getDevicesUrl(), session.toJson());
    storeProjectId(json.optString("project_id"));
    return new Device(json);
  }

  /**
   * Updates the session on the server, creating a new one if it has no device ID or isn't found, and caches the
   * result.
   *
   * @param session The session data to include in the request
   * @return The updated {@link Device}
   * @throws HttpException if the request completes but yields an unexpected error.
   * @throws IOException if a network error occurs.
   */
  static Device execute(final Device session) throws IOException {
    Device sessionObject;

    // Devices with an ID are updated with PATCH and fall back to create on a 404. The result is
    // always cached in Device.instance.
    if (session.hasDeviceId()) {
      try {
        final JSONObject json = getApi().patchJson(session.getDeviceRefreshUrl(), session.toJson());
        storeProjectId(json.optString("project_id"));
        sessionObject = new Device(json);
      } catch (final HttpException error) {
        if (404 == error.statusCode) {
          sessionObject = createSession(session);
        } else {
          throw error;
        }
      }
    } else {
      sessionObject = createSession(session);
    }
    Device.instance = sessionObject;
    return sessionObject;
  }

  static final class GcmRegisterTask extends ApiTask<Device> {
    private Context context;

    public GcmRegisterTask(final Context context) {
      this(context, null);
    }

    private GcmRegisterTask(final Context context, final Callback<Device> callback) {
      super(callback);
      this.context = context;
    }

    @Override
    final void execute(final Callback<Device> callback) throws IOException {
      final Device session = new Device();

      final String token;
      final InstanceID instanceID = InstanceID.getInstance(context);
      // The token is requested for the value in UrlHolder.url, which storeProjectId replaces from
      // server responses.
      token = instanceID.getToken(UrlHolder.url, "GCM");

      // An empty token is reported with status 200 because no request failed.
      if (TextUtils.isEmpty(token)) {
        if (null != callback) {
          callback.onError(200, new Error("No GCM token received"));
        }
      } else {
        // The server is only contacted when the token differs from the stored one. Otherwise the
        // local device is returned without a request.
        if (!TextUtils.equals(session.getToken(), token)) {
          session.setToken(token);
          final Device updatedSession = execute(session);

          if (null != callback) {
            callback.onSuccess(updatedSession);
          }
        } else {
          if (null != callback) {
            callback.onSuccess(session);
          }
        }
      }
    }
  }

  /**
   * Task to manage a changed user ID.
   */
  static final class UserIdTask extends ApiTask<Void> {

    private String userId;

    UserIdTask(final String userId, final Callback<Void> callback) {
      super(callback);
      this.userId = userId;
    }

    @Override
    final void execute(final Callback<Void> callback) throws IOException {
      final Device session = new Device();
      session.setUserId(userId);
      execute(session);
      if (null != callback) {
        callback.onSuccess(null);
      }
    }
  }

  /**
   * A simple task to initialise a new session with the server.
   */
  static final class SessionTask extends ApiTask<Device> {

    /**
     * Creates a new task to initialise a new session with the server.
     *
     * @param callback A callback that is invoked once the request has completed.
     */
    public SessionTask(final Callback<Device> callback) {
      super(callback);
    }

    @Override
    final void execute(final Callback<Device> callback) throws IOException {
      final Device session = new Device();
      final Device updatedSession = execute(session);

      if (null != callback) {
        callback.onSuccess(updatedSession);
      }
    }
  }

  static final class MessageSyncTask extends ApiTask<Message> {

    /**
     * Creates a new task to load the in-app message and the unread count.
     * 
     * @param callback
     *          A callback that is invoked once the request has completed.
     */

    MessageSyncTask(final Callback<Message> callback) {
      super(callback);
    }

    @Override
    final void execute(final Callback<Message> callback) throws IOException {
      final Device session = loadSession();
      final JSONObject result = getApi().getJson(session.getInAppMessageUrl());

      try {
        // unread_count is optional. A null "message" gives onSuccess(null).
        if (result.has("unread_count")) {
            Message.updateUnreadCount(Integer.valueOf(result.getInt("unread_count")));
        }
        if (!result.isNull("message"))
        {
            JSONObject messageJson = result.getJSONObject("message");
            final Message message = new Message(messageJson);

            if (null != callback) {
              callback.onSuccess(message);
            }
        }
        else {

            if (null != callback) {
                callback.onSuccess(null);
              }
        }

      } catch (final JSONException error) {
        if (null != callback) {
          callback.onError(200, new Error(error));
        }
      }
    }
  }

  /**
   * A simple task to load a single message.
   */
  static final class MessageFetchTask extends ApiTask<Message> {

    private String messageId;

    /**
     * Creates a new task to load the message with the given ID.
     *
     * @param callback A callback that is invoked once the request has completed.
     */
    MessageFetchTask(final String messageId, final Callback<Message> callback) {
      super(callback);
      this.messageId = messageId;
    }

    @Override
    final void execute(final Callback<Message> callback) throws IOException {
      final Device session = loadSession();
      final JSONObject result = getApi().getJson(session.getMessageUrl(messageId));

      try {
        JSONObject messageJson = result.getJSONObject("message");
        final Message message = new Message(messageJson);

        if (null != callback) {
          callback.onSuccess(message);
        }

      } catch (final JSONException error) {
        if (null != callback) {
          callback.onError(200, new Error(error));
        }
      }
    }
  }

  /**
   * A simple task that posts to the server and updates the unread message count from the response.
   */
  static final class UnreadSyncTask extends ApiTask<Void> {

    private String userId;

    public UnreadSyncTask(final String userId) {
      super(null);
      this.userId = userId;
    }

    @Override
    final void execute(final Callback<Void> callback) throws IOException {
      final Device session = loadSession();
      final JSONObject response = getApi().postEmpty(session.getMarkAsReadUrl(userId));

      // When the response is null, the unread count stays unchanged.
      if (null != response) {
        try {
          Message.updateUnreadCount(Integer.valueOf(response.getInt("unread_count")));
        } catch (final JSONException error) {
          Log.w("Carnival", "Unable to update unread Message count.");
        }
      }
    }
  }

  /**
   * A task to mark a list of in-app messages as read.
   */
  static final class MessageReadTask extends ApiTask<Void> {

    private List<Message> messages;

    public MessageReadTask(final List<Message> messages, final Callback<Void> callback) {
      super(callback);
      this.messages = messages;
    }

    @Override
    final void execute(final Callback<Void> callback) throws IOException {

      final JSONObject payload = new JSONObject();

      try {
        final JSONArray json = new JSONArray();
        payload.put("message_ids", json);

        for (final Message message : messages) {
          json.put(message.messageId);
        }
      } catch (final JSONException error) {
      }

      final Device session = loadSession();
      final JSONObject response = getApi().postJson(session.getMarkAllAsReadUrl(), payload);

      // The callback succeeds before the count is updated. A missing count is only logged.
      if (null != response) {

        if (null != callback) {
          callback.onSuccess(null);
        }

        try {
          Message.updateUnreadCount(response.getInt("unread_count"));
        } catch (final JSONException error) {
          Log.w("Carnival", "Unable to update unread Message count.");
        }
      }
    }
  }

  /**
   * A task that uploads the queued {@link Trackable} events to the server, putting them back in the queue on failure.
   */
  static class EventUploadTask extends ApiTask<Void> {

    private static final String TAG = EventUploadTask.class.getSimpleName();

    private EventQueue eventQueue;

    public EventUploadTask(final EventQueue eventQueue) {
      super(null);
      this.eventQueue = eventQueue;
    }

    @Override
    final void execute(final Callback<Void> callback) throws IOException {

      // On any failure, events taken from the queue are put back so they are retried. The
      // exception is rethrown.
      final List<Trackable> events = eventQueue.load();

      try {
        final JSONObject payload = buildPayload(events);
        final Device session = loadSession();
        getApi().postJson(session.getSessionsUrl(), payload);
      } catch (final Exception error) {
        eventQueue.addAll(events);
        throw error;
      }
    }

    private static JSONObject buildPayload(final List<Trackable> items) {
      final JSONObject payload = new JSONObject();
      final JSONObject session = new JSONObject();
      final JSONArray events = new JSONArray();
      final JSONArray customEvents = new JSONArray();

      try {
        for (final Trackable trackable : items) {

          // Events of kind FIRST go to "events" and kind SECOND to "custom_events". Any other kind
          // is left out.
          if (trackable.getKind() == DisplayMode.FIRST) {
            events.put(trackable.toJson());
          } else if (trackable.getKind() == DisplayMode.SECOND) {
            customEvents.put(trackable.toJson());
          }
        }
        // The session object is attached before it is filled. JSONObject keeps the reference, so
        // later puts still reach the payload.
        payload.put("session", session);
        session.put("events", events);
        session.put("custom_events", customEvents);
      } catch (final JSONException error) {
      }

      return payload;
    }
  }

  static final class MessageCountTask extends ApiTask<String> {

    private String url;

    public MessageCountTask(String url, Callback<String> callback) {
      super(callback);
      this.url = url;
    }

    @Override
    final void execute(final Callback<String> callback) throws IOException {

      final HttpRequest request = getApi().newRequestBuilder().method("GET", null).header("Accept", "text/html").url(url).build();
      final HttpResponse response = new HttpClient().newCall(request).execute();
      final String unreadCount = response.header("X-CARNIVAL-UNREAD-COUNT");

      if (!TextUtils.isEmpty(unreadCount)) {
          Message.updateUnreadCount(Integer.parseInt(unreadCount));
      }

      if (null != callback) {
        callback.onSuccess(response.body.string());
      }
    }
  }

  /**
   * optString returns "" when the key is missing, so a missing or empty project_id keeps the
   * previous value.
   */
  private static void storeProjectId(final String projectId) {
    if (!TextUtils.isEmpty(projectId)) {
      UrlHolder.url = projectId;
    }
  }

  protected static interface Callback<T> {

    void onError(final int statusCode, final Error error);

    void onSuccess(final T result);
  }

  private static ApiClient api;

  /**
   * Created on first use. Needs Carnival to be initialised with its app key.
   */
  private static ApiClient getApi() {
    if (null == api) {
      api = new HttpApiClient(Carnival.getInstance().appKey);
    }

    return api;
  }
}

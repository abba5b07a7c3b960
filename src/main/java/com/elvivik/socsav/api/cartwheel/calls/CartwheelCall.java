/*
 * Base Retrofit callback that every call class here extends. It takes the event bus, API service,
 * model, preference store and Retrofit instance from the application component, then routes each
 * reply to one of three subclass hooks. A successful reply first copies any user metadata into the
 * model, then reaches handleSuccess. An unsuccessful reply is parsed into an ErrorResponse,
 * written to the crash report and given shared 401 or 302 handling before handleFailure. Transport
 * errors go to handleNetworkFailure. Subclasses report results through postEvent and
 * createErrorEvent, and createErrorEvent stamps the requestId.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.crash.report.CrashReporter;
import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;
import com.elvivik.socsav.auth.ApiErrorException;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.StringHolder;
import com.elvivik.socsav.events.events.AuthFailedEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserMetaData;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;

import timber.log.Timber;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class CartwheelCall<T> implements Callback<T> {

    /**
     * Caller-chosen id copied into every event so listeners can match a reply to its request; it
     * is package-private so subclasses can compare it, as UpdateProfileCall does with its sync
     * marker.
     */
    long requestId;
    /**
     * Kept for subclasses that build their own PreferenceStore from it.
     */
    Context context;

    private CartwheelService cartwheelApi;
    private EventBus bus;
    private Model model;
    private Retrofit retrofit;
    private PreferenceStore preferenceStore;

    /**
     * All collaborators are read once here, so the application component must be ready before any
     * call object is created.
     */
    public CartwheelCall(long id, Context context) {
        AppComponent appComponent = SocialSavingsApplication.getAppComponent();
        bus = appComponent.getEventBus();
        cartwheelApi = appComponent.getCartwheelService();
        model = appComponent.getModel();
        preferenceStore = appComponent.getPreferenceStore();
        retrofit = appComponent.getRetrofit();
        requestId = id;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Retrofit counts any 2xx status as successful; everything else, including 302, takes the
        // error branch.
        if (response.isSuccessful()) {
            T body = response.body();

            // Metadata is stored before handleSuccess runs, so subclass handlers and their
            // listeners already see the updated model.
            if (body instanceof UserMetaDataResponse) {
                UserMetaData userMetaData = ((UserMetaDataResponse) body).getUserMetaData();

                if (userMetaData != null) {
                    model.setUserMetaData(userMetaData);
                    // A null earned-slots value leaves the previously stored preference untouched.
                    if (preferenceStore != null && null != userMetaData.totalEarnedSlots) {
                        preferenceStore.putString(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, userMetaData.totalEarnedSlots);
                    }
                }
            }

            // The body can be null, for example on a 204, so subclasses that cast it must cope
            // with null.
            handleSuccess(call.request(), body, response);
        } else {

            ErrorResponse errorResponse = null;
            Request requestDetails = call.request();
            String body = null;

            try {
                // The same Retrofit instance supplies the converter, so error bodies are parsed
                // with the converter used for normal replies.
                Converter<ResponseBody, ErrorResponse> converter = retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);

                ResponseBody errorBody = response.errorBody();
                MediaType contentType = errorBody.contentType();
                // string() consumes the body stream, so the raw text is kept for the crash report
                // and the 302 scan and rewrapped with its content type for the converter.
                body = errorBody.string();
                errorResponse = converter.convert(ResponseBody.create(contentType, body));

                // The error code may be missing from the parsed response while still present in the raw body
                if (errorResponse.errorCode == null && body.contains("T83072244")) {
                    // The rebuilt response carries only that code, with empty strings for its
                    // other two fields.
                    errorResponse = new ErrorResponse("T83072244", "", "");
                }
            } catch (IOException | IllegalStateException e) {
                // On a read or parse failure errorResponse stays null, so handleFailure
                // implementations must accept a null ErrorResponse.
                Timber.e(e, "Failed to parse error response");
            }

            // Add a small section to the crash report with basic info about what error this is
            try {
                if (errorResponse != null) {
                    CrashReporter.setString("Cartwheel Error Code", errorResponse.errorCode);
                    CrashReporter.setString("Cartwheel Error Message", errorResponse.errorMessage);
                }

                CrashReporter.setString("URL", requestDetails.url().toString());
                CrashReporter.setString("HTTP Status", String.valueOf(response.code()));

                if (body != null) {
                    CrashReporter.setString("Body", body);
                }

                // Only that code is logged as an ApiErrorException carrying the parsed response;
                // any other failure is logged as a generic exception.
                if (errorResponse != null && "T83072244".equals(errorResponse.errorCode)) {
                    CrashReporter.logException(new ApiErrorException(errorResponse));
                } else {
                    CrashReporter.logException(new Exception("API Call failure"));
                }
            } catch (Exception e) {
                // ignore
            }

            // These status-specific side effects run before the subclass hook, and other statuses
            // get none.
            switch (response.code()) {
                case 401: {
                    // A 401 posts AuthFailedEvent and still falls through to handleFailure
                    // afterward.
                    AuthFailedEvent event = new AuthFailedEvent();
                    bus.post(event);
                    break;
                }

                // Scans the raw body for a fixed redirect marker and posts the text from it up to
                // endIndex - 1, exclusive. For example, with the marker at 10 and the next '>' at
                // 40, substring(10, 39) keeps characters 10 to 38. No body, no marker or no '>'
                // posts nothing.
                case 302: {
                    String res = null;
                    try {
                        res = body;
                        if (res != null) {
                            String redirectIntercept = "http://guestlogin.example";
                            if (res.contains(redirectIntercept)) {
                                int index = res.indexOf(redirectIntercept);
                                int endIndex = res.indexOf(">", index);

                                if (endIndex != -1) {
                                    res = res.substring(index, endIndex - 1);
                                } else {
                                    res = null;
                                }
                            } else {
                                res = null;
                            }
                        }
                    } catch (RuntimeException e) {
                        // Guards the index arithmetic, so a malformed body only logs and skips the
                        // StringHolder.
                        res = null;
                        Timber.e(e, "Failed to parse redirect string");
                    }

                    if (res != null) {
                        bus.post(new StringHolder(res));
                    }
                    break;
                }
            }

            handleFailure(response, errorResponse);
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        Request requestDetails = call.request();

        CrashReporter.setString("URL", requestDetails.url().toString());
        Timber.w(t, "Retrofit failure");
        // Only a socket timeout while the app reports guest wifi triggers the guest-login
        // redirect; other errors are only logged.
        if (t instanceof SocketTimeoutException && SocialSavingsApplication.isOnGuestWifi()) {
            CartwheelService.redirectToGuestLogin();
        }
        // Runs on every transport failure, after any redirect has been started.
        handleNetworkFailure();
    }

    protected abstract void handleNetworkFailure();

    protected abstract void handleSuccess(Request requestDetails, T result, Response httpResponse);

    protected abstract void handleFailure(Response<T> httpResponse, ErrorResponse errorResponse);


    // convenience methods

    protected final void postEvent(Object event) {
        // Every subclass event goes through this one bus taken from the component at construction.
        bus.post(event);
    }

    protected final ErrorEvent createErrorEvent(String action, Response<T> httpResponse, ErrorResponse errorResponse) {
        // A null response means a network failure: any errorResponse passed in is ignored and the
        // status is -1. For example, a 404 with a parsed body gives ErrorEvent(errorResponse,
        // action, 404, requestId).
        if (httpResponse == null) { // network failure
            return new ErrorEvent(null, action, -1, requestId);
        } else {
            return new ErrorEvent(errorResponse, action, httpResponse.code(), requestId);
        }
    }
}

/*
 * Shows a search field that switches between an idle look and an input mode with a text input,
 * icon actions and a suggestions list. In input mode, every text change swaps the clear icon
 * against the scan and voice icons. After one second without typing, it loads suggestions from
 * history, nothing, or the API, depending on the query type. Results are announced for
 * accessibility and shown on the main thread. Picks and submitted searches go to the listener and
 * into history. A global layout listener lifts the box above the soft keyboard, and back, scan and
 * voice ask the overlay controller to hide.
 */
package com.elvivik.socsav.search.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.SchedulerTransformer;
import com.elvivik.socsav.api.cartwheel.SearchSuggestionsFunc;
import com.elvivik.socsav.api.cartwheel.SessionRestoreTask;
import com.elvivik.socsav.events.NoOpMarker;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.search.HistoryLoader;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchRequest;
import com.elvivik.socsav.search.SearchTerm;
import com.elvivik.socsav.search.SuggestionListener;
import com.elvivik.socsav.search.SuggestionMapper;
import com.elvivik.socsav.view.PreImeKeyListenerEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class SearchBox extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener,
        PreImeKeyListenerEditText.PreImeKeyListener {

    @BindView(R.id.search_text_input)
    PreImeKeyListenerEditText searchInput;
    @BindView(R.id.search_text_idle)
    TextView idleText;
    @BindView(R.id.search_suggestions)
    RecyclerView suggestionsView;
    @BindView(R.id.search_box_state_icon)
    ImageView stateIcon;
    @BindView(R.id.action_scan)
    View scanIcon;
    @BindView(R.id.action_voice)
    View voiceIcon;
    @BindView(R.id.action_clear)
    View clearIcon;
    @BindView(R.id.suggestions_divider)
    View divider;

    /**
     * These injected fields are filled by the app component's inject call in the constructor. They
     * are package-visible so the members injector can assign them.
     */
    @Inject
    SearchRequest searchRequest;
    @Inject
    SearchHistoryManager searchHistoryManager;

    private final InputMethodManager inputManager;
    private final SuggestionAdapter suggestionsAdapter;
    /**
     * The live suggestions request. Each new load and leaving input mode unsubscribe it, so an
     * older slow result never replaces a newer one.
     */
    private Subscription suggestionsSubscription;
    @Inject
    EventBus eventBus;


    private boolean isInInputMode;
    private SuggestionListener listener;
    /**
     * Created on entering input mode and unsubscribed on leaving it.
     */
    private Subscription textWatcherSubscription;
    private SearchOverlayController overlayController;

    private Rect displayFrame = new Rect();
    /**
     * Tallest visible frame height seen so far; it only grows. The layout code treats it as the
     * height with no soft keyboard shown.
     */
    private int maxDisplayFrameHeight;
    /**
     * Gap kept between the box and the keyboard whenever the bottom margin is raised.
     */
    private final int suggestionsBottomMargin;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.searchBoxStyle);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.search_box_background);

        SocialSavingsApplication.getAppComponent().inject(this);

        LayoutInflater.from(context).inflate(R.layout.search_box, this);

        // Binding has to follow the inflate, because the bound fields used below come from the
        // inflated layout.
        ButterKnife.bind(this);

        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput.setPreImeKeyListener(this);

        suggestionsAdapter = new SuggestionAdapter(this::onSuggestionClicked);
        suggestionsView.setAdapter(suggestionsAdapter);
        suggestionsView.setLayoutManager(new LinearLayoutManager(context));

        suggestionsBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
    }

    public void setOverlayController(final SearchOverlayController overlayController) {
        this.overlayController = overlayController;
    }

    /**
     * Entering input mode shows the input and the suggestions, focuses the input, opens the
     * keyboard, and starts the text watcher and the layout listener. Leaving does the reverse: it
     * also clears the text and the list and cancels both subscriptions.
     */
    public void setIsInInputMode(final boolean isInInputMode) {
        this.isInInputMode = isInInputMode;

        if (isInInputMode) {
            setBackgroundResource(R.drawable.search_box_background_active);
            idleText.setVisibility(GONE);
            suggestionsView.setVisibility(VISIBLE);
            searchInput.setVisibility(VISIBLE);
            searchInput.requestFocus();
            inputManager.showSoftInput(searchInput, 0);
            stateIcon.setImageResource(R.drawable.ic_action_up);
            stateIcon.setContentDescription(getContext().getString(R.string.action_up_description));
            // Icons update on every change, but suggestions load only after the text stays the
            // same for one second. For example, quickly typing 'milk' triggers one load, not four.
            // If loads fall behind, onBackpressureLatest keeps only the newest text.
            textWatcherSubscription = RxTextView.textChanges(searchInput).doOnNext(this::changeIconsIfNecessary)
                    .debounce(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribe(this::updateSuggestions, this::onTextWatcherError);
            // An empty input loads its list at once instead of waiting out the one-second
            // debounce.
            if (searchInput.getText().length() == 0) {
                updateSuggestions(searchInput.getText());

            }
            getViewTreeObserver().addOnGlobalLayoutListener(this);

        } else {
            setBackgroundResource(R.drawable.search_box_background);
            idleText.setVisibility(VISIBLE);
            suggestionsView.setVisibility(GONE);
            searchInput.setVisibility(GONE);
            divider.setVisibility(GONE);
            searchInput.clearFocus();
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            stateIcon.setImageResource(R.drawable.ic_action_search);
            stateIcon.setContentDescription(getContext().getString(R.string.action_search_description));
            // The text is cleared while the watcher is still subscribed, so its icon handler sees
            // empty text and brings back scan and voice. The debounced load that would follow is
            // cancelled by the unsubscribe below.
            searchInput.setText(null);
            suggestionsAdapter.setSuggestions(new ArrayList<>(0));
            if (suggestionsSubscription != null) {
                suggestionsSubscription.unsubscribe();
            }
            if (textWatcherSubscription != null) {
                textWatcherSubscription.unsubscribe();
            }
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Visibility changes only when the text crosses between empty and non-empty. Typing 'a' into
     * an empty box shows clear and hides scan and voice; typing on to 'ab' changes nothing more.
     */
    private void changeIconsIfNecessary(CharSequence s) {
        if (s.length() > 0 && clearIcon.getVisibility() != VISIBLE) {
            clearIcon.setVisibility(VISIBLE);
            scanIcon.setVisibility(GONE);
            voiceIcon.setVisibility(GONE);
        } else if (s.length() == 0 && clearIcon.getVisibility() == VISIBLE) {
            clearIcon.setVisibility(GONE);
            scanIcon.setVisibility(VISIBLE);
            voiceIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Pasted line breaks are dropped, so 'milk', a newline, then 'eggs' becomes the single query
     * 'milkeggs'.
     */
    private String sanitizeQuery(CharSequence s) {
        return s.toString().replace("\n", "").replace("\r", "");
    }

    /**
     * Builds a source for the query's type, runs it on the IO scheduler and delivers on the main
     * thread.
     */
    private void updateSuggestions(final CharSequence s) {
        if(suggestionsSubscription != null){
            suggestionsSubscription.unsubscribe();
        }
        String query = sanitizeQuery(s);
        SearchRequest searchRequest = this.searchRequest;
        Observable<List<SearchTerm>> suggestions;
        // 1: search history, 2: nothing to suggest, 3: suggestions from the API
        switch (SearchRequest.getQueryType(query)) {
            case 1:
                suggestions = Observable.fromCallable(HistoryLoader.create(searchRequest));
                break;
            case 2:
                suggestions = Observable.just(new ArrayList<>(0));
                break;
            // The session is restored first, then the suggestions call runs with the sanitized
            // query. SchedulerTransformer is applied, and SuggestionMapper turns the response into
            // SearchTerm items. The raw casts let this untyped chain fit the typed variable.
            case 3: {
                CartwheelApiHolder api = searchRequest.api;
                Observable searchResults = Observable.fromCallable(SessionRestoreTask.create(api))
                        .flatMap(new SearchSuggestionsFunc(api, query));
                suggestions = ((Observable) SchedulerTransformer.getInstance().call(searchResults))
                        .map(new SuggestionMapper(searchRequest));
                break;
            }
            default:
                suggestions = Observable.just(new ArrayList<>(0));
                break;
        }
        // The announcement runs before the list is set. On error the list is emptied instead.
        suggestionsSubscription =
                suggestions
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::announceSuggestionsForAccessibility)
                        .subscribe(this::setSuggestions, this::onSuggestionsError);
    }

    private void onTextWatcherError(Throwable error) {
        Timber.e(error, "Error in text watcher");
    }

    /**
     * On KitKat and later the change animates as a delayed transition of the whole box. The
     * divider shows only when there is at least one suggestion.
     */
    private void setSuggestions(final List<SearchTerm> suggestions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(SearchBox.this);
        }

        suggestionsAdapter.setSuggestions(suggestions);

        if (suggestions.size() > 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Announce the number of suggestions and search input for accessibility.
     */
    private void announceSuggestionsForAccessibility(final List<SearchTerm> suggestions) {
        // The current input is read here, not the query that produced the list. Only types 1 and 3
        // are announced. The count is passed twice: once to pick the plural form and once as an
        // argument, e.g. 3 results for 'milk' fills in 3 and 'milk'.
        int suggestionsCount = suggestions.size();
        String searchInputText = searchInput.getText().toString();
        switch (SearchRequest.getQueryType(searchInputText)) {
            case 1: {
                String accessibleText =
                        getResources().getQuantityString(R.plurals.search_history_accessibility, suggestionsCount, suggestionsCount, searchInputText);
                AccessibilityAnnouncer.announce(SearchBox.this, accessibleText);
                break;
            }
            case 3: {
                String accessibleText =
                        getResources().getQuantityString(R.plurals.search_suggestions_accessibility, suggestionsCount, suggestionsCount, searchInputText);
                AccessibilityAnnouncer.announce(SearchBox.this, accessibleText);
                break;
            }
        }
    }

    private void onSuggestionsError(Throwable error) {
        suggestionsAdapter.setSuggestions(new ArrayList<>(0));
        Timber.e(error, "Failed to retrieve suggestions");
    }

    public void setSearchItemSelectedListener(final SuggestionListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, nothing is reported or recorded. The listener gets the chosen term,
     * the typed text and the row position.
     */
    private void onSuggestionClicked(SearchTerm searchTerm, int position) {
        if (listener != null) {
            listener.onSuggestion(searchTerm.term, searchInput.getText().toString(), position);
            searchHistoryManager.recordSearch(searchTerm.term);
        }
    }

    public boolean isInInputMode() {
        return isInInputMode;
    }

    /**
     * Scan and voice both hide the overlay first, if there is one, then post their event on the
     * bus.
     */
    @OnClick(R.id.action_scan)
    void onScanButtonClicked() {
        if (overlayController != null) {
            overlayController.hide();
        }
        eventBus.post(new NavigateScanEvent());
    }

    @OnClick(R.id.action_voice)
    void onVoiceSearchButtonClicked() {
        if (overlayController != null) {
            overlayController.hide();
        }
        eventBus.post(new NoOpMarker());
    }

    /**
     * In input mode, clearing the text also fires the watcher, which restores the icons. A second
     * later the watcher reloads the list for the empty query; until then the list is emptied here.
     */
    @OnClick(R.id.action_clear)
    void onClearClicked() {
        searchInput.setText(null);
        setSuggestions(new ArrayList<>(0));
    }

    @OnEditorAction(R.id.search_text_input)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. The typed text is reported as both term
        // and query, with position -1 since no row was chosen, and recorded in history. Other
        // actions return false and are left to default handling.
        final boolean isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH;
        if (isSearchAction) {
            String query = searchInput.getText().toString();
            listener.onSuggestion(query, query, -1);
            searchHistoryManager.recordSearch(query);
        }
        return isSearchAction;
    }

    @Override
    public boolean onEditTextKeyPreIme(int keyCode, KeyEvent event) {
        // Back is seen before the keyboard handles it. It hides the overlay and closes the
        // keyboard; with no overlay controller nothing happens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (overlayController != null) {
                overlayController.hide();
                inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }
        return true;
    }

    /**
     * The visible frame shrinks when the keyboard opens, and that shrink plus the gap becomes the
     * bottom margin. With a tallest frame of 1800, a current frame of 1000 and a gap of 4, the
     * margin is 804. When the frame is back at 1800, the margin returns to 0.
     */
    @Override
    public void onGlobalLayout() {
        getWindowVisibleDisplayFrame(displayFrame);
        maxDisplayFrameHeight = Math.max(maxDisplayFrameHeight, displayFrame.height());

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        final int oldBottomMargin = layoutParams.bottomMargin;

        if (maxDisplayFrameHeight == displayFrame.height()) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = maxDisplayFrameHeight - displayFrame.height() + suggestionsBottomMargin;
        }
        // A changed margin takes effect only through setLayoutParams. Unchanged params are not set
        // again, as each set asks for a layout, which would call this once more.
        if (layoutParams.bottomMargin != oldBottomMargin) {
            setLayoutParams(layoutParams);
        }
    }
}

/*
 * Shows help questions in an accordion list that keeps at most one answer open, plus a row that
 * opens the dialer. The question list is requested once in onCreate through HelpQuestionsTask
 * inside a SessionRefreshTask. Because the instance is retained, HelpCenterCallback stores the
 * result in loadedQuestions, and each new adapter built in onCreateView starts from it. Row clicks
 * come from HelpCenterAdapter into onQuestionClick, which tracks the open row in
 * expandedViewHolder and starts expand or collapse animations through pre-draw listeners. The
 * phone row is disabled when no app handles a dial intent.
 */
package com.elvivik.socsav.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.CollapseOnPreDrawListener;
import com.elvivik.socsav.adapter.ExpandOnPreDrawListener;
import com.elvivik.socsav.adapter.HelpCenterAdapter;
import com.elvivik.socsav.adapter.HelpCenterViewHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.HelpQuestionsTask;
import com.elvivik.socsav.api.cartwheel.calls.CartwheelCall;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.util.StoreHolder;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.recyclerview.decoration.ListDividerDecoration;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Response;

public class HelpCenterFragment extends BaseMainFragment {
    @BindView(R.id.list)
    RecyclerView listView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.help_phone)
    View phoneNumberView;

    @Inject
    StoreHolder storeHolder;

    @Inject
    CartwheelService cartwheelService;

    private HelpCenterAdapter adapter;

    /**
     * The last delivered question list, kept so a recreated view can show it again.
     */
    private List loadedQuestions;

    private Unbinder unbinder;

    /**
     * The row whose answer was last opened, or null when none is open. onQuestionClick compares it
     * to the clicked row by identity.
     */
    private HelpCenterViewHolder expandedViewHolder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);
        // With the instance retained, onCreate runs only once across configuration changes, so the
        // question request is not repeated on rotation.
        setRetainInstance(true);

        final CartwheelService service = cartwheelService;
        // The callback is an inner class, so its results write straight into this fragment's
        // fields.
        final HelpCenterCallback callback = new HelpCenterCallback(getActivity());
        UUID.randomUUID().getLeastSignificantBits();
        new SessionRefreshTask(new HelpQuestionsTask(service, callback)).execute();
        service.checkWifiBadge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View helpView = inflater.inflate(R.layout.help_center, container, false);
        unbinder = ButterKnife.bind(this, helpView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);

        ListDividerDecoration dividerDecoration = new ListDividerDecoration(getContext());
        dividerDecoration.divider = ContextCompat.getDrawable(getContext(), R.drawable.gray_list_divider);
        listView.addItemDecoration(dividerDecoration);

        // Every row click is routed back into onQuestionClick.
        adapter = new HelpCenterAdapter(this::onQuestionClick);
        // Set before the adapter is attached, so it needs no change notification.
        if (loadedQuestions != null) {
            adapter.questions = loadedQuestions;
        }

        listView.setAdapter(adapter);

        return helpView;
    }

    /**
     * Closes the open row first. It then opens the clicked row, unless that row was already the
     * open one, in which case it leaves everything closed. Example: tap A opens A; tap B closes A
     * and opens B; tap B again closes B and sets expandedViewHolder to null.
     */
    private void onQuestionClick(HelpCenterViewHolder clickedViewHolder) {
        // Collapse the answer that is currently open
        if (expandedViewHolder != null) {
            final HelpCenterViewHolder previous = expandedViewHolder;
            if (previous.expanded) {
                // Cancels a running animation so that its end state cannot override the new
                // direction.
                if (previous.animator != null && previous.animator.isStarted()) {
                    previous.animator.cancel();
                }
                previous.expanded = false;
                // The listener is added before requestLayout so that it runs at the next pre-draw,
                // after the answer has been measured again.
                previous.answer.getViewTreeObserver().addOnPreDrawListener(new CollapseOnPreDrawListener(previous));
                previous.answer.requestLayout();
                final CharSequence question = previous.item.getQuestion();
                // Collapsed rows use the help_center_question_accessibility description. Expanded
                // rows use the bare question text, as set further below.
                final String description = previous.question.getContext()
                        .getString(R.string.help_center_question_accessibility, question);
                previous.question.setContentDescription(description);
            }
        }

        if (clickedViewHolder != expandedViewHolder) {
            if (!clickedViewHolder.expanded) {
                if (clickedViewHolder.animator != null && clickedViewHolder.animator.isStarted()) {
                    clickedViewHolder.animator.cancel();
                }
                clickedViewHolder.expanded = true;
                clickedViewHolder.answer.getViewTreeObserver()
                        .addOnPreDrawListener(new ExpandOnPreDrawListener(clickedViewHolder));
                // The answer is made visible before layout so that the expand listener can measure
                // its height.
                clickedViewHolder.answer.setVisibility(View.VISIBLE);
                clickedViewHolder.answer.requestLayout();
                final CharSequence question = clickedViewHolder.item.getQuestion();
                clickedViewHolder.question.setContentDescription(question);
                // Reads the opened answer aloud to accessibility services.
                AccessibilityAnnouncer.announce(clickedViewHolder.answer, clickedViewHolder.answer.getText());
            }
            expandedViewHolder = clickedViewHolder;
        } else {
            expandedViewHolder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(HelpCenterBackListener.create(this));

        title.setText(R.string.page_title_help);

        // Rows whose dial intent finds no handling activity are disabled. A disabled view does not
        // dispatch clicks, so onPhoneClicked never calls startActivity without a target.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18005550100", null));
        final PackageManager manager = getActivity().getPackageManager();
        final List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
        if (list.size() == 0) {
            phoneNumberView.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A fresh adapter is built in the next onCreateView from loadedQuestions.
        adapter = null;
    }

    @OnClick(R.id.help_phone)
    public void onPhoneClicked() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18005550100", null)));
    }

    private final class HelpCenterCallback extends CartwheelCall {

        public HelpCenterCallback(final Context context) {
            super(0L, context);
        }

        @Override
        protected final void handleSuccess(okhttp3.Request request, Object object, Response response) {
            // The raw List from the call is used as is. A null result keeps any earlier questions.
            List questions = (List) object;
            if (questions != null) {
                loadedQuestions = questions;
            }
            // Results that arrive while the fragment is not visible, including after
            // onDestroyView, are kept for the next view and not applied to the adapter now.
            if (isVisible()) {
                if (questions != null) {
                    adapter.questions = questions;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected final void handleFailure(Response response, ErrorResponse errorResponse) {
            // Both failure paths show the same toast, and neither retries the request.
            Toasts.showErrorToast(R.string.failed_request_title, R.string.failed_request_message);
        }

        @Override
        protected final void handleNetworkFailure() {
            Toasts.showErrorToast(R.string.failed_request_title, R.string.failed_request_message);
        }
    }
}

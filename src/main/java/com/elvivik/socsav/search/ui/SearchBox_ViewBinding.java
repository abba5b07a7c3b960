/*
 * Binds SearchBox's view fields, click handlers and editor-action handler from the source view,
 * and undoes all of it in unbind. Each lookup uses a required-view helper whose description names
 * the field or method, so a missing or wrongly typed view fails with that description. Views that
 * carry listeners are also kept in their own fields, so unbind can detach the listeners after
 * nulling the target's fields. A second unbind throws.
 */
package com.elvivik.socsav.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.PreImeKeyListenerEditText;

public class SearchBox_ViewBinding<T extends SearchBox> implements Unbinder {
    protected T target;

    private View searchInputView;

    private View scanIconView;

    private View voiceIconView;

    private View clearIconView;

    public SearchBox_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.suggestionsView = Utils.castView(Utils.findRequiredView(source, R.id.search_suggestions, "field 'suggestionsView'"), R.id.search_suggestions, "field 'suggestionsView'", RecyclerView.class);
        target.idleText = Utils.castView(Utils.findRequiredView(source, R.id.search_text_idle, "field 'idleText'"), R.id.search_text_idle, "field 'idleText'", TextView.class);
        // The search input needs both a field and an editor-action listener, so it is looked up
        // once and used for both.
        view = Utils.findRequiredView(source, R.id.search_text_input, "field 'searchInput' and method 'onEditorAction'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return ((SearchBox) target).onEditorAction(p0, p1, p2);
            }
        });
        // The cast runs after the listener is attached. It requires a PreImeKeyListenerEditText,
        // which SearchBox needs for its back-key handling.
        target.searchInput = Utils.castView(view, R.id.search_text_input, "field 'searchInput'", PreImeKeyListenerEditText.class);
        searchInputView = view;
        target.stateIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_box_state_icon, "field 'stateIcon'"), R.id.search_box_state_icon, "field 'stateIcon'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.suggestions_divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.action_scan, "field 'scanIcon' and method 'onScanButtonClicked'");
        target.scanIcon = view;
        scanIconView = view;
        // The debouncing listener ignores clicks that quickly follow the first one, so a fast
        // double tap on scan posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                ((SearchBox) target).onScanButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_voice, "field 'voiceIcon' and method 'onVoiceSearchButtonClicked'");
        target.voiceIcon = view;
        voiceIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                ((SearchBox) target).onVoiceSearchButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_clear, "field 'clearIcon' and method 'onClearClicked'");
        target.clearIcon = view;
        clearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                ((SearchBox) target).onClearClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        // target is set to null at the end, so a null here means unbind already ran.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.suggestionsView = null;
            t.idleText = null;
            t.searchInput = null;
            t.stateIcon = null;
            t.divider = null;
            t.scanIcon = null;
            t.voiceIcon = null;
            t.clearIcon = null;


            ((TextView) searchInputView).setOnEditorActionListener(null);
            searchInputView = null;

            scanIconView.setOnClickListener(null);
            scanIconView = null;
            voiceIconView.setOnClickListener(null);
            voiceIconView = null;
            clearIconView.setOnClickListener(null);
            clearIconView = null;
            target = null;
        }
    }
}

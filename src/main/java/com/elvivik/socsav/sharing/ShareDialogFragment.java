/*
 * Shows a dialog listing every activity that can handle a share intent, sorted by display name,
 * and launches the one the user picks. The intent and the interceptors travel in the fragment
 * arguments. onCreateDialog rebuilds the package-to-interceptor map and the adapter from them, and
 * onClick relies on both. A chosen target whose package has an interceptor is handed to that
 * interceptor instead of being started. Such packages appear only once, under their application
 * label.
 */
package com.elvivik.socsav.sharing;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShareDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Launcher large-icon size in pixels, read in onCreateDialog and applied to each newly
     * inflated row icon.
     */
    private int iconSize;
    private Map<String, ShareTargetInterceptor> interceptorsByPackage;
    private PackageManager packageManager;
    private ShareTargetAdapter adapter;

    /**
     * The interceptors must be Parcelable to go into the arguments Bundle, and onCreateDialog
     * casts each one back to ShareTargetInterceptor.
     */
    public static ShareDialogFragment newInstance(Intent shareIntent, ShareTargetInterceptor... interceptors) {
        Bundle args = new Bundle();
        args.putParcelable("intent", shareIntent);
        args.putParcelableArray("interceptors", interceptors);

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        iconSize = am.getLauncherLargeIconSize();

        packageManager = getActivity().getPackageManager();

        Bundle args = getArguments();
        Intent intent = args.getParcelable("intent");

        // Keyed by target package. If two interceptors name the same package, the later one in the
        // array wins.
        interceptorsByPackage = new HashMap<>();
        Parcelable[] parceledInterceptors = args.getParcelableArray("interceptors");
        // A null array leaves the map empty, and then every target is started directly.
        if (parceledInterceptors != null) {
            for (Parcelable p : parceledInterceptors) {
                ShareTargetInterceptor interceptor = (ShareTargetInterceptor) p;
                interceptorsByPackage.put(interceptor.getTargetPackage(), interceptor);
            }
        }

        // Built after the map because the adapter takes the map's key set to decide which packages
        // to collapse and relabel.
        adapter = new ShareTargetAdapter(getActivity(), intent, interceptorsByPackage.keySet());
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.share_dialog_title)
                .setAdapter(adapter, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A share target item was clicked
        ShareTargetItem item = adapter.items.get(which);
        // Copying leaves the adapter's intent unchanged, so the component set below applies only
        // to this launch.
        Intent intent = new Intent(adapter.intent);
        // FORWARD_RESULT sends any result from the target to the activity that started the current
        // one instead of to the current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        ActivityInfo activityInfo = item.resolveInfo.activityInfo;
        // Aims the intent at the exact activity picked, so no second chooser appears.
        intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));

        String packageName = adapter.items.get(which).resolveInfo.activityInfo.applicationInfo.packageName;
        // An interceptor receives the intent with its component already set and decides itself how
        // to share.
        if (interceptorsByPackage.containsKey(packageName)) {
            interceptorsByPackage.get(packageName).shareTo(intent, getActivity());
        } else {
            startActivity(intent);
        }

        // The dialog is dismissed after either path.
        dismiss();
    }

    private static final class ShareItemViewHolder {
        public TextView label;
        public ImageView icon;

        public ShareItemViewHolder(View view) {
            icon = (ImageView)view.findViewById(R.id.icon);
            label = (TextView)view.findViewById(R.id.label);
        }
    }

    /**
     * Adapter over the resolved share targets. items is built in the constructor and read by
     * position both here and in onClick, so its order is the order shown in the dialog.
     */
    private final class ShareTargetAdapter extends BaseAdapter {
        private List<ResolveInfo> resolveInfos;
        List<ShareTargetItem> items;
        Intent intent;
        private LayoutInflater inflater;
        private Set<String> interceptorPackages;

        public ShareTargetAdapter(Context context, Intent intent, Set<String> interceptorPackages) {
            inflater = LayoutInflater.from(context);
            this.intent = intent;
            // A null set is treated as having no intercepted packages.
            this.interceptorPackages = interceptorPackages == null ? new HashSet<String>() : interceptorPackages;

            loadItems();
        }

        private void loadItems() {
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are
            // the ones an implicit startActivity can launch.
            resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Sort these alphabetically by name
            Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));

            items = new ArrayList<>(resolveInfos.size());

            Set<String> visitedPackages = new HashSet<>();

            for (ResolveInfo resolveInfo : resolveInfos) {
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                // For an intercepted package that exposes, say, two share activities, only the
                // first one after sorting is listed. Every activity of any other package is kept.
                boolean isInterceptedPackage = interceptorPackages.contains(packageName);

                // Show intercepted packages only once
                if (isInterceptedPackage && visitedPackages.contains(packageName)) {
                    continue;
                }

                CharSequence label;
                // Intercepted packages are labelled with the application label
                if (isInterceptedPackage) {
                    // The application label stands for the whole package because its entries are
                    // merged into one.
                    label = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager);
                } else {
                    label = resolveInfo.loadLabel(packageManager);
                    // Falls back to the package name when no activity label resolves.
                    if (label == null) {
                        label = resolveInfo.activityInfo.packageName;
                    }
                }

                Drawable icon = resolveInfo.loadIcon(packageManager);

                items.add(new ShareTargetItem(resolveInfo, label, icon));
                // Recorded for every package, but checked only for intercepted ones.
                visitedPackages.add(packageName);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        private ShareTargetItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only freshly inflated views get a holder tag and the icon size. Recycled views
            // already carry both.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.share_dialog_list_item, parent, false);

                ShareItemViewHolder holder = new ShareItemViewHolder(convertView);
                convertView.setTag(holder);

                ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }

            ShareTargetItem item = getItemAt(position);

            ShareItemViewHolder holder = (ShareItemViewHolder)convertView.getTag();
            holder.label.setText(item.label);
            holder.icon.setImageDrawable(item.icon);

            return convertView;
        }
    }

    /**
     * One dialog row: the resolved activity used for launching, plus its precomputed label and
     * icon.
     */
    private final class ShareTargetItem {
        ResolveInfo resolveInfo;
        CharSequence label;
        Drawable icon;

        ShareTargetItem(ResolveInfo resolveInfo, CharSequence label, Drawable icon) {
            this.resolveInfo = resolveInfo;
            this.label = label;
            this.icon = icon;
        }
    }
}

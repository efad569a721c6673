/*
 * Dialog that shows the app's version name, followed by one line for each device version held in
 * StaticData. It registers with EventBus when its view is built and unregisters when the view is
 * destroyed. Each time it starts, it resizes and centres its window and rebuilds the text, so the
 * text always reflects the current StaticData values. Cancel is the only way to close it.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the app version and the device versions (as the system page lists them); Cancel only
 * dismisses.
 */
public class ShowAboutAlertFragment extends DialogFragment {
    private View rootView;
    @BindView(R.id.about_btn_cancel)
    Button btnCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.about_alert, null);
        // The view can be rebuilt while this instance lives on, and EventBus throws on a second
        // registration of the same subscriber, so it checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding needs the inflated root, so it must come after inflate.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView, so the bus keeps no reference once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
        // Read again on every start, so the text follows the latest version reply.
        ((TextView) rootView.findViewById(R.id.about_tv)).setText(getVersionText());
    }

    public void init() {
        initDisplay();
    }

    @OnClick(R.id.about_btn_cancel)
    public void clickView(View view) {
        getDialog().dismiss();
    }

    public String getVersionText() {
        StringBuilder sb = new StringBuilder();
        try {
            // If the package lookup fails, the app line is left out and the text then begins with
            // a newline.
            sb.append("App ver: ").append(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Titles and values are paired by index, and the loop runs over VERSIONS, so VER_TITLES
        // must have at least as many entries.
        for (int i = 0; i < StaticData.VERSIONS.length; i++) {
            sb.append("\n").append(StaticData.VER_TITLES[i]).append(StaticData.VERSIONS[i]);
        }
        return sb.toString();
    }

    public void initDisplay() {
        // Taps outside the dialog do not close it; only Cancel does.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        // The window is made transparent so the layout's own background is what shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Taller than the two-button alerts to fit five lines of text.
        lp.width = (int) (dm.widthPixels * .31f);
        // On a 1920 by 1200 screen this gives about 595 by 360 pixels.
        lp.height = (int) (dm.heightPixels * .3f);
        window.setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent) {

    }
}

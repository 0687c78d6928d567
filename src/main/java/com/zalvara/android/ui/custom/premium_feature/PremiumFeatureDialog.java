/*
 * Builds and shows an upgrade prompt about one profile and hands the upgrade click to
 * PaymentsFlowLauncher. The caller fills the profile Bundle with setData or one of the setProfile
 * overloads, may set a referral model, then calls showCallDialog. showCallDialog builds the view
 * through alertDialogCreator and initView, shows the dialog and keeps it in alertDialogObj, which
 * both click handlers dismiss. A stored "upgrade_message" preference appears with its percent
 * tokens highlighted, and the optional close listener hears every dismissal.
 */
package com.zalvara.android.ui.custom.premium_feature;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.assameseshaadi.android.R;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.model.PaymentReferralModel;
import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.utils.ImageUtils;
import com.zalvara.android.utils.PaymentUtils;
import com.zalvara.android.utils.ZalvaraUtils;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import payments.PaymentsFlowLauncher;
import journey.EventJourney;

public class PremiumFeatureDialog {

    String paymentSource;
    /**
     * When this stays null, the upgrade click builds a default referral model from paymentSource
     * instead.
     */
    PaymentReferralModel paymentReferralModel;
    /**
     * Assigned only in showCallDialog, so the click handlers wired in initView depend on the
     * dialog having been shown through that method.
     */
    AlertDialog alertDialogObj;
    ImageButton imgButtonCancel;
    private final View view;
    private final Activity context;
    private final AlertDialog.Builder alertDialog;
    private Bundle bundle;
    private ImageUtils.RoundedTransformation transformation;
    private ImageView imgUser;
    private TextView tvName, tvPercent, tvPlan;
    /**
     * Stays null with the three-argument constructor; showCallDialog checks for null before
     * calling it.
     */
    private OnDialogCloseListener listener;
    private static final String TAG = "PremiumFeatureDialog";
    private final PaymentsFlowLauncher paymentsFlowLauncher;


    /**
     * The layout is inflated once here, and every later alertDialogCreator call reuses this same
     * view.
     */
    public PremiumFeatureDialog(Activity context, String paymentSource, OnDialogCloseListener onDialogCloseListener, PaymentsFlowLauncher paymentsFlowLauncher) {
        this.paymentSource = paymentSource;
        this.context = context;
        this.listener = onDialogCloseListener;
        alertDialog = new AlertDialog.Builder(context, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.paymentsFlowLauncher = paymentsFlowLauncher;
        view = inflater.inflate(R.layout.premiun_feature_details_dialog, null, true);
    }

    /**
     * Same setup as the other constructor but with no close listener.
     */
    public PremiumFeatureDialog(Activity context, String paymentSource, PaymentsFlowLauncher paymentsFlowLauncher) {
        this.paymentSource = paymentSource;
        this.context = context;
        alertDialog = new AlertDialog.Builder(context, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.paymentsFlowLauncher = paymentsFlowLauncher;
        view = inflater.inflate(R.layout.premiun_feature_details_dialog, null, true);
    }

    /**
     * Binds the views and fills the name and photo from the current bundle. With no bundle, those
     * views keep their layout defaults. It then wires both buttons and sets or hides the percent
     * text.
     */
    private void initView(View view) {


        transformation = new ImageUtils.RoundedTransformation(ZalvaraUtils.getPixels(80), 0);


        imgUser = (ImageView) view.findViewById(R.id.img_user);
        tvName = (TextView) view.findViewById(R.id.txt_name);
        tvPercent = (TextView) view.findViewById(R.id.txt_percent);
        tvPlan = (TextView) view.findViewById(R.id.btn_plan);

        imgButtonCancel = (ImageButton) view.findViewById(R.id.imgButtonCancel);


        if (bundle != null) {


            if (bundle.getString("display_name") != null) {
                tvName.setText(bundle.getString("display_name"));
            }
            // A null or non-"Female" gender falls back to the male placeholder, which is also
            // Picasso's error image below.
            int defaultImageId = R.drawable.inbox_male_pp;
            if ("Female".equalsIgnoreCase(bundle.getString("gender"))) {
                defaultImageId = R.drawable.inbox_female_pp;
            }
            imgUser.setBackgroundResource(R.drawable.user_image_circleview);

            // The stored image path is used only for these three statuses and a non-empty path.
            // Any other value, including the text "null", shows the gender placeholder.
            if (!TextUtils.isEmpty(bundle.getString("ImagePathForChat")) && bundle.getString("ImageStatusForChat") != null && ("show_photo".equalsIgnoreCase(bundle.getString("ImageStatusForChat")) ||
                    "when_i_contact".equalsIgnoreCase(bundle.getString("ImageStatusForChat")) ||
                    "only_when_i_contact".equalsIgnoreCase(bundle.getString("ImageStatusForChat")))) {
                // The round transformation is applied only to the remote photo, and both branches
                // resize to getPixels(60) on each side.
                Picasso
                        .with(context)
                        .load(bundle.getString("ImagePathForChat"))
                        .placeholder(R.drawable.user_image_circleview)
                        .error(defaultImageId)
                        .transform(transformation)
                        .resize(ZalvaraUtils.getPixels(60), ZalvaraUtils.getPixels(60))
                        .into(imgUser);

            } else {
                Picasso
                        .with(context)
                        .load(defaultImageId)
                        .placeholder(defaultImageId)
                        .error(defaultImageId)
                        .resize(ZalvaraUtils.getPixels(60), ZalvaraUtils.getPixels(60)).into(imgUser);
            }

        }


        tvPlan.setOnClickListener(view1 -> {
            // Read when the button is clicked, so it reflects whichever Bundle is current then, or
            // null if none was ever set.
            final String memberlogin = bundle != null ? bundle.getString("memberlogin") : null;

            // Dismissing first fires the close listener before the payment flow is launched.
            alertDialogObj.dismiss();
            if (paymentReferralModel != null) {

                paymentsFlowLauncher.launch(context, paymentSource, paymentReferralModel, memberlogin);

            } else {

                // Without a referral model, a default one is built with the payment source as the
                // journey's tracking reference.
                final String paymentSource = PremiumFeatureDialog.this.paymentSource;
                EventJourney eventJourney = new EventJourney("premium_feature_dialog", paymentSource, "");
                PaymentReferralModel defaultReferralModel = PaymentUtils.Companion.getPaymentReferralModel(eventJourney);

                paymentsFlowLauncher.launch(context, paymentSource, defaultReferralModel, memberlogin);

            }

        });
        imgButtonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The Handler is bound to the Looper of the thread running onClick, so the dismiss
                // runs on that thread 100 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialogObj.dismiss();
                    }
                }, 100);
            }
        });


        // Read again on every initView call; a null or empty value hides the percent line
        // entirely.
        final String upgradePercent = PreferenceUtil.getInstance(context).getPreference("upgrade_message");
        if (!TextUtils.isEmpty(upgradePercent)) {
            displayUpgradeText(upgradePercent);
        } else {
            tvPercent.setVisibility(View.GONE);
        }

    }


    /**
     * initView runs on every call, resetting the texts and listeners on the shared view. The view
     * is detached from any earlier parent because Android throws IllegalStateException when a view
     * that already has a parent is added to a new dialog.
     */
    public AlertDialog.Builder alertDialogCreator() {
        initView(view);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        alertDialog.setView(view);
        alertDialog.setCancelable(true);

        return alertDialog;
    }

    /**
     * Splits on runs of whitespace and wraps each token containing "%" in green, big, bold font
     * markup. It rejoins the tokens with single spaces. For example, "Get 20% off" becomes "Get
     * <font…><big><b>20% </b></big></font> off on Premium Plans!" rendered as HTML. If no token
     * has "%", the line is hidden.
     */
    public void displayUpgradeText(String upgPercent) {
        boolean percentFlag = false;
        String nameTitle;
        String test = upgPercent;
        String[] b = test.split("\\s+");


        StringBuilder builder = new StringBuilder();
        // j marks the first token, so no space is added before it.
        int j = 1;
        for (int i = 0; i < b.length; i++) {
            if (b[i].contains("%")) {

                b[i] = "<font color='#89c965' size='12'><big><b>" + b[i] + " </b></big></font>";
                percentFlag = true;
            }
        }
        for (String s : b) {
            if (j != 0) {
                j = 0;
            } else {
                builder.append(' ');
            }
            builder.append(s);
        }
        nameTitle = builder.toString();

        if (percentFlag) {
            tvPercent.setText(Html.fromHtml(nameTitle + " " + "on Premium Plans!"));
        } else {
            tvPercent.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces any bundle set earlier; it must be called before showCallDialog to affect the
     * header.
     */
    public void setData(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setPaymentReferral(PaymentReferralModel model) {
        this.paymentReferralModel = model;
    }

    /**
     * Copies the profile into the same keys that initView reads. A missing display picture, or any
     * exception while reading it, leaves the image path as "", which makes initView show the
     * placeholder.
     */
    public void setProfile(Profile profile) {
        bundle = new Bundle();
        bundle.putString("display_name", profile.getBasic().getDisplayName());
        bundle.putString("gender", profile.getBasic().getGender());
        bundle.putString("memberlogin", profile.getAccount().getMemberlogin());
        String smallImage = "";
        try {
            Profile.DisplayPicture displayPicture = profile.getPhotoDetails().getDisplayPicture();
            smallImage = Objects.requireNonNull(displayPicture).getSmallImage();
        } catch (Exception ignored) {

        }
        bundle.putString("ImagePathForChat", smallImage);
        // String.valueOf turns the photo status object into text that is compared against the
        // three accepted statuses.
        bundle.putString("ImageStatusForChat", String.valueOf(profile.getPhotoDetails().getPhotoStatus()));
    }

    /**
     * A null image path makes requireNonNull throw, which is swallowed, so the stored path becomes
     * "".
     */
    public void setProfile(final String displayName, final String gender, final String memberlogin, final String ImagePathForChat, final String ImageStatusForChat) {
        bundle = new Bundle();
        bundle.putString("display_name", displayName);
        bundle.putString("gender", gender);
        bundle.putString("memberlogin", memberlogin);
        String smallImage = "";
        try {
            smallImage = Objects.requireNonNull(ImagePathForChat);
        } catch (Exception ignored) {

        }
        bundle.putString("ImagePathForChat", smallImage);
        bundle.putString("ImageStatusForChat", String.valueOf(ImageStatusForChat));
    }



    /**
     * Builds the dialog, shows it and stores the AlertDialog, then attaches the dismiss listener.
     * That listener covers the upgrade click, the delayed cancel and a back press, since the
     * dialog is cancelable.
     */
    public void showCallDialog() {

        alertDialogObj = alertDialogCreator().show();

        alertDialogObj.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogClose();
                }
            }
        });
    }

}

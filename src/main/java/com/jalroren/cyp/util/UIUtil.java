/*
 * Provides small Android UI helpers shared across screens. Visibility helpers accept null views.
 * The confirmation dialog inflates a custom layout and sends each button press to an
 * AlertDialogBoxClickInterface through one shared click listener, which then dismisses the dialog.
 * The yoga picker writes the chosen name into a given TextView, keyboard hiding works from a view
 * or a whole activity, and two lookups turn weekday and unit names into indexes.
 */
package com.jalroren.cyp.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalroren.cyp.R;
import com.jalroren.cyp.listener.AlertDialogBoxClickInterface;

import java.util.Arrays;
import java.util.List;

public class UIUtil {

    public static void hideViewByInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void hideViewByGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null view reports false, and only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    public static boolean isViewVisible(View view) {
        boolean isViewVisible = false;

        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                isViewVisible = true;
            } else {
                isViewVisible = false;
            }
        }
        return isViewVisible;
    }


    public static void showToastNotification(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The user cannot cancel this dialog, so it stays up until the returned instance is dismissed,
     * for example through dismissDialog.
     */
    public static ProgressDialog showProgressDialog(Activity context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait.");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * An imageResource of -1 hides the image view; any other value is set as its background. Any
     * exception while building or showing the dialog ends the method, so no dialog appears and no
     * callback is called.
     */
    public static void showCustomConfirmDialog(Activity context, String msg, int imageResource, String positiveBtnCaption, String negativeBtnCaption, AlertDialogBoxClickInterface alertDialogBoxClickListener) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog alertDialog = builder.create();
            // The window background is made transparent so that only the inflated layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));


            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated with no parent because the view is attached later through setContentView.
            View dialogView = inflater.inflate(R.layout.confirmation_dialog_layout, null);

            TextView textViewMsg = (TextView) dialogView.findViewById(R.id.textViewMessage);
            textViewMsg.setText(msg);

            // -1 means no image is shown
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageViewAlertImage);
            if (imageResource == -1) {
                hideViewByGone(imageView);
            } else {
                imageView.setBackgroundResource(imageResource);
            }


            // One listener serves both buttons and tells them apart by view id.
            CustomConfirmAlertButtonClickListener customConfirmAlertButtonClickListener = new CustomConfirmAlertButtonClickListener(alertDialog, alertDialogBoxClickListener);
            TextView buttonPositive = (TextView) dialogView.findViewById(R.id.buttonPositive);
            buttonPositive.setText(positiveBtnCaption);
            buttonPositive.setOnClickListener(customConfirmAlertButtonClickListener);

            TextView buttonNegative = (TextView) dialogView.findViewById(R.id.buttonNegative);
            buttonNegative.setText(negativeBtnCaption);
            buttonNegative.setOnClickListener(customConfirmAlertButtonClickListener);

            alertDialog.show();
            // The layout is set after show() because showing an AlertDialog installs its own
            // content, which would replace a view set earlier.
            alertDialog.setContentView(dialogView);

        } catch (Exception e) {

        }

    }

    /**
     * Holds the dialog and the callback so that each click can be reported and the dialog closed
     * afterwards.
     */
    private static class CustomConfirmAlertButtonClickListener implements View.OnClickListener {

        private AlertDialogBoxClickInterface alertDialogClickListener;
        private AlertDialog alertDialog;

        public CustomConfirmAlertButtonClickListener(AlertDialog alertDialog, AlertDialogBoxClickInterface alertDialogClickListener) {
            this.alertDialogClickListener = alertDialogClickListener;
            this.alertDialog = alertDialog;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // A click from a view with any other id calls no callback but still dismisses the
            // dialog.
            switch (id) {
                case R.id.buttonPositive:
                    alertDialogClickListener.onButtonClicked(true);
                    break;

                case R.id.buttonNegative:
                    alertDialogClickListener.onButtonClicked(false);
                    break;
            }
            // Dismissal comes after the callback, for both buttons.
            UIUtil.dismissDialog(alertDialog);
        }
    }

    public static void showGenericErrorMessage(Activity context) {
        showToastNotification(context, "There is some problem. Please try again later");
    }

    /**
     * The view takes focus first, then the keyboard is hidden for the window that the view's token
     * names, with no flags.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            IBinder token = view.getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The decor view belongs to the whole window, so this works whichever field has focus.
        View view = activity.getWindow().getDecorView();
        hideSoftKeyboard(view);
    }

    /**
     * Null or already hidden dialogs are ignored, and any exception thrown by dismiss is caught
     * and dropped, so callers may call this more than once.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public static void showYogaListOnDialog(Activity context, final TextView textView) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle("Select Yoga");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.yoga_spinner_layout);

        // Rows come from the array_yoga_name string array in its order and are shown with the
        // yoga_spinner_layout row layout.
        final List<String> yogaNameList = Arrays.asList(context.getResources().getStringArray(R.array.array_yoga_name));
        for (String yogaName : yogaNameList) {
            arrayAdapter.add(yogaName);
        }

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Lets the back button close the list without a choice.
        builderSingle.setCancelable(true);

        // Tapping a row copies that row's name into textView; the AlertDialog closes itself after
        // an adapter item is tapped.
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                textView.setText(strName);
            }
        });
        builderSingle.show();
    }

    /**
     * Case is ignored: "FRIDAY" gives 4, while "sunday", "Sun" or any misspelling all give 6. A
     * null name throws NullPointerException.
     */
    public static int getIndexByWeekName(String weekName) {
        return weekName.equalsIgnoreCase("monday") ? 0
                : weekName.equalsIgnoreCase("tuesday") ? 1
                : weekName.equalsIgnoreCase("wednesday") ? 2
                : weekName.equalsIgnoreCase("thursday") ? 3
                : weekName.equalsIgnoreCase("friday") ? 4
                : weekName.equalsIgnoreCase("saturday") ? 5 : 6;
    }

    /**
     * "Metric" in any case gives SETTINGS_UNITS_METRIC (1). Every other name, including a typo,
     * gives SETTINGS_UNITS_IMPERICAL (0), and a null name throws NullPointerException.
     */
    public static int getIndexOfUnitName(String unitType)
    {
        return unitType.equalsIgnoreCase("metric") ?  AppConstant.SETTINGS_UNITS_METRIC : AppConstant.SETTINGS_UNITS_IMPERICAL;
    }
}

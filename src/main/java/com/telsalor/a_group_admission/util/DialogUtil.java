package com.telsalor.a_group_admission.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.telsalor.a_group_admission.CommonCls.CustomTextView;
import com.telsalor.a_group_admission.R;

/**
 * Shared dialog helpers. The progress dialog lives in one static field, so only the most recently
 * shown one can be hidden through hideProgressDialog.
 */
public class DialogUtil{
	static ProgressDialog m_Dialog;
	private Button mDialogButtonOKButton;
	private CustomTextView mMsgTextView;
	private CustomTextView mTitileTextView;
	// Message Box Interface
	public interface DailogCallBackOkButtonClick{
		void onDialogOkButtonClicked();
	}
	//Common Progress Bar
	public static ProgressDialog showProgressDialog(Context ctx, String msg) {
		// Overwrites the static reference, so an earlier progress dialog that is still open can no
		// longer be reached by hideProgressDialog.
		m_Dialog = new ProgressDialog(ctx);
		
		// A null or empty message falls back to "Please Wait...".
		if(msg==null || msg.contentEquals("")) {
			msg = "Please Wait...";
		}
		m_Dialog.setMessage(msg);
		m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Back presses and outside taps do not close it. It closes only through hideProgressDialog
		// or the returned reference.
		m_Dialog.setCancelable(false);
		m_Dialog.show();
		return m_Dialog;
	}
	
	/**
	 * Builds the same dialog as showProgressDialog, since both set setCancelable(false).
	 */
	public static ProgressDialog showProgressDialogNotCancelable(Context ctx, String msg) {
		m_Dialog = new ProgressDialog(ctx);
		
		if(msg==null || msg.contentEquals("")) {
			msg = "Please Wait...";
		}
		m_Dialog.setMessage(msg);
		m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_Dialog.setCancelable(false);
		m_Dialog.show();
		return m_Dialog;
	}

	/**
	 * Does nothing if no dialog was shown or it is already dismissed.
	 */
	public static void hideProgressDialog(){
		if(m_Dialog!=null && m_Dialog.isShowing()) {
			m_Dialog.dismiss();
		}
	}
	/**
	 * Generate Alert Dialog having title and message with Ok button only.Dialog call back will be give on click btn Ok
	 * @param ctx Calling method context
	 * @param title Title to be shown
	 * @param msg Message to be shown
	 * @param mDailogCallBackOkButtonClick Interface call back for implement ok button method
	 */

	public static void showDialog4Activity(final Context ctx, String title, String msg, final DailogCallBackOkButtonClick mDailogCallBackOkButtonClick){
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

		// The back key does not close this dialog, so only the Ok button does.
		dialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View dialogView = inflater.inflate(R.layout.show_dialog4_no_cancalable, null);

		CustomTextView mTitileTextView = dialogView.findViewById(R.id.tvTitle);
		CustomTextView mMsgTextView = dialogView.findViewById(R.id.tvMsg);

		AppCompatButton mDialogButtonOKButton = dialogView.findViewById(R.id.btnOk);

		// A null or empty title shows the app name instead.
		if(TextUtils.isEmpty(title))mTitileTextView.setText(ctx.getResources().getString(R.string.app_name));
		else mTitileTextView.setText(title);
		mMsgTextView.setText(msg);
		dialog.setView(dialogView);

		final AlertDialog alertDialog = dialog.create();
		// The transparent window background leaves only the inflated layout's own background
		// visible.
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();

		// The dialog is dismissed before the callback runs. A null callback just closes the
		// dialog.
		mDialogButtonOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(mDailogCallBackOkButtonClick!=null)mDailogCallBackOkButtonClick.onDialogOkButtonClicked();
			}
		});
	}
	/**
	 * Generate Alert Dialog having title and message with Ok button only.Dialog call back will be give on click btn Ok
	 * @param ctx Calling method context
	 * @param title Title to be shown
	 * @param msg Message to be shown
	 * @param mDailogCallBackOkButtonClick Interface call back for implement ok button method
	 */

	public static void showDialog4Activity_No_Cancalable(final Context ctx, String title, String msg, final DailogCallBackOkButtonClick mDailogCallBackOkButtonClick){
		// Builds the same non-cancelable dialog as showDialog4Activity, from the same layout.
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

		dialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View dialogView = inflater.inflate(R.layout.show_dialog4_no_cancalable, null);

		CustomTextView mTitileTextView = dialogView.findViewById(R.id.tvTitle);
		CustomTextView mMsgTextView = dialogView.findViewById(R.id.tvMsg);

		AppCompatButton mDialogButtonOKButton = dialogView.findViewById(R.id.btnOk);

		if(TextUtils.isEmpty(title))mTitileTextView.setText(ctx.getResources().getString(R.string.app_name));
		else mTitileTextView.setText(title);
		mMsgTextView.setText(msg);
		dialog.setView(dialogView);

		final AlertDialog alertDialog = dialog.create();
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();

		mDialogButtonOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(mDailogCallBackOkButtonClick!=null)mDailogCallBackOkButtonClick.onDialogOkButtonClicked();
			}
		});
	}
	/**
	 * Generate Alert Dialog having title and message with Ok button and an optional Cancel button.Dialog call back will be give on click btn Ok or btn Cancel
	 * @param ctx Calling method context
	 * @param title Title to be shown
	 * @param msg Message to be shown
	 * @param mDailogCallBackOkButtonClick Interface call back for implement ok button method
	 * @param diaDailogCallBackCancelButtonClick Interface call back for implement cancel button method
	 * @param showCancel Whether the Cancel button is shown
	 * @param okButton Text of the Ok button
	 */

	public static void showDialog4Activity_No_Cancalable_With_Cancel_Btn(final Context ctx, String title, String msg, final DailogCallBackOkButtonClick mDailogCallBackOkButtonClick, final DailogCallBackCancelButtonClick diaDailogCallBackCancelButtonClick, boolean showCancel,String okButton){

		// Uses layout_show_dialog, which adds a Cancel button and a settable Ok text.
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

		dialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View dialogView = inflater.inflate(R.layout.layout_show_dialog, null);

		CustomTextView mTitileTextView = dialogView.findViewById(R.id.tvTitleShowDialog);
		CustomTextView mMsgTextView = dialogView.findViewById(R.id.tvMsgShowDialog);

		AppCompatButton mDialogButtonOKButton = dialogView.findViewById(R.id.btnOkShowDialog);
		AppCompatButton mDialogButtonCancelButton = dialogView.findViewById(R.id.btnCancelShowDialog);
	// Appending "" turns a null value into the text "null". Both texts are set again below, so
	// only those later values are shown.
	mMsgTextView.setText(msg+"");
		mTitileTextView.setText(title+"");
		if (showCancel){
			mDialogButtonCancelButton.setVisibility(View.VISIBLE);
		}else {
			// GONE also frees the button's space in the layout, unlike INVISIBLE.
			mDialogButtonCancelButton.setVisibility(View.GONE);
		}
		// A null okButton shows the text "null".
		mDialogButtonOKButton.setText(okButton+"");

		if(TextUtils.isEmpty(title))mTitileTextView.setText(ctx.getResources().getString(R.string.app_name));
		else mTitileTextView.setText(title);
		mMsgTextView.setText(msg);
		dialog.setView(dialogView);

		final AlertDialog alertDialog = dialog.create();
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();

		mDialogButtonOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(mDailogCallBackOkButtonClick!=null)mDailogCallBackOkButtonClick.onDialogOkButtonClicked();
			}
		});
		// This listener is set even when the button is hidden. It dismisses first, then calls the
		// callback only if one was given.
		mDialogButtonCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(diaDailogCallBackCancelButtonClick!=null)diaDailogCallBackCancelButtonClick.onDialogCancelButtonClicked();
			}
		});
	}

	public interface DailogCallBackCancelButtonClick{
		void onDialogCancelButtonClicked();
	}
}//class

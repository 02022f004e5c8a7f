/*
 * Builds Android alert dialogs with optional confirm and cancel buttons, and shows a titled
 * message dialog that an outside touch or the back key cannot close. showDialog starts from
 * createDialogBuilder, then adds the title, the message and the key handling.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogUtils {
	/**
	 * 构建dialog
	 * @param title : 标题
	 * @param cancel ： 取消按钮内容
	 * @param cancelListener : 取消按钮监听器
	 * @param confirm : 确定按钮内容
	 * @param confirmListener ： 确定按钮监听器
	 */
	public static AlertDialog.Builder createDialogBuilder(Context context, String title, String cancel, DialogInterface.OnClickListener cancelListener, String confirm, DialogInterface.OnClickListener confirmListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// A button is added only when its label is non-empty and its listener is non-null, so
		// passing either as empty or null leaves that button off.
		if (!TextUtils.isEmpty(confirm) && confirmListener != null) {
			dialogBuilder.setPositiveButton(confirm, confirmListener);
		}
		if (!TextUtils.isEmpty(cancel) && cancelListener != null) {
			dialogBuilder.setNegativeButton(cancel, cancelListener);
		}

		return dialogBuilder;
	}

	/**
	 * 构建并显示dialog
	 * @param title : 标题
	 * @param msg : 信息
	 * @param cancel ： 取消按钮内容
	 * @param cancelListener : 取消按钮监听器
	 * @param confirm : 确定按钮内容
	 * @param confirmListener ： 确定按钮监听器
	 */
	public static Dialog showDialog(Context context, String title, String msg, String cancel, DialogInterface.OnClickListener cancelListener, String confirm, DialogInterface.OnClickListener confirmListener) {
		AlertDialog.Builder dialogBuilder = createDialogBuilder(context, title, cancel, cancelListener, confirm, confirmListener);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		final Dialog dialog = dialogBuilder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				// Returning true consumes the back key, so back does not close the dialog, while
				// other keys fall through to default handling.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		// Any Throwable from show is logged rather than thrown, and the created dialog is returned
		// either way.
		try {
			dialog.show();
		} catch (Throwable t) {
			Logger.logException("mspl", "showDialog ", t);
		}
		return dialog;
	}
}

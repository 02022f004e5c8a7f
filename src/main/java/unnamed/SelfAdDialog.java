/*
 * Lists task.getOptions() with SelfAppAdapter under the task's name. A tap opens that option's app
 * in the market, fires a completeTask request carrying the task code and the option id, and
 * dismisses the dialog at once without waiting for the reply.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mb.adsdk.tools.MbOther;
import com.valmedex.hbao.R;
import com.valmedex.hbao.adapter.SelfAppAdapter;
import com.valmedex.hbao.databinding.DialogSelfAdBinding;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ToolUtils;

/**
 * The apps of the "selfAd" task. Choosing one opens it in the app market and reports the task
 * done for that app, as the task list does.
 */
public class SelfAdDialog extends Dialog {

    public final Activity activity;
    public final TaskItemResponse task;
    public DialogSelfAdBinding binding;

    public SelfAdDialog(Activity activity, TaskItemResponse task) {
        super(activity, R.style.mydialog);
        this.activity = activity;
        this.task = task;
        binding = DialogSelfAdBinding.inflate(LayoutInflater.from(activity));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dpToPx(302);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.titleText.setText(task.getName());
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.appList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter calls back with the tapped position and option; only the option is used, for
        // its app id and option id.
        binding.appList.setAdapter(new SelfAppAdapter(activity, task.getOptions(), new ItemActionListener<TaskOptionsResponse>() {
            @Override
            public void onItemClick(int position, TaskOptionsResponse app) {
                MbOther.toMarket(activity, app.getAppId(), "YYB");
                TaskReceiveRequest request = new TaskReceiveRequest(task.getCode());
                request.setOptionId(app.getOptionId());
                // Both callbacks are empty, so success or failure changes nothing on screen. A
                // reply with code 401 still posts EventAction.REQUIRE_LOGIN, because
                // TaskApi.enqueue does that before calling failed.
                TaskApi.completeTask(request, new ResponseCallback<TaskReceiveResponse>() {
                    @Override
                    public void onSuccess(TaskReceiveResponse data, String msg) {
                    }

                    @Override
                    public void failed(String code, String msg) {
                    }
                });
                // Dismissing does not cancel the enqueued call. Its callbacks still run later on
                // the main thread, after the dialog is gone.
                dismiss();
            }
        }));
    }
}
